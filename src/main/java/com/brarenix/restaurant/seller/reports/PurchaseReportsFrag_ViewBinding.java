/*
 * Binds the ListView with id salesLv into PurchaseReportsFrag.purchaseLv. unbind does nothing, so
 * the field keeps its view afterwards.
 */
package com.brarenix.restaurant.seller.reports;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class PurchaseReportsFrag_ViewBinding implements Unbinder
{
    public PurchaseReportsFrag_ViewBinding(PurchaseReportsFrag target, View source)
    {
        target.purchaseLv = Utils.findRequiredViewAsType(source, R.id.salesLv, "field 'purchaseLv'", ListView.class);
    }

    @Override
    public void unbind()
    {
    }
}
