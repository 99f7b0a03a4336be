/*
 * ButterKnife binding for PayableDueReportFrag: the constructor fills the toolbar and salesLv
 * fields from the inflated view, and unbind clears them.
 */
package com.brarenix.restaurant.seller.reports;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class PayableDueReportFrag_ViewBinding implements Unbinder {
    private PayableDueReportFrag target;

    public PayableDueReportFrag_ViewBinding(PayableDueReportFrag target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // These four lookups keep no reference, but because they are required, binding throws if
        // the layout lacks any of the four sample_inc ids.
        TextView sampleIncDate = Utils.findRequiredViewAsType(source, R.id.sample_inc_date, "field 'sampleIncDate'", TextView.class);
        TextView sampleIncName = Utils.findRequiredViewAsType(source, R.id.sample_inc_name, "field 'sampleIncName'", TextView.class);
        TextView sampleIncDesc = Utils.findRequiredViewAsType(source, R.id.sample_inc_desc, "field 'sampleIncDesc'", TextView.class);
        TextView sampleIncAmount = Utils.findRequiredViewAsType(source, R.id.sample_inc_amount, "field 'sampleIncAmount'", TextView.class);
        // Throws if salesLv is missing or is not a ListView.
        target.salesLv = Utils.findRequiredViewAsType(source, R.id.salesLv, "field 'salesLv'", ListView.class);
    }

    @Override
    public void unbind() {
        PayableDueReportFrag target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.salesLv = null;
    }
}
