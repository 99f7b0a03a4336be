package com.brarenix.restaurant.seller.reports;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class PayableDueReportFrag_ViewBinding implements Unbinder {
    public PayableDueReportFrag_ViewBinding(PayableDueReportFrag target, View source) {
        target.toolbar = Utils.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        TextView sampleIncDate = Utils.c(source, R.id.sample_inc_date, "field 'sampleIncDate'", TextView.class);
        TextView sampleIncName = Utils.c(source, R.id.sample_inc_name, "field 'sampleIncName'", TextView.class);
        TextView sampleIncDesc = Utils.c(source, R.id.sample_inc_desc, "field 'sampleIncDesc'", TextView.class);
        TextView sampleIncAmount = Utils.c(source, R.id.sample_inc_amount, "field 'sampleIncAmount'", TextView.class);
        target.salesLv = Utils.c(source, R.id.salesLv, "field 'salesLv'", ListView.class);
    }
}
