package app.report.listener;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.reports.ExpenseReportsFrag;

import app.income.ui.IncomeReportAdapter;
import e.i.a.a.i.f_2;
import e.i.c.m.g_2;

import java.util.Objects;

public class ExpenseReportCallback implements f_2 {
    public final ExpenseReportsFrag expenseReportsFrag;

    public ExpenseReportCallback(ExpenseReportsFrag expenseReportsFrag) {
        this.expenseReportsFrag = expenseReportsFrag;
    }

    @Override
    public void d(Object expDetails) {
        g_2 snapshot = (g_2) expDetails;
        if (snapshot.a() && expenseReportsFrag.g()!=null) {
            expenseReportsFrag.expenseList = Objects.requireNonNull(snapshot.g(CloudGetModel.class)).getExpense_report();
            if (expenseReportsFrag.expenseList != null) {
                IncomeReportAdapter adapter = new IncomeReportAdapter(expenseReportsFrag.l(), R.layout.sample_income_cash_flow_layout, expenseReportsFrag.expenseList);
                expenseReportsFrag.expenseCashFlowLv.setAdapter(adapter);
            }
        }
    }
}
