/*
 * Shows today's cash and due balances from local day-balance prefs and lists every sales report
 * entry dated today. Those entries come from the seller's document in the Firestore reports
 * collection. onCreateView inflates and binds the layout, fills in the totals at once, then starts
 * the read. The list is filled later, in the success callback on the main thread. It differs from
 * the kitchen board in that no status code is checked and the adapter is set only while an
 * activity is attached.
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

import com.google.android.gms.tasks.TaskExecutors;
import app.ui.adapters.SalesReportAdapter2;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class NewHomeFrag extends Fragment implements AdapterView.OnItemSelectedListener {


    public View rootView;
    @BindView(R.id.salesLv)
    public ListView salesLv;
    @BindView(R.id.cashTv)
    public TextView cashTv;
    @BindView(R.id.dueTv)
    public TextView dueTv;
    @BindView(R.id.totalTv)
    public TextView totalTv;

    public FirebaseFirestore firestore;
    /**
     * Filled by the callback newest first and shown through the list adapter.
     */
    public ArrayList<SalesReportModel> todaySales;

    /**
     * Replaced by the fetched report list, which is null when the document has no sales report.
     */
    public ArrayList<SalesReportModel> allSales;


    public NewHomeFrag() {
        new CustomerModel();
        new HashMap<>();
        todaySales = new ArrayList<>();
        allSales = new ArrayList<>();

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home2, container, false);
        ButterKnife.bind(this, rootView);
        firestore = FirebaseFirestore.getInstance();

        String sellerPhone = SessionPrefs.getSellerMobile(getContext());
        CommonUtils.applyMainLayoutMargins();

        MainActivity.toolbar.setVisibility(View.VISIBLE);

        // Both balances are keyed by the current date as CommonUtils formats it, the same string
        // compared with each entry's date below.
        double cashBalance = DayBalancePrefs.getDayCash(getContext(), CommonUtils.getCurrentDate());
        double dueBalance = DayBalancePrefs.getDayDue(getContext(), CommonUtils.getCurrentDate());

        cashTv.setText(String.valueOf(cashBalance));
        dueTv.setText(String.valueOf(dueBalance));
        // The total is the plain sum; for example, cash 80.0 and due 45.5 show as 125.5.
        totalTv.setText(String.valueOf(cashBalance + dueBalance));

        Log.d("pack_type", String.valueOf(PackPrefs.getPackKey(getContext())));

        // The field outlives the view, so without this a recreated view would start with the rows
        // of the previous visit.
        todaySales.clear();


        firestore.collection("reports").document(SessionPrefs.getSellerMobile(getContext())).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, snapshot -> {
            // the reply may come after the user left the home tab
            if (!isAdded()) return;
            if (snapshot.exists()) {
                // If toObject returns null for an existing document, requireNonNull throws inside
                // the callback.
                allSales = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getSales_report();
                if (allSales != null) {
                    // walk from the newest entry and stop at the first one that is not today's
                    for (int i = allSales.size() - 1; i >= 0; i--) {
                        if (allSales.get(i).getDate() != null && allSales.get(i).getDate().equals(CommonUtils.getCurrentDate())) {
                            todaySales.add(allSales.get(i));
                            // The row is still added to todaySales when no activity is attached;
                            // only the adapter update is skipped.
                            if (getActivity() != null) {
                                // The adapter is rebuilt after each added row, so the list ends up
                                // showing all of todaySales.
                                SalesReportAdapter2 adapter = new SalesReportAdapter2(getContext(), R.layout.sample_home2, todaySales);
                                salesLv.setAdapter(adapter);
                            }
                        } else break;
                    }
                }
            }
        });

        MainActivity.currentTab = "sales_report";

        return rootView;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedItemText = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
