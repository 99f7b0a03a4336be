/*
 * When the dialog it is attached to is dismissed, asks the activity to request the READ_CONTACTS
 * permission.
 */
package app.main.listeners;

import android.Manifest;
import android.content.DialogInterface;

import com.brarenix.restaurant.common.activity.MainActivity;

public class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public PermissionDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The user's answer comes back to the activity's onRequestPermissionsResult tagged with
        // request code 101.
        activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 101);
    }
}
