/*
 * A voucher screen that collects a party name, mobile number, amount, cash account type and a
 * chart-of-accounts description, then records the entry locally or in Firestore. On view creation
 * it syncs balances, reads the session and pack preferences, creates one voucher id and fetches
 * the seller's chart_of_ac document, passing it to an income or an expense callback depending on
 * AppState.isOnlineMode. Submitting validates the input, saves the party (SQLite when storageType
 * is 1, otherwise through PartySaver on parties/{userId}) and then fetches chart_of_ac again for
 * CoaSelectionCallback. The static helpers take the fragment and read the public fields that
 * onViewClicked fills (amountText, customerName, description), so they expect a submit to have run
 * first.
 */
package com.brarenix.restaurant.seller.account.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.common.model.GetIdModel;
import com.brarenix.restaurant.common.model.IncomeExpenseReportModel;
import com.brarenix.restaurant.seller.account.income.IncomeSourceListFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.reports.IncomeReportsFrag;

import app.core.base.util.balance.BalanceHelper;
import app.database.DatabaseHelper;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.cashflow.CashFlowSync;
import app.voucher.coa.CashFlowSaver;
import app.voucher.coa.CoaSelectionCallback;
import app.voucher.coa.ExpenseCoaCallback;
import app.voucher.coa.IncomeCoaCallback;
import app.voucher.coa.IncomeExpenseReportSaver;
import app.voucher.coa.PartySaver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields are public so the static helpers below, which receive the fragment as a parameter,
 * can read them directly.
 */
