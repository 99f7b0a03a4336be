/*
 * Fills the expense cash-flow list once a Firestore document read succeeds. The snapshot is mapped
 * to CloudGetModel, its expense report list is stored on the fragment, and an IncomeReportAdapter
 * over that list is set on the fragment's list view.
 */
package app.report.listener;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.reports.ExpenseReportsFrag;

import app.income.ui.IncomeReportAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class ExpenseReportCallback implements OnSuccessListener {
    public final ExpenseReportsFrag expenseReportsFrag;

    public ExpenseReportCallback(ExpenseReportsFrag expenseReportsFrag) {
        this.expenseReportsFrag = expenseReportsFrag;
    }

    @Override
    public void onSuccess(Object expDetails) {
        DocumentSnapshot snapshot = (DocumentSnapshot) expDetails;
        // When the fragment has no activity, all work is skipped, so nothing is written to the
        // fragment and no adapter is built without a context.
        if (snapshot.exists() && expenseReportsFrag.getActivity()!=null) {
            expenseReportsFrag.expenseList = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getExpense_report();
            // A document without an expense report leaves the list null, so no adapter is set and
            // the view keeps its previous one.
            if (expenseReportsFrag.expenseList != null) {
                IncomeReportAdapter adapter = new IncomeReportAdapter(expenseReportsFrag.getContext(), R.layout.sample_income_cash_flow_layout, expenseReportsFrag.expenseList);
                expenseReportsFrag.expenseCashFlowLv.setAdapter(adapter);
            }
        }
    }
}
