/*
 * Binds the fragment's list view: the constructor looks up R.id.salesLv in the given root view and
 * stores it, and unbind clears it.
 */
package com.brarenix.restaurant.seller.reports;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class SalesReportFrag_ViewBinding implements Unbinder {
    private SalesReportFrag target;

    public SalesReportFrag_ViewBinding(SalesReportFrag frag, View view) {
        this.target = frag;
        frag.salesLv = Utils.findRequiredViewAsType(view, R.id.salesLv, "field 'salesLv'", ListView.class);
    }

    @Override
    public void unbind() {
        // The null check makes a second unbind call do nothing.
        if (target != null) {
            target.salesLv = null;
            target = null;
        }
    }
}
