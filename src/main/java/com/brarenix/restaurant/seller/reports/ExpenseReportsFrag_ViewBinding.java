/*
 * ButterKnife binding for ExpenseReportsFrag. The constructor looks up the list view and the
 * addIncomeCash image, and makes a tap on that image push a new ExpenseSourceListFrag onto the
 * back stack. unbind undoes this and may run only once per binding.
 */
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
    private ExpenseReportsFrag target;
    private View addIncomeCashView;

    /**
     * The findRequired calls throw if the inflated layout lacks incomeCashFlowLv or addIncomeCash,
     * so the layout must contain both ids.
     */
    public ExpenseReportsFrag_ViewBinding(ExpenseReportsFrag target, View source) {
        this.target = target;
        target.expenseCashFlowLv = Utils.findRequiredViewAsType(source, R.id.incomeCashFlowLv, "field 'expenseCashFlowLv'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.addIncomeCash, "field 'addIncomeCash' and method 'onViewClicked'");
        addIncomeCashView = view;
        ImageView addIncomeCash = Utils.castView(view, R.id.addIncomeCash, "field 'addIncomeCash'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                CommonUtils.addFragmentToBackStack(target.getContext(), new ExpenseSourceListFrag());
            }
        });
    }

    @Override
    public void unbind() {
        ExpenseReportsFrag target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expenseCashFlowLv = null;

        // Removing the listener and dropping the view reference leaves no path from this binding
        // back to the fragment or its views.
        addIncomeCashView.setOnClickListener(null);
        addIncomeCashView = null;
    }
}
