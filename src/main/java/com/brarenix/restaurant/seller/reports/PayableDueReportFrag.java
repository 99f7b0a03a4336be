/*
 * Shows payable-due entries in a ListView. The entries come from the local p_due_reports table
 * when the pack key is 1, otherwise from the seller's document in the Firestore suppliers
 * collection. onCreateView binds the views, hides the activity toolbar and points the back button
 * at ReportsMainFrag. It then fills salesList and the adapter synchronously in the local branch,
 * or passes the fetched document, with this fragment, to PayableDueReportCallback on the main
 * thread.
 */
package com.brarenix.restaurant.seller.reports;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.SalesReportModel;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.seller.products.allreports.ReportsMainFrag;

import app.report.listener.PayableDueReportCallback;
import app.ui.adapters.SalesReportAdapter;
import app.database.DatabaseHelper;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class PayableDueReportFrag extends Fragment {
    public View rootView;

    /**
     * Bound from the layout but not used in this class.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.salesLv)
    public ListView salesLv;

    /**
     * Starts as an empty list; the local branch replaces it with the rows it reads.
     */
    public ArrayList<SalesReportModel> salesList = new ArrayList<>();
    /**
     * Never assigned in this class; because it is public, only outside code can fill it.
     */
    public ArrayList<SupplierModel> supplierList;

    public PayableDueReportFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both argument values are read and discarded.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payable_due, container, false);
        ButterKnife.bind(this, rootView);

        MainActivity.toolbar.setVisibility(View.GONE);
        CommonUtils.setupBackButton(rootView, getContext(), new ReportsMainFrag());

        // Read on every onCreateView and kept as a local variable; 1 selects the local table and
        // any other value selects Firestore.
        int packKey = PackPrefs.getPackKey(getContext());
        if (packKey == 1) {
            Context context = getContext();
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();

            // Reads every row with no filter or ordering.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM p_due_reports", null);
            ArrayList<SalesReportModel> reportModels = null;

            if (cursor != null) {
                reportModels = new ArrayList<>();

                while (cursor.moveToNext()) {
                    String desc = cursor.getString(cursor.getColumnIndex("_desc"));
                    String date = cursor.getString(cursor.getColumnIndex("_date"));
                    String customerName = cursor.getString(cursor.getColumnIndex("_customer_name"));
                    double amount = cursor.getDouble(cursor.getColumnIndex("_amount"));

                    // The customer name fills the name slot of SalesReportModel, and the amount
                    // comes from the _amount column.
                    SalesReportModel salesReportModel = new SalesReportModel(date, customerName, desc, amount);
                    reportModels.add(salesReportModel);
                }
            }

            // salesList and the adapter share this list object; if the cursor were null, both
            // would get null.
            salesList = reportModels;
            SalesReportAdapter adapter = new SalesReportAdapter(getContext(), R.layout.sample_r_due, salesList);
            salesLv.setAdapter(adapter);
        } else {
            // Reads from the suppliers collection rather than reports, keyed by the seller's
            // mobile number.
            Task<DocumentSnapshot> documentQueryTask = FirebaseFirestore.getInstance()
                    .collection("suppliers")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get();
            OnSuccessListener<DocumentSnapshot> reportCallback = new PayableDueReportCallback(this);
            // Delivered on the main thread so the callback can update the list; onCreateView
            // returns before the data arrives.
            documentQueryTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, reportCallback);
        }

        return rootView;
    }

}
