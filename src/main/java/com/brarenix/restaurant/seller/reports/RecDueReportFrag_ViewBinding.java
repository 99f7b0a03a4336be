/*
 * Binds the ListView with id salesLv into RecDueReportFrag.salesLv. unbind does nothing, so the
 * field keeps its view afterwards.
 */
package com.brarenix.restaurant.seller.reports;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class RecDueReportFrag_ViewBinding implements Unbinder
{
    public RecDueReportFrag_ViewBinding(RecDueReportFrag target, View source)
    {
        target.salesLv = Utils.findRequiredViewAsType(source, R.id.salesLv, "field 'salesLv'", ListView.class);
    }

    @Override
    public void unbind()
    {
    }
}
