/*
 * Binds NotificationActivity's order list and its two tab headers to the layout, and sends clicks
 * on either header to onViewClicked. The header views are also kept here so that unbind can detach
 * their click listeners after clearing the activity's fields. A second unbind throws.
 */
package com.brarenix.restaurant.common.notification;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;
    /**
     * Kept only so unbind can remove the click listener; the activity's own field is cleared
     * separately.
     */
    private View viewGenNotifBtn;
    private View viewOrderNotifBtn;

    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        this.target = target;
        target.listViewOrder = Utils.findRequiredViewAsType(source, R.id.listView_order, "field 'listViewOrder'", ListView.class);
        View view;
        // The view is fetched untyped so it can be both cast for the field and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.genNotifBtn, "field 'genNotifBtn' and method 'onViewClicked'");
        this.viewGenNotifBtn = view;
        target.genNotifBtn = Utils.castView(view, R.id.genNotifBtn, "field 'genNotifBtn'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables them,
        // so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderNotifBtn, "field 'orderNotifBtn' and method 'onViewClicked'");
        this.viewOrderNotifBtn = view;
        target.orderNotifBtn = Utils.castView(view, R.id.orderNotifBtn, "field 'orderNotifBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listViewOrder = null;
        target.genNotifBtn = null;
        target.orderNotifBtn = null;

        // Detaching the listeners drops the views' references to the anonymous classes that point
        // back to the activity.
        viewGenNotifBtn.setOnClickListener(null);
        viewGenNotifBtn = null;
        viewOrderNotifBtn.setOnClickListener(null);
        viewOrderNotifBtn = null;
    }
}
