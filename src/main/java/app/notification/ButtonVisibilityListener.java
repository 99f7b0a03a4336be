package app.notification;

import android.view.View;
import android.widget.LinearLayout;

import com.brarenix.restaurant.common.notification.OrderNotifDetailsAct;

import e.i.c.k.a_2;
import e.i.c.k.b_2;
import e.i.c.k.s;

public class ButtonVisibilityListener implements s {
    public final OrderNotifDetailsAct activity;

    public ButtonVisibilityListener(OrderNotifDetailsAct ctx) {
        activity = ctx;
    }

    @Override
    public void a(b_2 databaseError) {

    }

    @Override
    public void b(a_2 dataSnapshot) {
        if (dataSnapshot.b()) {
            activity.btnsLay.setVisibility(View.GONE);
        } else {
            activity.btnsLay.setVisibility(View.VISIBLE);
        }
    }
}