public class VoucherFrag extends Fragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.customer_name_til)
    public TextInputLayout customerNameTil;
    @BindView(R.id.mob_nb_til)
    public TextInputLayout mobNbTil;
    @BindView(R.id.amountTil)
    public TextInputLayout amountTil;
    @BindView(R.id.filled_exposed_dropdown)
    public MaterialAutoCompleteTextView filledExposedDropdown;

    @BindView(R.id.chartOfAcDrop)
    public MaterialAutoCompleteTextView chartOfAcDrop;
    @BindView(R.id.chartAcTil)
    public TextInputLayout chartAcTil;

    public View rootView;

    public FirebaseFirestore firestore;
    public String userId;
    /**
     * Read once in onCreateView and used only for the running balance of the local cash_flow row.
     */
    public double previousBalance;

    public String customerName, mobileNumber, amountText, description, voucherId;
    public double amount;
    public ArrayList<GetIdModel> getIdModels = new ArrayList<>();
    public ArrayList<String> chartOfAcNames = new ArrayList<>();
    /**
     * 1 selects the local SQLite path in every save helper; any other value selects Firestore.
     */
    public int storageType;
    public int selectedChartAcPos;
    /**
     * -1 marks that nothing has been selected yet.
     */
    public int selectedIndex = -1;
    /**
     * Stored as the account id of the Firestore CashFlowModel; it stays 0 unless something outside
     * this class changes it.
     */
    public int selectedAcId = 0;
    /**
     * Written as _prev_due when a party is saved locally, so a new party always starts at 0.0.
     */
    public double previousDue = 0.0;

    public VoucherFrag() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_voucher, container, false);
        // Binding must come before any use of the annotated views such as filledExposedDropdown
        // below, or those fields are still null.
        ButterKnife.bind(this, rootView);
        CommonUtils.resetMainLayoutMargins();

        CashFlowSync.syncTotalBalance(getContext());
        CashFlowSync.syncCashFlow(getContext());

        firestore = FirebaseFirestore.getInstance();
        // userId and getSellerMobile return the same value here, which is why later code uses
        // either of them as the Firestore document id.
        userId = SessionPrefs.getSellerMobile(getContext());

        storageType = PackPrefs.getPackKey(getContext());
        previousBalance = BalanceHelper.getCurrentBalance(getContext());

        // Generated once per view creation, so the report and cash-flow records built from this
        // screen share the same voucher id.
        voucherId = "SDTX_" + CommonUtils.generateRandomDigits();

        // These labels must match the strings compared in saveCashFlow exactly: "Cash" maps to 1,
        // "Bank" to 2 and anything else, including an empty field, to 3.
        String[] items = {"Cash", "Bank", "Mobile Wallet"};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.dropdown_menu_popup_item, items);
        filledExposedDropdown.setAdapter(adapter);

        // Both branches read the same chart_of_ac/{seller} document; only the callback that
        // receives the snapshot differs.
        if (AppState.isOnlineMode) {
            CollectionReference chartOfAcCr = firestore.collection("chart_of_ac");
            DocumentReference chartOfAcDr = chartOfAcCr.document(SessionPrefs.getSellerMobile(getContext()));
            chartOfAcDr.get().addOnSuccessListener(new IncomeCoaCallback(this));
        } else {
            CollectionReference chartOfAcCr = firestore.collection("chart_of_ac");
            DocumentReference chartOfAcDr = chartOfAcCr.document(SessionPrefs.getSellerMobile(getContext()));
            chartOfAcDr.get().addOnSuccessListener(new ExpenseCoaCallback(this));
        }
        return rootView;
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // chartAcTil's text becomes the voucher description used by the COA updates, the reports
        // and the cash-flow rows.
        amountText = amountTil.getEditText().getText().toString();
        description = chartAcTil.getEditText().getText().toString();

        // Only requires a digit somewhere in the text: "12.5" passes, while "" and "abc" show the
        // error and stop here.
        if (!amountText.matches(".*\\d.*")) {
            amountTil.setError(getString(R.string.cant_be_empty));
            amountTil.requestFocus();
        } else {
            amount = Double.parseDouble(amountText);
            customerName = customerNameTil.getEditText().getText().toString();
            mobileNumber = mobNbTil.getEditText().getText().toString();
            // When either check fails nothing further happens; the save path runs only when both
            // name and mobile number are non-empty.
            if (!CommonUtils.validateNotEmpty(getContext(), customerName, customerNameTil) ||
                    !CommonUtils.validateNotEmpty(getContext(), mobileNumber, mobNbTil)) {} else {
                // Re-reads the pack key into a local variable that shadows the field, so this
                // branch uses the current preference value.
                int storageType = PackPrefs.getPackKey(getContext());

                if (storageType == 1) {
                    DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
                    SQLiteDatabase db = databaseHelper.getWritableDatabase();

                    ContentValues cv = new ContentValues();
                    cv.put("_name", customerName);
                    cv.put("_mob_nb", mobileNumber);
                    cv.put("_prev_due", previousDue);

                    // insert returns the new row id or -1 on error, so result > 0 is treated as
                    // success. The table is source_table when isOnlineMode is true and
                    // expense_table otherwise.
                    long result = db.insert(AppState.isOnlineMode ? "source_table" : "expense_table", null, cv);
                    databaseHelper.close();
                    if (result > 0) {
                        Toast.makeText(getContext(), "Income Source added successfully...", Toast.LENGTH_SHORT).show();
                        CommonUtils.addFragmentToBackStack(getContext(), new IncomeSourceListFrag());
                    } else {
                        Toast.makeText(getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CollectionReference partiesCr = FirebaseFirestore.getInstance().collection("parties");
                    DocumentReference partiesDr = partiesCr.document(userId);

                    // PartySaver receives the snapshot of parties/{userId} together with the
                    // reference it should write to.
                    partiesDr.get().addOnCompleteListener(new PartySaver(this, partiesDr));
                }

            // Runs after the local insert whatever its result, and right after the Firestore party
            // read has been started, without waiting for it.
            CollectionReference chartOfAcCr = firestore.collection("chart_of_ac");
            DocumentReference chartOfAcDr = chartOfAcCr.document(SessionPrefs.getSellerMobile(getContext()));
            chartOfAcDr.get().addOnSuccessListener(new CoaSelectionCallback(this));
            }
        }
    }

    @OnClick(R.id.filled_exposed_dropdown)
    public void onAcTypeClicked() {
        // When no view has focus there is no window token to hide the keyboard from, so the call
        // is skipped.
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Stores coaCount + 1 as last_expense_coa_id and appends an entry with that id and the current
     * description to expense_coa_list; for example coaCount 4 gives id 5 in both writes. These are
     * two separate updates, and Firestore's update fails if the document does not exist yet.
     */
    public static void updateExpenseCoaId(VoucherFrag frag, int coaCount) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("last_expense_coa_id", coaCount + 1);
        frag.firestore.collection("chart_of_ac")
                .document(frag.userId)
                .update(data);

        GetIdModel coaModel = new GetIdModel(coaCount + 1, frag.description);
        frag.firestore.collection("chart_of_ac")
                .document(SessionPrefs.getSellerMobile(frag.getContext()))
                .update("expense_coa_list", FieldValue.arrayUnion(coaModel));
    }

    /**
     * Same sequence as updateExpenseCoaId, but it writes last_income_coa_id and appends to
     * income_coa_list.
     */
    public static void updateIncomeCoaId(VoucherFrag frag, int coaCount) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("last_income_coa_id", coaCount + 1);
        frag.firestore.collection("chart_of_ac")
                .document(frag.userId)
                .update(data);

        GetIdModel coaModel = new GetIdModel(coaCount + 1, frag.description);
        frag.firestore.collection("chart_of_ac")
                .document(SessionPrefs.getSellerMobile(frag.getContext()))
                .update("income_coa_list", FieldValue.arrayUnion(coaModel));
    }

    /**
     * With local storage, writes one expense_cash_flow row and moves to SellerHomeFrag on success;
     * otherwise it reads reports/{userId} and leaves creating or appending the report to
     * IncomeExpenseReportSaver.
     */
    public static void saveExpense(VoucherFrag fragment) {
        if (fragment.storageType == 1) {
            DatabaseHelper databaseHelper = new DatabaseHelper(fragment.getContext());
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put("expense_cash_flow_date", CommonUtils.getCurrentDate());
            cv.put("expense_cash_flow_name", fragment.customerName);
            cv.put("expense_cash_flow_desc", fragment.description);
            // amountText is parsed again here instead of reading the amount field; both come from
            // the same submitted text.
            cv.put("expense_cash_flow_in", Double.parseDouble(fragment.amountText));

            long result = db.insert("expense_cash_flow", null, cv);
            databaseHelper.close();
            if (result > 0) {
                Toast.makeText(fragment.getContext(), "Submitted Successfully", Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(fragment.getContext(), new SellerHomeFrag());
            } else {
                Toast.makeText(fragment.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            CollectionReference reportsCollectionReference = firestore.collection("reports");
            DocumentReference reportsDocumentReference = reportsCollectionReference.document(fragment.userId);

            // data holds only created_date and is what the saver can use to create the reports
            // document when it is missing.
            Map<String, Object> data = new HashMap<>();
            data.put("created_date", CommonUtils.getCurrentDate());

            Log.d("selectedChartAcPosF", String.valueOf(fragment.selectedChartAcPos));
            IncomeExpenseReportModel reportModel = new IncomeExpenseReportModel(CommonUtils.getCurrentDate(), fragment.customerName,
                    fragment.description, Double.parseDouble(fragment.amountText), fragment.selectedChartAcPos, fragment.voucherId);
            reportsDocumentReference.get().addOnCompleteListener(new IncomeExpenseReportSaver(fragment, firestore, reportModel, data));
        }
    }

    /**
     * Mirrors saveExpense for income: the local path writes income_cash_flow and opens
     * IncomeReportsFrag, while the Firestore path appends to income_report in reports/{userId}.
     */
    public static void saveIncome(VoucherFrag fragment) {
        if (fragment.storageType == 1) {
            DatabaseHelper databaseHelper = new DatabaseHelper(fragment.getContext());
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put("income_cash_flow_date", CommonUtils.getCurrentDate());
            cv.put("income_cash_flow_name", fragment.customerName);
            cv.put("income_cash_flow_desc", fragment.description);
            cv.put("income_cash_flow_in", Double.parseDouble(fragment.amountText));

            long result = db.insert("income_cash_flow", null, cv);
            databaseHelper.close();
            if (result > 0) {
                Toast.makeText(fragment.getContext(), "Submitted Successfully", Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(fragment.getContext(), new IncomeReportsFrag());
            } else {
                Toast.makeText(fragment.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            FirebaseFirestore finalFirestore = FirebaseFirestore.getInstance();
            CollectionReference reportsCollectionReference = finalFirestore.collection("reports");
            DocumentReference reportsDocumentReference = reportsCollectionReference.document(fragment.userId);

            Map<String, Object> data = new HashMap<>();
            data.put("created_date", CommonUtils.getCurrentDate());

            Log.d("selectedChartAcPosF", String.valueOf(fragment.selectedChartAcPos));
            IncomeExpenseReportModel reportModel = new IncomeExpenseReportModel(CommonUtils.getCurrentDate(), fragment.customerName,
                    fragment.description, Double.parseDouble(fragment.amountText), fragment.selectedChartAcPos, fragment.voucherId);
            reportsDocumentReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        // An existing document only needs the model appended to income_report.
                        if (document.exists()) {
                            Log.d("check", "DocumentSnapshot data: " + document.getData());
                            finalFirestore.collection("reports").document(fragment.userId).update("income_report",
                                    FieldValue.arrayUnion(reportModel));
                        } else {
                            Log.d("check", "No such document");

                            // The set is issued before the update because Firestore's update needs
                            // an existing document; set creates it with just created_date.
                            finalFirestore.collection("reports").document(fragment.userId)
                                    .set(data);
                            finalFirestore.collection("reports").document(fragment.userId).update("income_report",
                                    FieldValue.arrayUnion(reportModel));
                        }
                    } else {
                        // A failed read is only logged; the user gets no message and nothing is
                        // written.
                        Log.d("check", "get failed with ", task.getException());
                    }
                }
            });
        }
    }

    /**
     * Records the voucher's effect on cash: isOnlineMode true books money in as type 3, false
     * books money out as type 4, with cashType taken from the account-type dropdown.
     */
    public static void saveCashFlow(VoucherFrag fragment) {
        int cashType;
        if (fragment.filledExposedDropdown.getText().toString().equals("Cash")) {
            cashType = 1;
        } else if (fragment.filledExposedDropdown.getText().toString().equals("Bank")) {
            cashType = 2;
        } else {
            cashType = 3;
        }

        if (fragment.storageType == 1) {
            DatabaseHelper databaseHelper = new DatabaseHelper(fragment.getContext());
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put("cash_flow_date", CommonUtils.getCurrentDate());
            cv.put("cash_flow_desc", fragment.description);
            cv.put("cash_flow_ac_type", cashType);
            // With previousBalance 1000 and amount 250, isOnlineMode true stores in 250, out 0 and
            // balance 1250; false stores in 0, out 250 and balance 750.
            cv.put("cash_flow_type", AppState.isOnlineMode ? 3 : 4);
            cv.put("cash_flow_in", AppState.isOnlineMode ? fragment.amount : 0.0);
            cv.put("cash_flow_out", AppState.isOnlineMode ? 0.0 : fragment.amount);
            cv.put("cash_flow_balance", AppState.isOnlineMode ? (fragment.previousBalance + fragment.amount) :
                    (fragment.previousBalance - fragment.amount));

            // The insert result is not checked here, so a failed local write shows no message.
            db.insert("cash_flow", null, cv);
            databaseHelper.close();
        } else {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            CollectionReference cashFlowCollectionReference = firestore.collection("reports");
            DocumentReference cashFlowDocumentReference = cashFlowCollectionReference.document(fragment.userId);

            Map<String, Object> data = new HashMap<>();
            data.put("created_date", CommonUtils.getCurrentDate());

            CashFlowModel cashFlowModel;
            // The Firestore balance starts from the net cash balance string in SessionPrefs rather
            // than previousBalance, e.g. "500" plus 200 in gives 700.
            if (AppState.isOnlineMode) {
                cashFlowModel = new CashFlowModel(CommonUtils.getCurrentDate(),
                        fragment.description,
                        cashType,
                        3,
                        fragment.selectedAcId,
                        fragment.amount,
                        0.0,
                        Double.parseDouble(SessionPrefs.getNetCashBalance(fragment.getContext())) + fragment.amount,
                        fragment.voucherId);
            } else {
                cashFlowModel = new CashFlowModel(CommonUtils.getCurrentDate(),
                        fragment.description,
                        cashType,
                        4,
                        fragment.selectedAcId,
                        0.0,
                        fragment.amount,
                        Double.parseDouble(SessionPrefs.getNetCashBalance(fragment.getContext())) - fragment.amount,
                        fragment.voucherId);
            }
            // CashFlowSaver gets the reports/{userId} snapshot, its reference, the prepared model
            // and the created_date map used when the document must be created.
            cashFlowDocumentReference.get().addOnCompleteListener(new CashFlowSaver(fragment,
                    cashFlowDocumentReference, cashFlowModel, data));
        }
    }
}
