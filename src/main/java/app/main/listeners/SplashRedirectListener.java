/*
 * Reads a database snapshot and stores the seller's package level in PackPrefs. It looks for a
 * "package" entry keyed by the seller mobile held in SessionPrefs. When that entry exists, its
 * package_type is saved as 2, 3 or, for any other value, 1. Nothing is stored when the entry is
 * missing or the read is cancelled.
 */
package app.main.listeners;

import com.brarenix.restaurant.common.activity.SplashActivity;

import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class SplashRedirectListener implements ValueEventListener {
    public final SplashActivity activity;

    public SplashRedirectListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot node) {
        // The snapshot root is expected to hold a "package" child with one entry per seller
        // mobile.
        if (node.child("package").child(SessionPrefs.getSellerMobile(activity)).exists()) {
            String packageType = node.child("package").child(SessionPrefs.getSellerMobile(activity))
                    .child("package_type").getValue().toString();
            // These are string comparisons, so a package_type of "2" maps to 2, while "5" or "1"
            // both fall through to 1.
            if (packageType.equals("2")) {
                PackPrefs.setPackKey(activity, 2);
            } else if (packageType.equals("3")) {
                PackPrefs.setPackKey(activity, 3);
            } else {
                PackPrefs.setPackKey(activity, 1);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
