/*
 * Shows the seller's net, cash, bank and mobile wallet totals and lets the seller record one
 * opening balance for each of the three accounts. onCreateView binds the views, fills the totals
 * from BalanceHelper when PackPrefs.getPackKey is 1 or else from strings in the "Session"
 * preferences, and hides each "+" button whose opening balance SessionPrefs already records. A "+"
 * click goes through onViewClicked to showOpeningCashDialog, whose add button stores the typed
 * text in the shared amount and description fields and calls saveCashFlow with account type 1, 2
 * or 3. saveCashFlow inserts a row into the local cash_flow table in pack mode 1 and otherwise
 * appends the entry to the seller's Firestore "reports" document. updateBalanceViews then adds
 * amount to the shown totals and refreshes the buttons.
 */
package com.brarenix.restaurant.seller.account.accounts;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import app.core.base.util.balance.BalanceHelper;
import app.database.DatabaseHelper;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;
import app.cashflow.CashFlowSync;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.text.ParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AccountsFrag extends Fragment {

    /**
     * Set by the dialog's add button and read by saveCashFlow and updateBalanceViews, possibly
     * later inside a Firestore callback; amount is the raw typed text and is parsed with
     * Double.parseDouble at each use.
     */
    public String description, amount;
    /**
     * Running net balance in pack mode 1: loaded from BalanceHelper.getCurrentBalance in
     * onCreateView and raised by each local insert, so the stored cash_flow_balance continues from
     * it; in the other mode nothing sets it and it stays 0.0.
     */
    public double balance = 0.0;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The field names differ from the ids: totalCashTv shows the view with id dateTv, totalBankTv
     * the one with nameTv and totalWalletTv the one with descTv.
     */
    @BindView(R.id.dateTv)
    public TextView totalCashTv;
    @BindView(R.id.netBalanceTv)
    public TextView netBalanceTv;
    @BindView(R.id.nameTv)
    public TextView totalBankTv;
    @BindView(R.id.descTv)
    public TextView totalWalletTv;
    @BindView(R.id.plusButton)
    public ImageView plusButton;
    @BindView(R.id.plusBankBtn)
    public ImageView plusBankBtn;
    @BindView(R.id.plusWalletBtn)
    public ImageView plusWalletBtn;

    /**
     * Firestore document id under "reports", taken from the seller's mobile number in
     * onCreateView; the online branch of saveCashFlow relies on it being set.
     */
    public String reportId;
    public View rootView;

    public AccountsFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_accounts, container, false);
        // Must follow inflation, because it fills the @BindView fields and wires the "+" buttons,
        // and every later line here uses those fields.
        ButterKnife.bind(this, rootView);
        CommonUtils.setupNotificationIcon(rootView);
        CommonUtils.hideMainToolbar();
        CommonUtils.setupBackButton(rootView, getContext(), new DashboardFrag());

        reportId = SessionPrefs.getSellerMobile(getContext());

        // A "+" button stays visible only while no opening balance is recorded for its account;
        // updateBalanceViews repeats these checks after an add.
        if (SessionPrefs.hasFirstBalance(getContext(), "Cash"))
            plusButton.setVisibility(View.GONE);
        else
            plusButton.setVisibility(View.VISIBLE);

        if (SessionPrefs.hasFirstBalance(getContext(), "Bank"))
            plusBankBtn.setVisibility(View.GONE);
        else
            plusBankBtn.setVisibility(View.VISIBLE);

        if (SessionPrefs.hasFirstBalance(getContext(), "Mobile Wallet"))
            plusWalletBtn.setVisibility(View.GONE);
        else
            plusWalletBtn.setVisibility(View.VISIBLE);

        // Pack key 1 reads the totals from BalanceHelper; any other value shows the cached
        // preference strings, which default to "0.0" when a key is absent. Either way the views
        // hold decimal text that updateBalanceViews later parses back.
        if(PackPrefs.getPackKey(getContext()) == 1) {
            balance = BalanceHelper.getCurrentBalance(getContext());
            netBalanceTv.setText(String.valueOf(balance));
            totalCashTv.setText(String.valueOf(BalanceHelper.getCashBalance(getContext())));
            totalBankTv.setText(String.valueOf(BalanceHelper.getBankBalance(getContext())));
            totalWalletTv.setText(String.valueOf(BalanceHelper.getWalletBalance(getContext())));
        } else {
            netBalanceTv.setText(SessionPrefs.getNetCashBalance(getContext()));
            totalCashTv.setText(getContext().getSharedPreferences("Session", Context.MODE_PRIVATE).getString("netCashBalance", "0.0"));
            totalBankTv.setText(getContext().getSharedPreferences("Session", Context.MODE_PRIVATE).getString("netBankBalance", "0.0"));
            totalWalletTv.setText(getContext().getSharedPreferences("Session", Context.MODE_PRIVATE).getString("netWalletBalance", "0.0"));
        }

        return rootView;
    }

    /**
     * Opens the opening-balance form for the account named by from ("Cash", "Bank" or "Mobile
     * Wallet"). The account field is filled with from and disabled, and its dropdown lists only
     * that name, so the entry goes to the account whose button was pressed.
     */
    public final void showOpeningCashDialog(String from) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.layout_opening_cash, null);
        final TextInputLayout cashTil = dialogLayout.findViewById(R.id.cashTil);
        final TextInputLayout sourceTil = dialogLayout.findViewById(R.id.sourceTil);
        final TextInputLayout descTil = dialogLayout.findViewById(R.id.descTil);
        final MaterialAutoCompleteTextView fromDropdown = dialogLayout.findViewById(R.id.from_exposed_dropdown);
        final TextInputLayout fromTil = dialogLayout.findViewById(R.id.fromTil);
        fromDropdown.setText(from);
        fromTil.setEnabled(false);
        fromTil.setClickable(false);
        fromTil.setFocusable(false);
        String[] accountNames = new String[] {from};
        //Populate spinner list
        ArrayAdapter<String> fromAdapter = new ArrayAdapter<String>(getContext(), R.layout.dropdown_menu_popup_item,accountNames);
        fromDropdown.setAdapter(fromAdapter);

        final Button addBtn = dialogLayout.findViewById(R.id.openingCashAddBtn);
        e.h.c.a.a_2.a_3 builder = new e.h.c.a.a_2.a_3(getContext());
        builder.d = "Add your opening " + from + " balance";
        builder.g = dialogLayout;
        builder.h = 0;
        builder.j = 0;
        builder.i = 0;
        builder.k = 0;
        final e.h.c.a.a_2 dialog = builder.a();

        addBtn.setOnClickListener(v -> {
            amount = cashTil.getEditText().getText().toString();
            sourceTil.getEditText().getText().toString();
            description = "Opening";

            // The only check is that the text holds at least one digit, so "150" passes while an
            // empty field or "abc" shows the error and keeps the form open.
            if (!amount.matches(".*\\d.*")) {
                cashTil.setError(getString(R.string.et_error));
                cashTil.requestFocus();
            } else {
                try {
                    // Maps the account name to acType: "Cash" is 1, "Bank" is 2 and anything else
                    // is 3, the same order that saveCashFlow and updateBalanceViews use.
                    if (fromDropdown.getText().toString().equals("Cash")) {
                        saveCashFlow(1);
                    } else if (fromDropdown.getText().toString().equals("Bank")) {
                        saveCashFlow(2);
                    } else {
                        saveCashFlow(3);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("opening_cash", amount);
                // offline the balances and "+" buttons are refreshed at once (online after the write)
                if (PackPrefs.getPackKey(getContext()) == 1) {
                    Toast.makeText(getContext(), "Added", Toast.LENGTH_SHORT).show();
                    SessionPrefs.setFirstBalance(getContext(), from);
                    // indexOf plus one gives the same acType, e.g. "Bank" sits at index 1, so 2.
                    updateBalanceViews(Arrays.asList("Cash", "Bank", "Mobile Wallet").indexOf(from) + 1);
                }
                dialog.a();
            }
        });

    }

    /**
     * Records one opening entry with cash_flow_type 8, amount as money in and zero out, for acType
     * (1 Cash, 2 Bank, 3 Mobile Wallet). It reads the amount and description fields, so these must
     * be set before the call.
     */
    public final void saveCashFlow(int acType) throws ParseException {
        final FirebaseFirestore firestore;
        if (PackPrefs.getPackKey(getContext()) == 1) {

            Context context = getContext();
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            String createdDate = CommonUtils.getCurrentDate();
            String desc = description;
            double in = Double.parseDouble(amount);
            double out = 0;
            // With balance at 1000.0 and amount "250", the row stores cash_flow_balance 1250.0.
            double balance = this.balance + Double.parseDouble(amount);

            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("cash_flow_date", createdDate);
            values.put("cash_flow_desc", desc);
            values.put("cash_flow_ac_type", acType);
            values.put("cash_flow_type", 8);
            values.put("cash_flow_in", in);
            values.put("cash_flow_out", out);
            values.put("cash_flow_balance", balance);

            // Insert a new cash flow row, then close the helper.
            long id = db.insert("cash_flow", null, values);
            databaseHelper.close();
            // the next opening balance of this visit runs on from this one
            this.balance = balance;

        } else {
            firestore = FirebaseFirestore.getInstance();
            // the read below may end after this screen is left: the write and the balances still need a context
            Context context = getContext();
            Map<String, Object> data = new HashMap<>();
            data.put("created_date", CommonUtils.getCurrentDate());
            String cashDate = CommonUtils.getCurrentDate();
            String des = description;
            double cashIn = Double.parseDouble(amount);
            double cashOut = 0;
            // The online balance starts from the cached net cash string rather than from
            // this.balance: with "1000.0" cached and amount "250", the entry carries 1250.0.
            double cashBalance = Double.parseDouble(SessionPrefs.getNetCashBalance(getContext())) + Double.parseDouble(amount) - 0;
            CashFlowModel cashFlowModel = new CashFlowModel(cashDate, des, acType, 8, cashIn, cashOut, cashBalance);

            // Reads the report document first to choose between appending to an existing document
            // and creating it; everything in the callback runs later, after the click handler has
            // finished.
            firestore.collection("reports").document(reportId).get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        Log.d("check", "DocumentSnapshot data: " + document.getData());
                        // arrayUnion leaves out an element equal to one already in the array, so
                        // an entry identical in every field is not added a second time.
                        firestore.collection("reports")
                                .document(reportId)
                                .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
                        // the next opening balance runs on from this one
                        CashFlowSync.syncTotalBalance(context);
                        CashFlowSync.syncCashFlow(context);
                    } else {
                        Log.d("check", "No such document");
                        // For a missing document, set writes only created_date, and the totals are
                        // synced only after the following cash_flow update succeeds.
                        firestore.collection("reports")
                                .document(reportId)
                                .set(data);

                        firestore.collection("reports")
                                .document(reportId)
                                .update("cash_flow", FieldValue.arrayUnion(cashFlowModel))
                                .addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful()) {
                                        CashFlowSync.syncTotalBalance(context);
                                        CashFlowSync.syncCashFlow(context);
                                    }
                                });
                    }
                    // Runs after either branch has started its writes without waiting for them, so
                    // the toast and the first-balance flag depend only on the read succeeding;
                    // acType - 1 indexes the same name list, e.g. 3 gives "Mobile Wallet".
                    Toast.makeText(context, "Added", Toast.LENGTH_SHORT).show();
                    SessionPrefs.setFirstBalance(context, Arrays.asList("Cash", "Bank", "Mobile Wallet").get(acType - 1));
                    // The preference above uses the saved context, but the views may only be
                    // touched while the fragment is still added.
                    if (!isAdded()) return;
                    updateBalanceViews(acType);
                } else {
                    Log.d("check", "get failed with ", task.getException());
                }
            });
        }
    }

    /**
     * Adds the amount text to the shown total for acType (1 cash, 2 bank, any other value wallet)
     * and to the net total, then reapplies the "+" visibility. It parses the views' own text: cash
     * showing "1000.0" with amount "250" becomes "1250.0", and net also gains 250.
     */
    public final void updateBalanceViews(int acType) {
        if (acType == 1) {
            double totalCash = Double.parseDouble(totalCashTv.getText().toString());
            Double theTotal = totalCash + Double.parseDouble(amount);
            totalCashTv.setText(String.valueOf(theTotal));
        } else if (acType == 2) {
            double totalBank = Double.parseDouble(totalBankTv.getText().toString());
            Double theTotal = totalBank + Double.parseDouble(amount);
            totalBankTv.setText(String.valueOf(theTotal));
        } else {
            double totalWallet = Double.parseDouble(totalWalletTv.getText().toString());
            Double theTotal = totalWallet + Double.parseDouble(amount);
            totalWalletTv.setText(String.valueOf(theTotal));
        }

        double netCash = Double.parseDouble(netBalanceTv.getText().toString());
        Double theTotal = netCash + Double.parseDouble(amount);
        netBalanceTv.setText(String.valueOf(theTotal));

        if (SessionPrefs.hasFirstBalance(getContext(), "Cash"))
            plusButton.setVisibility(View.GONE);
        else
            plusButton.setVisibility(View.VISIBLE);

        if (SessionPrefs.hasFirstBalance(getContext(), "Bank"))
            plusBankBtn.setVisibility(View.GONE);
        else
            plusBankBtn.setVisibility(View.VISIBLE);

        if (SessionPrefs.hasFirstBalance(getContext(), "Mobile Wallet"))
            plusWalletBtn.setVisibility(View.GONE);
        else
            plusWalletBtn.setVisibility(View.VISIBLE);

    }

    /**
     * Each button passes its account name, which must match the names checked by
     * SessionPrefs.hasFirstBalance and the acType mapping.
     */
    @OnClick({R.id.plusButton, R.id.plusBankBtn, R.id.plusWalletBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.plusButton:
                showOpeningCashDialog("Cash");
                break;
            case R.id.plusBankBtn:
                showOpeningCashDialog("Bank");
                break;
            case R.id.plusWalletBtn:
                showOpeningCashDialog("Mobile Wallet");
                break;
        }
    }
}
