/*
 * Shows the receivable due report. With pack key 1 it reads each row of the local r_due_reports
 * table into SalesReportModel objects and shows them through a SalesReportAdapter. Any other key
 * fetches the seller's document in the Firestore customers collection. That document goes to
 * RecDueReportCallback, which is given this fragment. The back button returns to ReportsMainFrag.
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.common.model.SalesReportModel;
import com.brarenix.restaurant.seller.products.allreports.ReportsMainFrag;

import app.ui.adapters.SalesReportAdapter;
import app.database.DatabaseHelper;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.report.listener.RecDueReportCallback;

import java.util.ArrayList;

public class RecDueReportFrag extends Fragment
{

    /**
     * Set by ButterKnife.bind in onCreateView from the view with id salesLv; it is null before
     * that call.
     */
    @BindView(R.id.salesLv) public ListView salesLv;

    public View rootView;
    public ArrayList<CustomerModel> customers = null;
    /**
     * Rows of the local branch; it stays null there only when the cursor is null.
     */
    public ArrayList<SalesReportModel> salesReports = null;


    public RecDueReportFrag()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_rec_due_report, container, false);
        // Must run before salesLv is used below.
        ButterKnife.bind(this, rootView);

        MainActivity.toolbar.setVisibility(View.GONE);

        // Wires the back button in this layout to show a new ReportsMainFrag.
        CommonUtils.setupBackButton(rootView, getContext(), new ReportsMainFrag());

        if (PackPrefs.getPackKey(getContext()) == 1)
        {
            // This list is replaced below whenever the cursor is non-null.
            salesReports = new ArrayList<>();
            Context myContext = getContext();
            DatabaseHelper databaseHelper = new DatabaseHelper(myContext);
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            // Every row is read; this table's columns carry a leading underscore.
            Cursor dueCursor = db.rawQuery("SELECT * FROM r_due_reports", null);
            if (dueCursor != null)
            {
                salesReports = new ArrayList<>();
                while (dueCursor.moveToNext())
                {
                    String description = dueCursor.getString(dueCursor.getColumnIndex("_desc"));
                    String date = dueCursor.getString(dueCursor.getColumnIndex("_date"));
                    String customerName = dueCursor.getString(dueCursor.getColumnIndex("_customer_name"));
                    double amount = dueCursor.getDouble(dueCursor.getColumnIndex("_amount"));
                    salesReports.add(new SalesReportModel(date, customerName, description, amount));
                }
            }
            else
            {
                // A null list is still handed to the adapter below.
                salesReports = null;
            }
            SalesReportAdapter receivableDueReportAdapter = new SalesReportAdapter(getContext(), R.layout.sample_r_due, salesReports);

            salesLv.setAdapter(receivableDueReportAdapter);
        }
        else
        {
            // This branch sets nothing on salesLv itself. The fetched document goes to
            // RecDueReportCallback, which holds this fragment, once the read succeeds.
            FirebaseFirestore.getInstance().collection("customers")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get().addOnSuccessListener(new RecDueReportCallback(this));
        }

        return rootView;
    }
}
