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

import e.i.a.a.i.f_2;
import e.i.a.a.i.h_2;
import e.i.a.a.i.j_2;
import e.i.c.m.g_2;
import app.ui.adapters.SupplierAdapter;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.client.core.common.data.LocalSupplierReader;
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

    public ArrayList<SupplierModel> suppliers;

    public SupplierHomeFrag() {
        // Required empty public constructor
    }

    @Override
    public void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
        if (h != null) {
            h.getString("param1");
            h.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.currentScreen = "home";

        rootView = inflater.inflate(R.layout.fragment_supplier_home, container, false);
        ButterKnife.bind(this, rootView);

        FloatingActionMenu fabMenu = rootView.findViewById(R.id.fab_menu);
        FloatingActionButton addSupplierFab = rootView.findViewById(R.id.addSupplierFab);
        FloatingActionButton voucherFab = rootView.findViewById(R.id.voucherFab);

        addSupplierFab.setOnClickListener(view -> CommonUtils.addFragmentToBackStack(l(), new SupplierSearchFrag()));

        voucherFab.setOnClickListener(view -> {
            AppState.isSyncing = true;
            CommonUtils.addFragmentToBackStack(l(), new BuyTransactionFrag());
        });

        MainActivity.contentParams.setMargins(0, MainActivity.contentMargin, 0, MainActivity.contentMargin);
        MainActivity.contentFrame.setLayoutParams(MainActivity.contentParams);
        loadSuppliers();
        loadSuppliers();

        searchEt.addTextChangedListener(new SupplierHomeSearchWatcher(this));
        return rootView;
    }

    public final void loadSuppliers() {
        if (PackPrefs.getPackKey(l()) == 1) {
            suppliers = LocalSupplierReader.readSuppliers(l());
            SupplierAdapter supplierAdapter = new SupplierAdapter(l(),
                    R.layout.sample_customer_layout, suppliers);
            supplierLv.setAdapter(supplierAdapter);
        } else {
            FirebaseFirestore firestore = FirebaseFirestore.b();
            String sellerId = SessionPrefs.getSellerMobile(l());
            h_2<g_2> task = firestore.a("suppliers").c(sellerId).b();
            f_2<g_2> listener = documentSnapshot -> {
                if (documentSnapshot.a()) {
                    CloudGetModel model = documentSnapshot.g(CloudGetModel.class);
                    suppliers = Objects.requireNonNull(model).getSuppliers();
                    SupplierAdapter supplierAdapter = new SupplierAdapter(l(),
                            R.layout.sample_customer_layout, suppliers);
                    supplierLv.setAdapter(supplierAdapter);
                }
            };
            task.h(j_2.a, listener);
        }
        supplierLv.setOnItemClickListener(this::onSupplierClicked);
    }

    public void onSupplierClicked(AdapterView<?> adapterView, View view, int position, long l) {
        AppState.isSyncing = false;
        HashMap<String, String> hashMap = new HashMap<>();
        SupplierModel supplier = (SupplierModel) adapterView.getItemAtPosition(position);
        hashMap.put("name", supplier.getSupplier_name());
        hashMap.put("due", String.valueOf(supplier.getSupplier_prev_due()));
        hashMap.put("id", String.valueOf(supplier.getSupplier_id()));
        hashMap.put("mob", String.valueOf(supplier.getSupplier_mob_nb()));
        CommonUtils.replaceFragmentWithArgs(l(), new BuyTransactionFrag(), hashMap);
    }

}
