/*
 * Turns a realtime database snapshot of orders into the activity's order list. Each direct child's
 * key becomes the id; its customer_id, order_no, payment_status and tx_id values are read, and its
 * products children are mapped to OrderProductModel objects. The list is cleared, refilled and
 * attached to listViewOrder through NotificationAdapter2.
 */
package app.notification;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.brarenix.restaurant.common.notification.NotificationActivity;
import com.brarenix.restaurant.common.notification.OrderNotifyModel;
import com.brarenix.restaurant.common.notification.OrderProductModel;

import java.util.ArrayList;

public class OrderNotificationListener implements ValueEventListener {
    public final NotificationActivity activity;

    public OrderNotificationListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        activity.orderNotifications.clear();
        if (dataSnapshot.exists()) {
            Log.d("order_notify_snap", dataSnapshot.toString());
            // Iterates the snapshot's direct children, unlike NotificationSnapshotListener, which
            // looks under a notification child.
            for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                String _id = snapshot.getKey().toString();
                Log.d("order_notify_id", _id);
                String customer_id = snapshot.child("customer_id").getValue().toString();
                String order_no = snapshot.child("order_no").getValue().toString();
                // getValue(Integer.class) is unboxed into an int, so every order must have
                // payment_status; a missing value throws a NullPointerException.
                int pay_status = snapshot.child("payment_status").getValue(Integer.class);
                String tx_id = snapshot.child("tx_id").getValue().toString();

                ArrayList<OrderProductModel> productModelArrayList = new ArrayList<>();
                for (DataSnapshot productSnapshot : snapshot.child("products").getChildren()) {
                    Log.d("prodSnap", productSnapshot.toString());
                    // Firebase maps each product child onto OrderProductModel by field name, which
                    // requires that class to have a no-argument constructor.
                    OrderProductModel product = productSnapshot.getValue(OrderProductModel.class);
                    productModelArrayList.add(product);
                }

                activity.orderNotifications.add(new OrderNotifyModel(_id, customer_id, order_no, pay_status, tx_id, productModelArrayList));
                ArrayAdapter<OrderNotifyModel> adapter = new NotificationAdapter2(activity, activity.orderNotifications);
                activity.listViewOrder.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            // With no orders, the emptied list is attached so the view shows no rows.
            activity.listViewOrder.setAdapter(new NotificationAdapter2(activity, activity.orderNotifications));
        }
    }
}
