/*
 * Displays the seller's cash flow entries in a list. It also sets app-wide state: MainActivity's
 * current tab becomes "cash_flow", the main toolbar is hidden, and layout margins are reset. When
 * the pack key is 1, rows from the local database cursor become CashFlowModel items holding date,
 * description, cash in, cash out and balance, bound through a CashFlowAdapter. Any other key reads
 * a Firestore document from "reports", keyed by the seller's mobile number.
 * CashFlowResponseHandler receives this fragment on the main thread and can reach salesLv and
 * cashFlowItems.
 */
package com.brarenix.restaurant.seller.cashflow;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CashFlowModel;

import com.google.firebase.firestore.DocumentSnapshot;
import app.database.DatabaseHelper;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;
import app.seller.cashflow.CashFlowAdapter;
import app.seller.cashflow.CashFlowResponseHandler;

import java.util.ArrayList;

public class CashFlowFrag extends Fragment {

    @BindView(R.id.salesLv)
    public ListView salesLv;

    public View rootView;
    /**
     * Null until onCreateView fills it on the local path. On the Firestore path only the response
     * handler can change it.
     */
    public ArrayList<CashFlowModel> cashFlowItems = null;

    public CashFlowFrag() {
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
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_cash_flow, container, false);
        ButterKnife.bind(this,rootView);

        CommonUtils.setupNotificationIcon(rootView);
        // A static field shared through MainActivity, so it records which tab is active for the
        // whole app.
        MainActivity.currentTab = "cash_flow";
        CommonUtils.hideMainToolbar();
        CommonUtils.resetMainLayoutMargins();
        CommonUtils.setupHomeButton(rootView,getContext());

        int pack_key = PackPrefs.getPackKey(getContext());
        if (pack_key == 1) {
            cashFlowItems = new ArrayList<>();
            Context context = getContext();
            DatabaseHelper db = new DatabaseHelper(context);
            Cursor cashFlowCursor = db.getCashFlow();
            // A null cursor leaves cashFlowItems null, and that null is what the adapter below
            // receives.
            if(cashFlowCursor != null){
                Log.d("product_cursor: ", "product cursor is not null");
                cashFlowItems = new ArrayList<>();
                while(cashFlowCursor.moveToNext()){
                    Log.d("product_cursor: ", "product cursor is moving");
                    // Every value is read by column name. The balance is taken as stored, not
                    // recomputed from cash in and cash out; a row with 500.0 in and 200.0 out
                    // keeps whatever balance it holds.
                    String date = cashFlowCursor.getString(cashFlowCursor.getColumnIndex("cash_flow_date"));
                    String desc = cashFlowCursor.getString(cashFlowCursor.getColumnIndex("cash_flow_desc"));
                    double cash_in = cashFlowCursor.getDouble(cashFlowCursor.getColumnIndex("cash_flow_in"));
                    double cash_out = cashFlowCursor.getDouble(cashFlowCursor.getColumnIndex("cash_flow_out"));
                    double cash_balance = cashFlowCursor.getDouble(cashFlowCursor.getColumnIndex("cash_flow_balance"));
                    cashFlowItems.add(new CashFlowModel(date,desc,cash_in,cash_out,cash_balance));

                }
            } else {
                cashFlowItems = null;
            }
            CashFlowAdapter cashFlowAdapter= new CashFlowAdapter(getContext(),R.layout.layout_cash_flow,cashFlowItems);
            salesLv.setAdapter(cashFlowAdapter);
        } else {
            // Asynchronous: salesLv has no adapter until the handler runs, and nothing here
            // handles a failed read.
            Task<DocumentSnapshot> cashFlowQuery = FirebaseFirestore.getInstance()
                    .collection("reports")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get();
            cashFlowQuery.addOnSuccessListener(TaskExecutors.MAIN_THREAD,new CashFlowResponseHandler(this));
        }


        return rootView;
    }


}
