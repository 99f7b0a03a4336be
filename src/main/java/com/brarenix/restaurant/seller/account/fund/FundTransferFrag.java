/*
 * Shows a form for moving money between the Cash, Bank and Mobile Wallet accounts and records each
 * transfer as cash-flow entries. onCreateView loads the three account balances and the combined
 * current balance into fields, then fills both dropdowns with the same three labels. The submit
 * handler in the view binding reads those balances and stores the entered amount in
 * transferAmount. It then calls recordTransferOut for the source account followed by
 * recordTransferIn for the destination. Depending on the pack key, each entry is inserted into the
 * local cash_flow table or passed to FundTransferReportCallback once the user's Firestore reports
 * document has been fetched.
 */
package com.brarenix.restaurant.seller.account.fund;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;
import app.cashflow.upload.FundTransferReportCallback;
import util.text.StringUtils;
import app.core.base.util.balance.BalanceHelper;

import java.util.HashMap;
import java.util.Map;

public class FundTransferFrag extends Fragment {

    @BindView(R.id.amountTil)
    public TextInputLayout amountTil;
    @BindView(R.id.descTil)
    public TextInputLayout descTil;

    public View rootView;
    /**
     * Seller mobile number from the session, used as the document id in the Firestore reports
     * collection.
     */
    public String userId;
    /**
     * The balances are filled once in onCreateView and not refreshed afterwards. The submit
     * handler writes transferAmount just before calling the record methods, and they read the
     * field instead of taking the amount as a parameter.
     */
    public double cashBalance = 0, bankBalance = 0, walletBalance = 0, transferAmount = 0, currentBalance = 0;

    @BindView(R.id.from_exposed_dropdown)
    public MaterialAutoCompleteTextView fromExposedDropdown;
    @BindView(R.id.to_exposed_dropdown)
    public MaterialAutoCompleteTextView toExposedDropdown;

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
        View view = inflater.inflate(R.layout.fragment_fund_transfer, container, false);
        rootView = view;
        ButterKnife.bind(this, view);

        userId = SessionPrefs.getSellerMobile(getContext());

        CommonUtils.hideMainToolbar();

        CommonUtils.resetMainLayoutMargins();

        CommonUtils.setupBackButton(rootView, getContext(), new DashboardFrag());

        // Pack type 1 keeps the balances in the local database, otherwise they come from the session
        if (PackPrefs.getPackKey(getContext()) == 1) {
            currentBalance = BalanceHelper.getCurrentBalance(getContext());
            cashBalance = BalanceHelper.getCashBalance(getContext());
            bankBalance = BalanceHelper.getBankBalance(getContext());
            walletBalance = BalanceHelper.getWalletBalance(getContext());
        } else {
            // Session balances are stored as strings and parsed here. The "0.0" default applies
            // only when a key is absent, which gives a zero balance.
            currentBalance = Double.parseDouble(SessionPrefs.getNetCashBalance(getContext()));
            cashBalance = Double.parseDouble(getContext().getSharedPreferences("Session", Context.MODE_PRIVATE).getString("netCashBalance", "0.0"));
            bankBalance = Double.parseDouble(getContext().getSharedPreferences("Session", Context.MODE_PRIVATE).getString("netBankBalance", "0.0"));
            walletBalance = Double.parseDouble(getContext().getSharedPreferences("Session", Context.MODE_PRIVATE).getString("netWalletBalance", "0.0"));
        }

        // These labels are also the strings the submit handler compares against, so renaming one
        // here needs the same change in the checks of FundTransferFrag_ViewBinding.
        String[] transferFrom = new String[]{"Cash", "Bank", "Mobile Wallet"};
        ArrayAdapter<String> transferFromAdapter =
                new ArrayAdapter<String>(getContext(),
                        R.layout.dropdown_menu_popup_item, transferFrom);
        fromExposedDropdown.setAdapter(transferFromAdapter);

        String[] transferTo = new String[]{"Cash", "Bank", "Mobile Wallet"};
        ArrayAdapter<String> transferToAdapter =
                new ArrayAdapter<String>(getContext(),
                        R.layout.dropdown_menu_popup_item, transferTo);
        toExposedDropdown.setAdapter(transferToAdapter);

