package com.brarenix.restaurant.seller.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.account.expense.ExpenseSourceListFrag;

import app.navigation.CommonUtils;

public class ExpenseReportsFrag_ViewBinding implements Unbinder {
    public ExpenseReportsFrag_ViewBinding(ExpenseReportsFrag target, View source) {
        target.expenseCashFlowLv = Utils.c(source, R.id.incomeCashFlowLv, "field 'expenseCashFlowLv'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.addIncomeCash, "field 'addIncomeCash' and method 'onViewClicked'");
        ImageView addIncomeCash = Utils.a(view, R.id.addIncomeCash, "field 'addIncomeCash'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                CommonUtils.addFragmentToBackStack(target.l(), new ExpenseSourceListFrag());
            }
        });
    }
}
