/*
 * Watches two Realtime Database paths and starts NotifService from their changes. attach keeps the
 * live listeners in static fields so that the next call can detach them before registering new
 * ones. Both listeners run the same onDataChange, which tells them apart by the snapshot key.
 * isOpened checks an order against SQLite on the thread the callback runs on.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.brarenix.restaurant.common.model.GenNotifModel;
import com.brarenix.restaurant.common.notification.NotifService;
import com.brarenix.restaurant.common.notification.NotificationPojo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import app.database.DatabaseHelper;
import app.prefs.SessionPrefs;

/**
 * Starts NotifService (MainActivity.onCreate attaches it to RTDB "notification" and, for a seller, "order/<mobile>"):
 * for each general notice without seen_by/<mobile> (the service then marks it seen), and for the newest order
 * the seller has not opened yet (NotificationAdapter2 records opened orders in SQLite general_notification).
 */
public class NotifServiceStarter implements ValueEventListener {
    /**
     * Static so attach can find the previous listeners. notices is set after any attach; orders is
     * set only after a seller attach.
     */
    public static NotifServiceStarter notices, orders;
    /**
     * Kept because the orders listener must be removed from the same path it was added to, and
     * that path depends on the seller mobile at that time.
     */
    public static DatabaseReference ordersRef;

    public final Context context;

    /** One pair of listeners per app: a MainActivity launch replaces those an earlier launch left. */
    public static void attach(Context context, boolean seller) {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        if (notices != null) {
            // The old listener is detached first, so a relaunch does not leave two listeners each
            // starting the service for one change.
            root.child("notification").removeEventListener(notices);
        }
        if (orders != null) {
            ordersRef.removeEventListener(orders);
            // Cleared so a later non-seller attach does not remove it a second time.
            orders = null;
        }
        // The application context outlives the calling activity, so the static field holds no
        // activity.
        notices = new NotifServiceStarter(context.getApplicationContext());
        root.child("notification").addValueEventListener(notices);
        if (seller) {
            orders = new NotifServiceStarter(context.getApplicationContext());
            ordersRef = root.child("order").child(SessionPrefs.getSellerMobile(context));
            ordersRef.addValueEventListener(orders);
        }
    }

    public NotifServiceStarter(Context context) {
        this.context = context;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The notices listener gets a snapshot keyed "notification"; the orders listener gets one
        // keyed by the seller mobile and falls through to the order branch.
        if ("notification".equals(snapshot.getKey())) {
            for (DataSnapshot notice : snapshot.getChildren()) {
                // Each unseen notice starts the service on its own, with a one-element list. Every
                // change delivers the whole node, so a notice is sent again on each change until
                // its seen_by gains the mobile.
                if (!notice.child("seen_by").child(SessionPrefs.getSellerMobile(context)).exists()) {
                    ArrayList<NotificationPojo> notices = new ArrayList<>();
                    notices.add(new NotificationPojo(notice.getKey(),
                            String.valueOf(notice.child("title").getValue()), String.valueOf(notice.child("desc").getValue())));
                    context.startService(new Intent(context, NotifService.class).putExtra("notif_al", notices));
                }
            }
            return;
        }
        // The last child in iteration is taken as newest. Firebase iterates by key order, so of
        // the keys 7, 12 and abc it picks abc.
        DataSnapshot newest = null;
        for (DataSnapshot order : snapshot.getChildren()) {
            newest = order;
        }
        // Only the newest order can start the service; if its key is already in
        // general_notification, nothing is started.
        if (newest != null && !isOpened(newest.getKey())) {
            GenNotifModel model = new GenNotifModel();
            model.setCustomer_id(String.valueOf(newest.child("customer_id").getValue()));
            model.setOrder_no(String.valueOf(newest.child("order_no").getValue()));
            ArrayList<GenNotifModel> orders = new ArrayList<>();
            orders.add(model);
            context.startService(new Intent(context, NotifService.class).putExtra("from", "order")
                    .putParcelableArrayListExtra("order_notif_al", orders));
        }
    }

    /**
     * True when general_notification has a row whose _id equals the order key.
     */
    public final boolean isOpened(String orderKey) {
        DatabaseHelper helper = new DatabaseHelper(context);
        // try-with-resources closes the cursor before the finally block closes the helper.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT _id FROM general_notification WHERE _id = ?", new String[]{orderKey})) {
            return cursor.moveToFirst();
        } finally {
            helper.close();
        }
    }

    /**
     * Errors are ignored; no service is started for them.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
