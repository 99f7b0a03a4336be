/*
 * Builds the seller's home screen. It shows today's date in the app language and the day's cash,
 * due and total amounts, and lists customers. The list comes from the local DueReportStore when
 * the pack key is 1, and otherwise from the seller's Firestore document handled by
 * CustomerResponseHandler. Tapping a customer replaces this screen with SellTransactionFrag and
 * passes that customer's fields. Search text goes to CustomerSearchWatcher, and onCustomerClick
 * lets search results reuse the list's click path. The floating buttons push either customer
 * search or a new transaction onto the back stack.
 */
package com.brarenix.restaurant.seller.home;

import static app.language.LanguagePrefs.getLanguage;
import static app.navigation.AppState.isSyncing;
import static app.navigation.CommonUtils.addFragmentToBackStack;
import static app.navigation.CommonUtils.applyMainLayoutMargins;
import static app.navigation.CommonUtils.getCurrentDate;
import static app.navigation.CommonUtils.replaceFragmentWithArgs;
import static app.prefs.PackPrefs.getPackKey;
import static app.prefs.SessionPrefs.getSellerMobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.prefs.DayBalancePrefs;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.seller.sale.customer.CustomerSearchFrag;
import com.brarenix.restaurant.seller.transactions.SellTransactionFrag;

import app.seller.home.CustomerResponseHandler;
import app.seller.home.CustomerSearchWatcher;
import app.restaurant.core.common.db.DueReportStore;
import app.ui.adapters.CustomerArrayAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class SellerHomeFrag extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public View rootView;
    /**
     * Null until onCreateView runs; the pack-1 branch fills it from the local store, and the
     * Firestore branch only starts a fetch here.
     */
    public ArrayList<CustomerModel> customers = null;
    /**
     * Holds the date string last written by showCurrentDate, in the same locale it was shown in.
     */
    public String dateText;

    @BindView(R.id.customerLv)
    public ListView customerLv;
    @BindView(R.id.searchEt)
    public EditText searchEt;
    @BindView(R.id.searchLv)
    public ListView searchLv;
    @BindView(R.id.current_date)
    public TextView currentDate;
    @BindView(R.id.cashTv)
    public TextView cashTv;
    @BindView(R.id.dueTv)
    public TextView dueTv;
    @BindView(R.id.totalTv)
    public TextView totalTv;
    @BindView(R.id.fab)
    public FloatingActionButton fab;


    public SellerHomeFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Before pushing customer search, gives the shared fragment container a bottom margin equal to
     * the action bar height; addCustomerFab opens the same screen without touching the margins.
     */
    @OnClick(R.id.fab)
    void onViewClicked() {
        MainActivity.contentLayoutParams.setMargins(0,0,0, MainActivity.actionBarHeight);
        MainActivity.fragmentContainer.setLayoutParams(MainActivity.contentLayoutParams);
        addFragmentToBackStack(getContext(), new CustomerSearchFrag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every view creation, so returning to this screen marks home as the current tab
        // again.
        MainActivity.currentTab = "home";
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before any bound field such as cashTv or customerLv is used below, since they
        // stay null until binding assigns them.
        ButterKnife.bind(this, rootView);

        MainActivity.toolbar.setVisibility(View.VISIBLE);

        FloatingActionMenu fabMenu = rootView.findViewById(R.id.fab_menu);
        com.github.clans.fab.FloatingActionButton addCustomerFab = rootView.findViewById(R.id.addCustomerFab);
        com.github.clans.fab.FloatingActionButton voucherFab = rootView.findViewById(R.id.voucherFab);

        addCustomerFab.setOnClickListener(view -> {
            addFragmentToBackStack(getContext(), new CustomerSearchFrag());
        });

        voucherFab.setOnClickListener(view -> {
            // A transaction opened from this button sets isSyncing to true, while one opened by
            // tapping a customer sets it to false.
            isSyncing = true;
            addFragmentToBackStack(getContext(), new SellTransactionFrag());
        });


        // A failure here only prints the stack trace; the date view stays empty and the rest of
        // setup still runs.
        try {
            showCurrentDate();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both amounts are keyed by the same current-date string, and the total is their plain
        // sum: cash 120.5 and due 30.0 show 150.5, and String.valueOf always keeps a decimal, so
        // 150 shows as 150.0.
        double cashTotal = DayBalancePrefs.getDayCash(getContext(), getCurrentDate());
        double dueTotal = DayBalancePrefs.getDayDue(getContext(), getCurrentDate());

        cashTv.setText(String.valueOf(cashTotal));
        dueTv.setText(String.valueOf(dueTotal));
        totalTv.setText(String.valueOf(cashTotal + dueTotal));

        applyMainLayoutMargins();

        // Pack key 1 reads customers synchronously and binds the adapter at once; any other value
        // starts an asynchronous Firestore read of the document named by the seller's mobile, and
        // CustomerResponseHandler gets this fragment so it can handle the result.
        if (getPackKey(getContext()) == 1) {
            customers = DueReportStore.getCustomers(getContext());
            CustomerArrayAdapter customerAdapter = new CustomerArrayAdapter(getContext(), R.layout.sample_customer_layout, customers);
            customerLv.setAdapter(customerAdapter);
        } else {
            CollectionReference rootRef = FirebaseFirestore.getInstance().collection("customers");
            DocumentReference mobileRef = rootRef.document(getSellerMobile(getContext()));
            Task<DocumentSnapshot> customersTask = mobileRef.get();

            customersTask.addOnSuccessListener(new CustomerResponseHandler(this));
        }

        // The customer id goes in under both "customer_id" and "id", and the previous due under
        // "due"; every value is passed as a string.
        customerLv.setOnItemClickListener((adapterView, view, position, id) -> {
            HashMap<String, String> map = new HashMap<>();

            CustomerModel customer = (CustomerModel) adapterView.getItemAtPosition(position);

            map.put("customer_id", String.valueOf(customer.getCustomer_id()));
            map.put("name", customer.getCustomer_name());
            map.put("due", String.valueOf(customer.getCustomer_prev_due()));
            map.put("id", String.valueOf(customer.getCustomer_id()));
            map.put("mob", String.valueOf(customer.getCustomer_mob_nb()));
            isSyncing = false;
            replaceFragmentWithArgs(getContext(), new SellTransactionFrag(), map);

        });

        searchEt.addTextChangedListener(new CustomerSearchWatcher(this));

        return rootView;
    }


    // a customer tapped in the search results opens the sale like one tapped in the customer list
    public void onCustomerClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reuses the listener installed in onCreateView, so this must only be called after the
        // view has been created, or getOnItemClickListener returns null.
        customerLv.getOnItemClickListener().onItemClick(adapterView, view, position, id);
    }

    /**
     * Chooses the Bengali (Bangladesh) locale when the saved language is "bn" and English
     * otherwise; both branches use a two-digit day, the full month name and a four-digit year,
     * joined by hyphens.
     */
    public final void showCurrentDate() throws ParseException {
        SimpleDateFormat sdf = null;

        Date date = null;
        if (getLanguage(getContext()).equals("bn")) {
            sdf = new SimpleDateFormat("dd-MMMM-yyyy", new Locale("bn", "BD"));
            date = new Date();
            this.dateText = sdf.format(date);

            currentDate.setText(dateText);
        } else {
            sdf = new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH);
            date = new Date();
            this.dateText = sdf.format(date);

            currentDate.setText(dateText);
        }
    }
}
