/*
 * Looks up the selected order's products for the seller under order, keyed first by
 * SessionPrefs.getSellerMobile and then by AppState.selectedPosition. It passes each product's id
 * and quantity to OrderNotifDetailsAct.addProductToOrder.
 */
package app.notification;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.brarenix.restaurant.common.notification.OrderNotifDetailsAct;
import com.brarenix.restaurant.common.notification.OrderProductModel;

import app.prefs.SessionPrefs;
import app.navigation.AppState;

public class OrderProductsListener implements ValueEventListener {

    public final OrderNotifDetailsAct activity;

    public OrderProductsListener(OrderNotifDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Only the seller node is checked; if the selected position has no entry, getChildren
        // returns nothing and no product is added.
        if (dataSnapshot.child("order").child(SessionPrefs.getSellerMobile(activity)).exists()) {
            // selectedPosition is turned into a string child key, so position 2 reads the child
            // named "2".
            Iterable<DataSnapshot> snaps = dataSnapshot.child("order").child(SessionPrefs.getSellerMobile(activity)).child(String.valueOf(AppState.selectedPosition)).child("products").getChildren();
            for (DataSnapshot productSnapshot : snaps) {
                Log.d("prod_snap_test", productSnapshot.toString());
                OrderProductModel product = productSnapshot.getValue(OrderProductModel.class);
                OrderNotifDetailsAct.addProductToOrder(activity, product.getProduct_id(), product.getQuantity());
            }
        }
    }
}
