/*
 * Shows today's cash, due and their sum from DayBalancePrefs, then lists the seller's sales orders
 * for today. onCreateView inflates the layout, binds the views, fills the three totals at once,
 * and starts an asynchronous Firestore read of the seller's "reports" document. The success
 * callback runs on the main thread and maps the document to CloudGetModel. It then walks the
 * sales_report list from its end, adds today's entries to todaysOrders, and sets a
 * SalesReportAdapter2 over that list on salesLv. todaysOrders is kept between view creations, so
 * it is cleared before each fetch.
 */
package com.brarenix.restaurant.common.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.prefs.DayBalancePrefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.common.model.SalesReportModel;

import app.ui.adapters.SalesReportAdapter2;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Fragment for the ongoing-orders screen; its views come from OngoingOrderFrag_ViewBinding through
 * ButterKnife.bind in onCreateView.
 */
public class OngoingOrderFrag extends Fragment implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.cashTv)
    public TextView cashTv;
    @BindView(R.id.dueTv)
    public TextView dueTv;
    @BindView(R.id.totalTv)
    public TextView totalTv;
    @BindView(R.id.salesLv)
    public ListView salesLv;
    public View rootView;
    /**
     * Newest-first list shared with the adapter: the adapter is given this same instance, so later
     * adds to it are what the list view reads.
     */
    public ArrayList<SalesReportModel> todaysOrders;
    /**
     * Starts as an empty list and is replaced by the document's sales_report list, which may be
     * null.
     */
    public ArrayList<SalesReportModel> fetchedSalesReports;
    public FirebaseFirestore firestore;

    /**
     * Creates both lists here so they are non-null before onCreateView clears or fills them.
     */
    public OngoingOrderFrag() {
        // Required empty public constructor
        CustomerModel customerModel = new CustomerModel();
        HashMap<String, Boolean> isChecked = new HashMap<>();

        todaysOrders = new ArrayList<SalesReportModel>();
        fetchedSalesReports = new ArrayList<SalesReportModel>();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home2, container, false);
        // Must run after inflate and before any use of cashTv, dueTv, totalTv or salesLv, since
        // those fields stay null until bound.
        ButterKnife.bind(this, rootView);
        firestore = FirebaseFirestore.getInstance();

        String mobile = SessionPrefs.getSellerMobile(getContext());
        CommonUtils.applyMainLayoutMargins();
        MainActivity.toolbar.setVisibility(View.VISIBLE);

        // Both values are stored per date, so each day starts from what the prefs hold for it; for
        // example cash 120.5 and due 30 show "120.5", "30.0" and "150.5".
        double cash = DayBalancePrefs.getDayCash(getContext(), CommonUtils.getCurrentDate());
        double due = DayBalancePrefs.getDayDue(getContext(), CommonUtils.getCurrentDate());
        cashTv.setText(String.valueOf(cash));
        dueTv.setText(String.valueOf(due));
        totalTv.setText(String.valueOf(cash + due));

        Log.d("pack_type", String.valueOf(PackPrefs.getPackKey(getContext())));
        // The fragment instance can outlive its view, so without this clear, returning to the
        // screen would append the same orders a second time.
        todaysOrders.clear();


        // The document id is the seller's mobile number; MAIN_THREAD makes the callback run on the
        // UI thread, where touching salesLv is allowed.
        firestore.collection("reports")
                .document(SessionPrefs.getSellerMobile(getContext()))
                .get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, doc -> {
            // the reply may come after the user left the board
            if (!isAdded()) return;
            if (doc.exists()) {
                // requireNonNull throws a NullPointerException if toObject returns null; a missing
                // sales_report key leaves the list null, which is checked next.
                fetchedSalesReports = Objects.requireNonNull(doc.toObject(CloudGetModel.class)).getSales_report();

                if (fetchedSalesReports != null) {
                    // Walk back from the newest entry while orders are from today and still open
                    outerLoop:
                    for (int i = fetchedSalesReports.size() - 1; i >= 0; i--) {
                        if (fetchedSalesReports.get(i).getDate() != null) {
                            if (fetchedSalesReports.get(i).getDate().equals(CommonUtils.getCurrentDate())) {
                                if (fetchedSalesReports.get(i).getStatus_code() != 4) {
                                    todaysOrders.add(fetchedSalesReports.get(i));
                                    // A new adapter over the same list is set after each add, so
                                    // the last one set shows every match; if nothing matches, no
                                    // adapter is set at all.
                                    SalesReportAdapter2 adapter = new SalesReportAdapter2(getContext(), R.layout.sample_home2, todaysOrders);
                                    salesLv.setAdapter(adapter);
                                } else break outerLoop;
                            } else break outerLoop;
                        } else break outerLoop;
                    }

                }
            }
        });
        // Set before the Firestore reply arrives, so MainActivity sees this tab as current even
        // while the list is still empty.
        MainActivity.currentTab = "sales_report";
        return rootView;
    }





    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        String spinner_item = adapterView.getItemAtPosition(pos).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
