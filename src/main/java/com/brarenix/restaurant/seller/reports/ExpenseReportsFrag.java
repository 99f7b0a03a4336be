/*
 * Shows the seller's expense cash-flow entries in a ListView. The entries come from the local
 * SQLite table expense_cash_flow when the stored pack key is 1, and otherwise from the seller's
 * Firestore reports document. All the work happens in onCreateView. It inflates and binds the
 * layout, hides the shared activity toolbar, and wires a back button plus three floating action
 * buttons that push other fragments onto the back stack. It then fills the list: the local rows
 * are read synchronously, while the Firestore fetch is asynchronous and its result goes to
 * ExpenseReportCallback, together with this fragment, on the main thread.
 */
package com.brarenix.restaurant.seller.reports;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.IncomeCashFlowModel;
import com.brarenix.restaurant.common.model.IncomeExpenseReportModel;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;
import com.brarenix.restaurant.seller.account.expense.ExpenseSourceListFrag;
import com.brarenix.restaurant.seller.account.expense.ExpenseSourceSearchFrag;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import app.report.listener.ExpenseReportCallback;
import app.seller.expense.ui.IncomeCashFlowAdapter;
import app.database.DatabaseHelper;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ExpenseReportsFrag extends Fragment {
    public View rootView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled by ButterKnife.bind in onCreateView through ExpenseReportsFrag_ViewBinding, and set
     * back to null when that binding is unbound.
     */
    @BindView(R.id.incomeCashFlowLv)
    public ListView expenseCashFlowLv;

    /**
     * Read from PackPrefs on every onCreateView; the value 1 selects the local SQLite path and any
     * other value selects the Firestore path.
     */
    public int packKey;
    /**
     * Never assigned in this class; because it is public, only code outside this class can fill
     * it.
     */
    public ArrayList<IncomeExpenseReportModel> expenseList = null;

    public ExpenseReportsFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both argument values are read and discarded, so arguments passed to this fragment change
        // nothing.
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_expense_cash_flow, container, false);
        // Binding has to happen before expenseCashFlowLv is used below; without it the field is
        // null and setAdapter would throw.
        ButterKnife.bind(this, rootView);

        packKey = PackPrefs.getPackKey(getContext());

        // MainActivity.toolbar is static, so this hides the activity-wide toolbar; the back button
        // set up next stands in for it and returns to a new DashboardFrag.
        MainActivity.toolbar.setVisibility(View.GONE);
        CommonUtils.setupBackButton(rootView, getContext(), new DashboardFrag());

        // FAB Menu
        FloatingActionMenu fabMenu = rootView.findViewById(R.id.fab_menu);
        FloatingActionButton addPartyFab = rootView.findViewById(R.id.addPartyFab);
        FloatingActionButton voucherFab = rootView.findViewById(R.id.voucherFab);
        FloatingActionButton createInvoiceFab = rootView.findViewById(R.id.addIncomeFab);

        addPartyFab.setOnClickListener(v -> CommonUtils.addFragmentToBackStack(getContext(), new ExpenseSourceSearchFrag()));

        voucherFab.setOnClickListener(v -> {
            // IncomeReportsFrag sets this same static flag to true before opening the same
            // VoucherFrag, so the flag's value depends on which report screen opened the voucher
            // last.
            AppState.isOnlineMode = false;
            CommonUtils.addFragmentToBackStack(getContext(), new VoucherFrag());
        });

        createInvoiceFab.setOnClickListener(v -> CommonUtils.addFragmentToBackStack(getContext(), new ExpenseSourceListFrag()));

        if (packKey == 1) {
            ArrayList<IncomeCashFlowModel> expenseCashFlowList = null;
            Cursor cursor;

            // -------------Fetching expense cash flow from Local DB----------
            Context context = getContext();
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();

            // Reads every row with no filter or ORDER BY, so entries appear in whatever order
            // SQLite returns them.
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM expense_cash_flow", null);

            // If the cursor were null, expenseCashFlowList would stay null and still be handed to
            // the adapter below.
            if (cursor != null) {
                Log.d("product_cursor: ", "product cursor is not null");
                expenseCashFlowList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    Log.d("product_cursor: ", "product cursor is moving");

                    String desc = cursor.getString(cursor.getColumnIndex("expense_cash_flow_desc"));
                    String date = cursor.getString(cursor.getColumnIndex("expense_cash_flow_date"));
                    String name = cursor.getString(cursor.getColumnIndex("expense_cash_flow_name"));
                    // Each row becomes one list entry, and the amount shown is taken from the
                    // row's expense_cash_flow_in column.
                    double amount = cursor.getDouble((cursor.getColumnIndex("expense_cash_flow_in")));

                    IncomeCashFlowModel expenseCashFlowModel = new IncomeCashFlowModel(date, name, desc, amount);
                    expenseCashFlowList.add(expenseCashFlowModel);
                }
            }
            // Uses the income cash-flow adapter and row layout, fed with IncomeCashFlowModel
            // objects built from the expense rows.
            IncomeCashFlowAdapter expenseCashFlowAdapter = new IncomeCashFlowAdapter(getContext(), R.layout.sample_income_cash_flow_layout, expenseCashFlowList);
            expenseCashFlowLv.setAdapter(expenseCashFlowAdapter);
        } else {
            // Fetches the one reports document keyed by the seller's mobile number from
            // SessionPrefs; IncomeReportsFrag reads its income_report and cash_flow arrays from
            // the same document.
            Task<DocumentSnapshot> documentQueryTask = FirebaseFirestore.getInstance()
                    .collection("reports")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get();
            ExpenseReportCallback reportCallback = new ExpenseReportCallback(this);
            // The callback is delivered on the main thread so it can update views, and
            // onCreateView has already returned the empty list view by the time the data arrives.
            documentQueryTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, reportCallback);
        }
        return rootView;
    }
}
