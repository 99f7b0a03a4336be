package com.brarenix.restaurant.common.notification;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class NotificationActivity_ViewBinding implements Unbinder {

    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        target.listViewOrder = Utils.findRequiredViewAsType(source, R.id.listView_order, "field 'listViewOrder'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.genNotifBtn, "field 'genNotifBtn' and method 'onViewClicked'");
        target.genNotifBtn = Utils.castView(view, R.id.genNotifBtn, "field 'genNotifBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderNotifBtn, "field 'orderNotifBtn' and method 'onViewClicked'");
        target.orderNotifBtn = Utils.castView(view, R.id.orderNotifBtn, "field 'orderNotifBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

}
