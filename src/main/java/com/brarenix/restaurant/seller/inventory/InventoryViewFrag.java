/*
 * Shows the seller's product inventory in a list. On view creation it sets up the home button,
 * resets the main layout margins and hides the main toolbar. When the pack key is 1, products are
 * read from the local store. For any other pack key, the seller's document in the Firestore
 * "products" collection is fetched and converted to CloudGetProductsModel, and its product list is
 * shown. Both paths put the products into the same kind of ProductAdapter with the inventory row
 * layout.
 */
package com.brarenix.restaurant.seller.inventory;

import static app.navigation.CommonUtils.hideMainToolbar;
import static app.navigation.CommonUtils.resetMainLayoutMargins;
import static app.navigation.CommonUtils.setupHomeButton;
import static app.prefs.PackPrefs.getPackKey;
import static app.prefs.SessionPrefs.getSellerMobile;
import static app.store.LocalStore.getProducts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.CloudGetProductsModel;
import com.brarenix.restaurant.common.product.ProductModel;

import app.seller.product.ProductAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class InventoryViewFrag extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public View rootView;
    /**
     * Stays null until one of the two loading paths assigns it; the Firestore path assigns it only
     * after its read succeeds.
     */
    public ArrayList<ProductModel> products = null;

    @BindView(R.id.inventoryLv)
    public ListView inventoryLv;


    public InventoryViewFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_inventory, container, false);
        // Binding must come before inventoryLv is used in either loading branch.
        ButterKnife.bind(this, rootView);

        setupHomeButton(rootView, getContext());

        resetMainLayoutMargins();
        hideMainToolbar();

        // The arguments Bundle is used without a null check, so this fragment must be created with
        // arguments set.
        Bundle bundle = this.getArguments();
        if(bundle.getSerializable("hashmap") != null) {
            HashMap<String, String> data = (HashMap<String, String>) bundle.getSerializable("hashmap");
        }

        // The local path binds the adapter immediately; the cloud path returns the view first and
        // fills the list later, when the read succeeds.
        if (getPackKey(getContext()) == 1) {
            products = getProducts(getContext());
            ProductAdapter inventoryViewAdapter = new ProductAdapter(getContext(), R.layout.sample_inventory_layout, products);
            inventoryLv.setAdapter(inventoryViewAdapter);
        } else {
            // The document id is the seller's mobile number, so each seller reads only their own
            // product document.
            CollectionReference rootRef = FirebaseFirestore.getInstance().collection("products");
            DocumentReference mobileRef = rootRef.document(getSellerMobile(getContext()));
            Task<DocumentSnapshot> productsTask = mobileRef.get();

            OnSuccessListener<DocumentSnapshot> onSuccessListener = documentSnapshot -> {
                // If the document does not exist, nothing happens and the list stays empty.
                if (documentSnapshot.exists()) {
                    products = new ArrayList<>();
                    CloudGetProductsModel cloudGetProductModel = documentSnapshot.toObject(CloudGetProductsModel.class);

                    // requireNonNull throws if the snapshot cannot be converted, while a converted
                    // model with no product list leaves the list view unchanged.
                    products = Objects.requireNonNull(cloudGetProductModel).getProducts();

                    if (products != null) {
                        ProductAdapter inventoryViewAdapter = new ProductAdapter(getContext(), R.layout.sample_inventory_layout, products);
                        inventoryLv.setAdapter(inventoryViewAdapter);
                    }
                }
            };

            productsTask.addOnSuccessListener(onSuccessListener);
        }



        return rootView;
    }
}
