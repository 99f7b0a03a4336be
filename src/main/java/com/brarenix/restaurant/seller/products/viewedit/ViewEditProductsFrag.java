/*
 * Shows the seller's product list in inventoryLv, choosing its source from the pack key stored in
 * PackPrefs. For pack 1 the products are read synchronously from LocalStore and shown with
 * ProductAdapter. For any other pack the view is returned at once, and the list is filled later,
 * when the Firestore read of the seller's products document succeeds and its product list goes to
 * OnlineProductAdapter. onCreateView does all of this, and ButterKnife must bind the layout before
 * either branch touches inventoryLv.
 */
package com.brarenix.restaurant.seller.products.viewedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.product.ProductModel;

import app.store.LocalStore;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;
import app.seller.product.ProductAdapter;
import app.seller.products.adapter.OnlineProductAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class ViewEditProductsFrag extends Fragment
{
    
    /**
     * Root of the inflated layout; it is passed to ButterKnife and the home button setup, then
     * returned from onCreateView.
     */
    public View rootView;

    /**
     * Filled only on the Firestore path, inside the success callback; stays null for pack 1 and
     * until that callback runs.
     */
    public ArrayList<OnlineProductModel>
        onlineProducts=null;

    /**
     * Filled only on the pack 1 path from LocalStore, and shares its instance with the adapter
     * built from it.
     */
    public ArrayList<ProductModel> products=null;
    @BindView(R.id.inventoryLv)
    public ListView inventoryLv;

    public ViewEditProductsFrag()
    {
// Required empty public constructor
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
// Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_products_view_edit,container,false);
        
        // Binding has to come before either branch below, since inventoryLv is null until then.
        ButterKnife.bind(this,rootView);
        
         CommonUtils.setupHomeButton(rootView,getContext());
        CommonUtils.resetMainLayoutMargins();
        CommonUtils.hideMainToolbar();
        
        // Pack 1 reads the local database, the other packs read Firestore
        if(PackPrefs.getPackKey(getContext())==1)
        {
            products = LocalStore.getProducts(getContext());
            ProductAdapter itemListAdapter=new ProductAdapter(getContext(), R.layout.sample_inventory_layout,products);
            
            inventoryLv.setAdapter(itemListAdapter);
        }
        
        else
        {
            FirebaseFirestore db= FirebaseFirestore.getInstance();
            
            // The seller's mobile number is the document id, so each seller reads one products
            // document.
            String shopId=SessionPrefs.getSellerMobile(getContext());
            
            db.collection("products")
                .document(shopId)
                .get()
                .addOnSuccessListener(documentSnapshot ->
                {
                    // A missing document leaves inventoryLv with no adapter, so the list shows
                    // nothing.
                    if(documentSnapshot.exists())
                    {
                        onlineProducts=new ArrayList<>();
                        CloudGetModel productsDoc=documentSnapshot.toObject(CloudGetModel.class);
                        // requireNonNull turns a null conversion result into an exception; a null
                        // product list inside the document is handled by the check below.
                        onlineProducts=Objects.requireNonNull(productsDoc).getProducts();
                        if(onlineProducts!=null)
                        {
                            OnlineProductAdapter itemListAdapter=new OnlineProductAdapter(getContext(), R.layout.sample_product_view_edit_layout,onlineProducts);
                            
                            inventoryLv.setAdapter(itemListAdapter);
                        }
                    }
                    
                });
        }
        return rootView;
    }
    
    
}
