/*
 * ButterKnife binding for IncomeReportsFrag. The constructor sets the list field and makes a tap
 * on the addIncomeCash image push a new IncomeSourceListFrag onto the back stack. unbind clears
 * the field and the listener and throws if called a second time.
 */
package com.brarenix.restaurant.seller.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.account.income.IncomeSourceListFrag;

import app.navigation.CommonUtils;

public class IncomeReportsFrag_ViewBinding implements Unbinder {
    private IncomeReportsFrag target;
    private View addIncomeCashView;

    public IncomeReportsFrag_ViewBinding(IncomeReportsFrag target, View source) {
        this.target = target;
        // Throws if the inflated layout has no incomeCashFlowLv of type ListView, so the
        // fragment's layout must provide it.
        target.incomeCashFlowLv = Utils.findRequiredViewAsType(source, R.id.incomeCashFlowLv, "field 'incomeCashFlowLv'", ListView.class);
        // The addIncomeCash view is required as well; the image cast on the next line is not
        // stored, and only the view reference is kept so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.addIncomeCash, "field 'addIncomeCash' and method 'onViewClicked'");
        addIncomeCashView = view;
        ImageView addIncomeCash = Utils.castView(view, R.id.addIncomeCash, "field 'addIncomeCash'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                CommonUtils.addFragmentToBackStack(target.getContext(), new IncomeSourceListFrag());
            }
        });
    }

    @Override
    public void unbind() {
        IncomeReportsFrag target = this.target;
        // target is cleared by the first call, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.incomeCashFlowLv = null;

        // Detaching the listener removes its reference to target from the view.
        addIncomeCashView.setOnClickListener(null);
        addIncomeCashView = null;
    }
}
