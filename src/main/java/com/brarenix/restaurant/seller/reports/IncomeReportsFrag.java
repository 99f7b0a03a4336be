/*
 * Shows the seller's income entries in a ListView and lets the seller delete one by tapping it.
 * onCreateView starts CashFlowSync, wires the buttons, and fills the list from the local
 * income_cash_flow table when the pack key is 1, or otherwise from the income_report array in
 * Firestore. A tap opens showEntryDialog, which reads incomeList at the tapped position; its
 * delete button calls deleteEntry. deleteEntry rereads the document, removes the matched income
 * and cash_flow entries, appends a reversal, trims incomeList and reruns the sync through
 * refreshReports.
 */
package com.brarenix.restaurant.seller.reports;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.IncomeExpenseReportModel;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;
import com.brarenix.restaurant.seller.account.income.IncomeSourceListFrag;
import com.brarenix.restaurant.seller.account.income.IncomeSourceSearchFrag;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import util.text.StringUtils;
import app.cashflow.CashFlowSync;
import app.income.ui.IncomeReportAdapter;
import app.database.DatabaseHelper;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class IncomeReportsFrag extends Fragment {
    public View rootView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.incomeCashFlowLv)
    public ListView incomeCashFlowLv;

    /**
     * The list that the tap dialog and deleteEntry index into. It is null until the local branch
     * or the Firestore listener sets it, and each sets it to the same list object given to the
     * adapter, so tap positions match.
     */
    public ArrayList<IncomeExpenseReportModel> incomeList = null;
    /**
     * Overwritten by each deleteEntry fetch with the document's cash_flow array.
     */
    public ArrayList<CashFlowModel> cashFlowList;
    /**
     * deleteEntry calls notifyDataSetChanged on this adapter after removing items from incomeList,
     * which is the list object the adapter was constructed with.
     */
    public IncomeReportAdapter adapter;
    public int packKey;

    public IncomeReportsFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both argument values are read and discarded, so passed arguments have no effect.
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_income_reports, container, false);
        ButterKnife.bind(this, rootView);
        packKey = PackPrefs.getPackKey(getContext());

        MainActivity.toolbar.setVisibility(View.GONE);
        CommonUtils.setupBackButton(rootView, getContext(), new DashboardFrag());

        // Starts the cash-flow and total-balance sync every time the view is created;
        // refreshReports repeats these same two calls after a delete.
        CashFlowSync.syncCashFlow(getContext());
        CashFlowSync.syncTotalBalance(getContext());

        // FAB Menu
        FloatingActionMenu fabMenu = rootView.findViewById(R.id.fab_menu);
        FloatingActionButton addPartyFab = rootView.findViewById(R.id.addPartyFab);
        FloatingActionButton voucherFab = rootView.findViewById(R.id.voucherFab);
        FloatingActionButton createInvoiceFab = rootView.findViewById(R.id.addIncomeFab);

        addPartyFab.setOnClickListener(v -> CommonUtils.addFragmentToBackStack(getContext(), new IncomeSourceSearchFrag()));

        voucherFab.setOnClickListener(v -> {
            // Sets the static online-mode flag to true before opening VoucherFrag, whereas
            // ExpenseReportsFrag sets it to false before opening the same screen.
            AppState.isOnlineMode = true;
            CommonUtils.addFragmentToBackStack(getContext(), new VoucherFrag());
        });

        createInvoiceFab.setOnClickListener(v -> CommonUtils.addFragmentToBackStack(getContext(), new IncomeSourceListFrag()));

        // A pack key of 1 reads the local database; any other value reads Firestore.
        if (packKey == 1) {
            ArrayList<IncomeExpenseReportModel> incomeCashFlowList = null;
            Cursor cursor;

            // -------------Fetching income cash flow from Local DB----------
            Context context = getContext();
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();

            // Reads every row with no filter or ordering.
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM income_cash_flow", null);

            if (cursor != null) {
                Log.d("product_cursor: ", "product cursor is not null");
                incomeCashFlowList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    Log.d("product_cursor: ", "product cursor is moving");

                    String desc = cursor.getString(cursor.getColumnIndex("income_cash_flow_desc"));
                    String date = cursor.getString(cursor.getColumnIndex("income_cash_flow_date"));
                    String name = cursor.getString(cursor.getColumnIndex("income_cash_flow_name"));
                    // The amount shown is taken from the row's income_cash_flow_in column.
                    double amount = cursor.getDouble((cursor.getColumnIndex("income_cash_flow_in")));

                    // Rows built here use the four-argument constructor, without the
                    // chart-of-account id and transaction number that the Firestore entries carry.
                    IncomeExpenseReportModel incomeCashFlowModel = new IncomeExpenseReportModel(date, name, desc, amount);
                    incomeCashFlowList.add(incomeCashFlowModel);
                }
            }

            adapter = new IncomeReportAdapter(getContext(), R.layout.sample_income_cash_flow_layout, incomeCashFlowList);
            incomeCashFlowLv.setAdapter(adapter);
            // the tap dialog reads the shown list
            incomeList = incomeCashFlowList;
        } else {
            Task<DocumentSnapshot> documentQueryTask = FirebaseFirestore.getInstance()
                    .collection("reports")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get();
            OnSuccessListener<DocumentSnapshot> reportListener = new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    // A missing document leaves the list view and incomeList unchanged.
                    if (documentSnapshot.exists()) {
                        // A null activity means the fragment was detached before the fetch
                        // finished, so the result is dropped.
                        if (getActivity() != null) {
                            // requireNonNull throws if the document cannot be mapped to
                            // CloudGetModel; a null income_report array leaves the list without an
                            // adapter.
                            incomeList = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getIncome_report();
                            if (incomeList != null) {
                                // The adapter is built on the same object just stored in
                                // incomeList, so dialog positions and deleteEntry removals act on
                                // what is shown.
                                adapter = new IncomeReportAdapter(getContext(), R.layout.sample_income_cash_flow_layout, incomeList);
                                incomeCashFlowLv.setAdapter(adapter);
                            }
                        }
                    }

                }
            };
            documentQueryTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, reportListener);
        }

        // Registered in both branches; showEntryDialog receives the tapped position as its third
        // argument.
        incomeCashFlowLv.setOnItemClickListener(this::showEntryDialog);
        return rootView;
    }

    /**
     * Deletes one income entry using the values shown in the dialog. It walks cash_flow for type-3
     * entries whose date, in amount and transaction number match, and handles each match. amount
     * arrives as String.valueOf of a double, and Double.parseDouble restores that exact value
     * (250.0 becomes "250.0" and then 250.0 again), so the == comparison holds for amounts that
     * came from the same stored number.
     */
    public final void deleteEntry(String date, String name, String desc, String amount, String transactionNo, int chart_of_account_id) {
        Context context = getContext();
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();

        Log.d("tx_no", transactionNo);


        Task<DocumentSnapshot> documentQueryTask = firestore
                .collection("reports")
                .document(SessionPrefs.getSellerMobile(context))
                .get();
        OnSuccessListener<DocumentSnapshot> reportListener = new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // If the document exists but has no cash_flow array, nothing is removed or added.
                if (documentSnapshot.exists()) {
                    cashFlowList = new ArrayList<>();
                    cashFlowList = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getCash_flow();
                    if (cashFlowList != null) {
                        for (int i = 0; i < cashFlowList.size(); i++) {
                            // Type 3 is the only cash_flow type this method matches, and it also
                            // writes 3 into both entries it builds below.
                            if (cashFlowList.get(i).getType() == 3 && cashFlowList.get(i).getDate().equals(date) && cashFlowList.get(i).getIn() == Double.parseDouble(amount)) {


                                // Entries with a null transaction number are skipped before equals
                                // is called on them.
                                if (cashFlowList.get(i).getTransaction_no() != null && cashFlowList.get(i).getTransaction_no().equals(transactionNo)) {

                                    // Firestore's arrayRemove deletes only elements equal field by
                                    // field to the given object. This model must therefore
                                    // reproduce every stored income_report field, including
                                    // chart_of_account_id and transactionNo; any difference makes
                                    // the removal do nothing.
                                    IncomeExpenseReportModel model = new IncomeExpenseReportModel(date, name, desc, Double.parseDouble(amount), chart_of_account_id, transactionNo);
                                    firestore
                                            .collection("reports")
                                            .document(SessionPrefs.getSellerMobile(context))
                                            .update("income_report", FieldValue.arrayRemove(model));

                                    // Walks backwards so that removing index j does not shift the
                                    // indexes still to be checked. Every entry with this
                                    // transaction number is removed, not just the one tapped.
                                    for (int j = incomeList.size() - 1; j >= 0; j--) {
                                        if (transactionNo.equals(incomeList.get(j).getTransaction_no())) incomeList.remove(j);
                                    }
                                    // Refreshes the ListView from the trimmed incomeList without
                                    // waiting for the Firestore writes.
                                    adapter.notifyDataSetChanged();

                                    int acType = cashFlowList.get(i).getAc_type();
                                    double income = cashFlowList.get(i).getIn();
                                    double expense = cashFlowList.get(i).getOut();
                                    double balance = cashFlowList.get(i).getBalance();
                                    // Built from the stored entry's own ac_type, in, out and
                                    // balance so that arrayRemove can find an equal element. The
                                    // date and desc come from the dialog and 3 and 0 are fixed, so
                                    // the removal matches only if the stored entry holds those
                                    // same values.
                                    CashFlowModel cashFlowModel = new CashFlowModel(date, desc, acType, 3, 0, income, expense, balance, transactionNo);
                                    firestore
                                            .collection("reports")
                                            .document(SessionPrefs.getSellerMobile(context))
                                            .update("cash_flow", FieldValue.arrayRemove(cashFlowModel));

                                    // The reversal has no in amount, the removed income as its out
                                    // amount, and a balance equal to the cached net cash balance
                                    // minus that income. For example, a cached balance of 1000 and
                                    // an income of 250 give out 250 and balance 750. parseDouble
                                    // throws NumberFormatException if the cached value is not
                                    // numeric text.
                                    CashFlowModel deletedEntry = new CashFlowModel(
                                            date,
                                            "Deleted",
                                            acType,
                                            3,
                                            0,
                                            0,
                                            income,
                                            Double.parseDouble(SessionPrefs.getNetCashBalance(getContext())) - income,
                                            transactionNo);

                                    // arrayUnion adds the reversal only if no equal element is
                                    // already in cash_flow.
                                    firestore
                                            .collection("reports")
                                            .document(SessionPrefs.getSellerMobile(context))
                                            .update("cash_flow", FieldValue.arrayUnion(deletedEntry));

                                    // Shown as soon as the three updates are issued; none of them
                                    // is awaited, so the message does not confirm that they
                                    // succeeded.
                                    Toasty.success(getContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();

                                    refreshReports();
                                }
                            }
                        }
                    }

                } else {
                    // When the reports document does not exist, the summary values are reset
                    // through CommonUtils and nothing is deleted.
                    CommonUtils.resetSummaryValues(getContext());
                }
            }
        };

        // Only success is handled, and all the delete steps run on the main thread once the fetch
        // completes.
        documentQueryTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, reportListener);

    }

    /**
     * Item-click handler with the ListView listener signature, used as a method reference. i is
     * the tapped position and indexes incomeList, so incomeList must be the list the adapter
     * currently shows.
     */
    public void showEntryDialog(AdapterView av, View v, int i, long id) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_income_edit_dlt);

        TextView _date = (TextView) StringUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.dateTv);

        TextView _name = dialog.findViewById(R.id.nameTv);
        TextView _desc = dialog.findViewById(R.id.descTv);
        TextView _amount = dialog.findViewById(R.id.amountTv);
        TextView btnDelete = dialog.findViewById(R.id.btnDelete);


        // The values are captured when the dialog opens, so the delete button acts on the entry as
        // it was at that moment even if incomeList changes later.
        String date = incomeList.get(i).getDate();
        String name = incomeList.get(i).getName();
        String desc = incomeList.get(i).getDesc();
        // Amount and transaction number are turned into text here; deleteEntry parses the amount
        // back and compares the transaction number as a string.
        String amount = String.valueOf(incomeList.get(i).getAmount());
        String txNo = String.valueOf(incomeList.get(i).getTransaction_no());
        int chart_of_account_id = incomeList.get(i).getChart_of_account_id();

        _date.setText(date);
        _name.setText(name);
        _desc.setText(desc);
        _amount.setText(amount);

        // The dialog closes as soon as deleteEntry has started its fetch; the deletion itself
        // finishes later in that method's success listener.
        btnDelete.setOnClickListener(v1 -> {
            deleteEntry(date, name, desc, amount, txNo, chart_of_account_id);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Reruns the two syncs that onCreateView starts. After a delete this runs right after the
     * Firestore writes are issued, without waiting for them to finish.
     */
    public final void refreshReports() {
        CashFlowSync.syncCashFlow(getContext());
        CashFlowSync.syncTotalBalance(getContext());
    }
}
