/*
 * Lists the seller's suppliers and opens a purchase transaction for the one tapped. The list comes
 * from local SQLite when the pack key is 1. For any other key it comes from the seller's Firestore
 * "suppliers" document, loaded asynchronously. Two floating buttons open contact search and a
 * purchase voucher, and a text watcher on the search field is given this fragment. Tapping a
 * supplier passes its name, due, id and mobile as strings to BuyTransactionFrag.
 */
package com.brarenix.restaurant.seller.purchase.supplier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.seller.transactions.BuyTransactionFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import app.ui.adapters.SupplierAdapter;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.restaurant.core.common.database.LocalSupplierReader;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.supplier.listener.add.SupplierHomeSearchWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class SupplierHomeFrag extends Fragment {

    @BindView(R.id.profile_pic)
    public CircleImageView profilePic;
    @BindView(R.id.customerLv)
    public ListView supplierLv;
    @BindView(R.id.searchEt)
    public EditText searchEt;
    @BindView(R.id.searchLv)
    public ListView searchLv;
    public View rootView;

    /**
     * Replaced on each successful load; for the cloud path it keeps its previous value if the
     * document is absent.
     */
    public ArrayList<SupplierModel> suppliers;

    public SupplierHomeFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records the home tab as current in the activity's shared static state.
        MainActivity.currentTab = "home";

        rootView = inflater.inflate(R.layout.fragment_supplier_home, container, false);
        ButterKnife.bind(this, rootView);

        FloatingActionMenu fabMenu = rootView.findViewById(R.id.fab_menu);
        FloatingActionButton addSupplierFab = rootView.findViewById(R.id.addSupplierFab);
        FloatingActionButton voucherFab = rootView.findViewById(R.id.voucherFab);

        addSupplierFab.setOnClickListener(view -> CommonUtils.addFragmentToBackStack(getContext(), new SupplierSearchFrag()));

        voucherFab.setOnClickListener(view -> {
            // Set true for a voucher opened from here; tapping a supplier sets it false before
            // opening the same screen.
            AppState.isSyncing = true;
            CommonUtils.addFragmentToBackStack(getContext(), new BuyTransactionFrag());
        });

        // Reserves the action bar height at both the top and the bottom of the shared fragment
        // container.
        MainActivity.contentLayoutParams.setMargins(0, MainActivity.actionBarHeight, 0, MainActivity.actionBarHeight);
        MainActivity.fragmentContainer.setLayoutParams(MainActivity.contentLayoutParams);
        loadSuppliers();
        loadSuppliers();

        // The watcher gets the whole fragment, so it can reach the search views and the supplier
        // list through their public fields.
        searchEt.addTextChangedListener(new SupplierHomeSearchWatcher(this));
        return rootView;
    }

    /**
     * Fills supplierLv from local or cloud storage according to the pack key. The click listener
     * is attached at once, even while the cloud fetch is pending.
     */
    public final void loadSuppliers() {
        if (PackPrefs.getPackKey(getContext()) == 1) {
            suppliers = LocalSupplierReader.getSuppliers(getContext());
            SupplierAdapter supplierAdapter = new SupplierAdapter(getContext(),
                    R.layout.sample_customer_layout, suppliers);
            supplierLv.setAdapter(supplierAdapter);
        } else {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            String sellerId = SessionPrefs.getSellerMobile(getContext());
            Task<DocumentSnapshot> task = firestore.collection("suppliers").document(sellerId).get();
            OnSuccessListener<DocumentSnapshot> listener = documentSnapshot -> {
                // A missing document leaves the list as it was; requireNonNull throws if the
                // snapshot cannot map to CloudGetModel.
                if (documentSnapshot.exists()) {
                    CloudGetModel model = documentSnapshot.toObject(CloudGetModel.class);
                    suppliers = Objects.requireNonNull(model).getSuppliers();
                    SupplierAdapter supplierAdapter = new SupplierAdapter(getContext(),
                            R.layout.sample_customer_layout, suppliers);
                    supplierLv.setAdapter(supplierAdapter);
                }
            };
            // Runs the listener on the main thread, which is required because it touches the
            // ListView. Only success is handled; a failed fetch leaves the list unchanged.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        }
        supplierLv.setOnItemClickListener(this::onSupplierClicked);
    }

    /**
     * The supplier is read from the adapter by position, so a tap works on whichever list was
     * loaded last.
     */
    public void onSupplierClicked(AdapterView<?> adapterView, View view, int position, long l) {
        AppState.isSyncing = false;
        HashMap<String, String> hashMap = new HashMap<>();
        SupplierModel supplier = (SupplierModel) adapterView.getItemAtPosition(position);
        hashMap.put("name", supplier.getSupplier_name());
        // Every value is turned into a string because the arguments map is typed String to String.
        hashMap.put("due", String.valueOf(supplier.getSupplier_prev_due()));
        hashMap.put("id", String.valueOf(supplier.getSupplier_id()));
        hashMap.put("mob", String.valueOf(supplier.getSupplier_mob_nb()));
        // Replaces this screen instead of adding to the back stack, unlike the voucher button.
        CommonUtils.replaceFragmentWithArgs(getContext(), new BuyTransactionFrag(), hashMap);
    }

}
