/*
 * Shows the activity's btnsLay while the watched database location holds no data and hides it as
 * soon as any data exists, re-evaluating on every change. A cancelled read leaves the visibility
 * unchanged. btnsLay must already be initialized when the first callback arrives.
 */
package app.notification;

import android.view.View;
import android.widget.LinearLayout;

import com.brarenix.restaurant.common.notification.OrderNotifDetailsAct;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ButtonVisibilityListener implements ValueEventListener {
    public final OrderNotifDetailsAct activity;

    public ButtonVisibilityListener(OrderNotifDetailsAct ctx) {
        activity = ctx;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            activity.btnsLay.setVisibility(View.GONE);
        } else {
            activity.btnsLay.setVisibility(View.VISIBLE);
        }
    }
}
