/*
 * Assigns the report list RecyclerView into `ReportsMainFrag` when binding and clears it in
 * `unbind`. A second `unbind` throws because the target is already null.
 */
package com.brarenix.restaurant.seller.products.allreports;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class ReportsMainFrag_ViewBinding implements Unbinder {
    private ReportsMainFrag target;

    public ReportsMainFrag_ViewBinding(ReportsMainFrag target, View source) {
        this.target = target;
        // Binding fails with an exception if the layout lacks a RecyclerView with this id.
        target.allReportsRv = Utils.findRequiredViewAsType(source,R.id.allReportsRv,"field 'allReportsRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReportsMainFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allReportsRv = null;
    }
}
