/*
 * Lists the seller's customers. With pack key 1 it reads them from DueReportStore; otherwise it
 * reads them from the seller's Firestore "customers" document. The list and the selectable flag
 * sit in public fields. The item-click listener and the search watcher each receive this fragment
 * rather than a copy of the data. A floating menu opens either a customer search or a sale
 * transaction screen.
 */
package com.brarenix.restaurant.seller.sale.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.seller.transactions.SellTransactionFrag;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import app.ui.adapters.CustomerArrayAdapter;
import app.restaurant.core.common.db.DueReportStore;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.customer.listeners.CustomerItemClickListener;
import app.customer.listeners.CustomerSearchWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class CustomerListFrag extends Fragment {
    public View rootView;
    /**
     * Stays false unless a "hashmap" argument arrives with a "from" other than "sale".
     */
    public boolean selectable=false;

    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.searchEt)
    public EditText searchEt;
    @BindView(R.id.searchLv)
    public ListView searchLv;
    @BindView(R.id.supplierLv)
    public ListView customerLv;

    /**
     * Starts empty; it is replaced as a whole, by the local read or by the Firestore callback.
     */
    public ArrayList<CustomerModel> customers=new ArrayList<>();
    public HashMap<String,String> customerData=new HashMap<>();

    public CustomerListFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_list, container, false);
        ButterKnife.bind(this, rootView);

        // Sets the top and bottom margins of the shared activity container to the action bar
        // height.
        MainActivity.contentLayoutParams.setMargins(0, MainActivity.actionBarHeight, 0, MainActivity.actionBarHeight);
        MainActivity.fragmentContainer.setLayoutParams(MainActivity.contentLayoutParams);

        Bundle bundle = getArguments();
        if (bundle.getSerializable("hashmap") != null) {
            customerData = (HashMap<String, String>) bundle.getSerializable("hashmap");
            String from = customerData.get("from");
            // A "from" of "sale" makes the list non-selectable, and every other origin makes it
            // selectable. Without the map the default false stays.
            if (from.equals("sale")) {
                selectable = false;
            } else {
                selectable = true;
            }
        }

        if (PackPrefs.getPackKey(getContext()) == 1) {
            customers = DueReportStore.getCustomers(getContext());
            CustomerArrayAdapter customerAdapter = new CustomerArrayAdapter(getContext(), R.layout.sample_customer_layout, customers);
            customerLv.setAdapter(customerAdapter);
        } else {
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            firebaseFirestore.collection("customers")
                    .document(SessionPrefs.getSellerMobile(getContext())).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                    (DocumentSnapshot snapshot) -> {
                        // The result can arrive after the fragment has left its activity; in that
                        // case, or when the document is absent, the list is left as it was.
                        if (snapshot.exists() && getActivity() != null) {
                            // toObject returning null would make requireNonNull throw.
                            customers = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getCustomers();
                            CustomerArrayAdapter customerAdapter = new CustomerArrayAdapter(getContext(), R.layout.sample_customer_layout, customers);
                            customerLv.setAdapter(customerAdapter);
                        }
                    }
            );
        }

        // Both listeners are attached before the Firestore result arrives; because they hold the
        // fragment, they can reach whatever list is in its customers field when they run.
        customerLv.setOnItemClickListener(new CustomerItemClickListener(this));
        searchEt.addTextChangedListener(new CustomerSearchWatcher(this));

        FloatingActionMenu fabMenu = rootView.findViewById(R.id.fab_menu);
        com.github.clans.fab.FloatingActionButton addCustomerFab = rootView.findViewById(R.id.addCustomerFab);
        com.github.clans.fab.FloatingActionButton voucherFab = rootView.findViewById(R.id.voucherFab);

        // The add button opens CustomerSearchFrag, the same screen as the plain fab set up in the
        // binding class.
        addCustomerFab.setOnClickListener(v -> CommonUtils.addFragmentToBackStack(getContext(), new CustomerSearchFrag()));
        voucherFab.setOnClickListener(v -> {
            // AppState.isSyncing is set before SellTransactionFrag is added.
            AppState.isSyncing = true;
            CommonUtils.addFragmentToBackStack(getContext(), new SellTransactionFrag());
        });

        return rootView;
    }
}
