/*
 * Connects all ten views of OrderNotifDetailsAct to its public fields from the given root view and
 * clears all ten on unbind. Every lookup is required, so a layout that lacks one of these ids, or
 * holds a view of another type, fails at bind time with the named field in the message.
 */
package com.brarenix.restaurant.common.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class OrderNotifDetailsAct_ViewBinding implements Unbinder {
    private OrderNotifDetailsAct target;

    public OrderNotifDetailsAct_ViewBinding(OrderNotifDetailsAct target, View source) {
        this.target = target;
        target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.orderNoTv, "field 'orderNoTv'", TextView.class);
        target.paymentStatusTv = Utils.findRequiredViewAsType(source, R.id.paymentStatusTv, "field 'paymentStatusTv'", TextView.class);
        target.txIdTv = Utils.findRequiredViewAsType(source, R.id.txIdTv, "field 'txIdTv'", TextView.class);
        target.productLv = Utils.findRequiredViewAsType(source, R.id.productLv, "field 'productLv'", ListView.class);
        target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.customerNameTv, "field 'customerNameTv'", TextView.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
        target.mobNbTv = Utils.findRequiredViewAsType(source, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);
        target.emailTv = Utils.findRequiredViewAsType(source, R.id.emailTv, "field 'emailTv'", TextView.class);
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
        // btnsLay must be a LinearLayout or a subclass of it in the layout.
        target.btnsLay = Utils.findRequiredViewAsType(source, R.id.btnsLay, "field 'btnsLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderNotifDetailsAct target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views.
        target.orderNoTv = null;
        target.paymentStatusTv = null;
        target.txIdTv = null;
        target.productLv = null;
        target.customerNameTv = null;
        target.locationTv = null;
        target.mobNbTv = null;
        target.emailTv = null;
        target.totalPriceTv = null;
        target.btnsLay = null;
    }
}