        return view;
    }

    /**
     * Writes the incoming half of a transfer for account code acType: transferAmount goes into
     * cash_flow_in and zero into cash_flow_out. The submit handler passes 1 for Cash, 2 for Bank
     * and 3 for Mobile Wallet. With pack key 1 the row goes into the local cash_flow table, and
     * its balance is the currentBalance loaded when the view was created. Otherwise the entry goes
     * through Firestore. transferAmount must be set before calling.
     */
    public final void recordTransferIn(int acType) {
        if (PackPrefs.getPackKey(getContext()) == 1) {
            Context mContext = getContext();
            app.database.DatabaseHelper databaseHelper = new app.database.DatabaseHelper(mContext);

            String date = CommonUtils.getCurrentDate();
            String desc = "Fund Transfer";
            // The local currentBalance copies the field, so both halves of one transfer store the
            // same balance value.
            double currentIn = transferAmount, currentOut = 0, currentBalance = this.currentBalance;

            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            ContentValues cv = StringUtils.newContentValues("cash_flow_date", date, "cash_flow_desc", desc);
            StringUtils.putIntIntDouble(acType, cv, "cash_flow_ac_type", 5, "cash_flow_type", currentIn, "cash_flow_in");
            StringUtils.putDoubleDouble(currentOut, cv, "cash_flow_out", currentBalance, "cash_flow_balance");

            Long insert = StringUtils.insertAndClose(db, "cash_flow", null, cv, databaseHelper);

            if (insert != null) {
            }
        } else {
            FirebaseFirestore firestore;
            firestore = FirebaseFirestore.getInstance();

            Map<String, Object> data = new HashMap<>();

            data.put("created_date", CommonUtils.getCurrentDate());

            // The Firestore entry carries the same values as the local row, but its balance comes
            // from the session's net cash balance string rather than the currentBalance field.
            CashFlowModel cashFlowModel = new CashFlowModel(
                    CommonUtils.getCurrentDate(),
                    "Fund Transfer",
                    acType,
                    5,
                    transferAmount,
                    0,
                    Double.parseDouble(SessionPrefs.getNetCashBalance(getContext())));

            // Nothing is stored directly here. The reports document for userId is fetched first,
            // and FundTransferReportCallback receives this fragment, the model and the data map
            // holding created_date. Any further work happens when the fetch completes, after this
            // method has returned.
            firestore.collection("reports").document(userId).get().addOnCompleteListener(new FundTransferReportCallback(FundTransferFrag.this, firestore, cashFlowModel, data));
        }
    }

    /**
     * Outgoing counterpart of recordTransferIn, with the same two storage paths: transferAmount
     * goes into cash_flow_out and zero into cash_flow_in for the source account acType. The submit
     * handler calls it before recordTransferIn in every branch.
     */
    public final void recordTransferOut(int acType) {
        if (PackPrefs.getPackKey(getContext()) == 1) {
            Context mContext = getContext();
            app.database.DatabaseHelper databaseHelper = new app.database.DatabaseHelper(mContext);

            String date = CommonUtils.getCurrentDate();
            String desc = "Fund Transfer";
            double currentIn = 0, currentOut = transferAmount, currentBalance = this.currentBalance;

            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            ContentValues cv = StringUtils.newContentValues("cash_flow_date", date, "cash_flow_desc", desc);
            StringUtils.putIntIntDouble(acType, cv, "cash_flow_ac_type", 5, "cash_flow_type", currentIn, "cash_flow_in");
            StringUtils.putDoubleDouble(currentOut, cv, "cash_flow_out", currentBalance, "cash_flow_balance");

            Long insert = StringUtils.insertAndClose(db, "cash_flow", null, cv, databaseHelper);

            if (insert != null) {
            }
        } else {
            FirebaseFirestore firestore;
            firestore = FirebaseFirestore.getInstance();

            Map<String, Object> data = new HashMap<>();

            data.put("created_date", CommonUtils.getCurrentDate());

            CashFlowModel cashFlowModel = new CashFlowModel(
                    CommonUtils.getCurrentDate(),
                    "Fund Transfer",
                    acType,
                    5,
                    0,
                    transferAmount,
                    Double.parseDouble(SessionPrefs.getNetCashBalance(getContext())));

            firestore.collection("reports").document(userId).get().addOnCompleteListener(new FundTransferReportCallback(FundTransferFrag.this, firestore, cashFlowModel, data));
        }
    }

    /**
     * The view binding routes clicks on both dropdowns here. Either one only hides the soft
     * keyboard, and any other id falls through the switch.
     */
    @OnClick(value = {R.id.from_exposed_dropdown,
            R.id.to_exposed_dropdown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.from_exposed_dropdown:
            case R.id.to_exposed_dropdown:
                CommonUtils.hideKeyboard(getActivity());
                break;
        }
    }
}
