package com.brarenix.restaurant.seller.products.allreports;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class ReportsMainFrag_ViewBinding implements Unbinder {
    public ReportsMainFrag_ViewBinding(ReportsMainFrag target, View source) {
        target.allReportsRv = Utils.findRequiredViewAsType(source,R.id.allReportsRv,"field 'allReportsRv'", RecyclerView.class);
    }

}
