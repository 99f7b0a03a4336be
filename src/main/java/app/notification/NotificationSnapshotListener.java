/*
 * Rebuilds the activity's general notification list from the notification child of a realtime
 * database snapshot; each child becomes a NotificationPojo with its key as id plus its title and
 * desc values.
 */
package app.notification;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.brarenix.restaurant.common.notification.NotificationActivity;
import com.brarenix.restaurant.common.notification.NotificationPojo;

public class NotificationSnapshotListener implements ValueEventListener {
    public final NotificationActivity activity;

    public NotificationSnapshotListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first makes each snapshot replace the list instead of adding to earlier
        // results.
        activity.generalNotifications.clear();
        if (dataSnapshot.child("notification").exists()) {
            Log.d("notify_snap", dataSnapshot.child("notification").toString());
            for (DataSnapshot snapshot: dataSnapshot.child("notification").getChildren()) {
                String _id = snapshot.getKey().toString();
                Log.d("notify_id", _id);
                // Each entry needs title and desc children; a missing one gives a null value, and
                // toString on it throws.
                String title = snapshot.child("title").getValue().toString();
                String desc = snapshot.child("desc").getValue().toString();

                activity.generalNotifications.add(new NotificationPojo(_id, title, desc));
                // A fresh adapter is attached after each added entry, so the one attached after
                // the last entry covers the whole list.
                ArrayAdapter<NotificationPojo> adapter = new NotificationAdapter(activity, activity.generalNotifications);
                activity.notifListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            // With no notification node, the cleared list is attached so earlier rows disappear
            // from the view.
            activity.notifListView.setAdapter(new NotificationAdapter(activity, activity.generalNotifications));
        }
    }
}
