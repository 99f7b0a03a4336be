/*
 * Handles a tap in a language-choice dialog. Item 0 switches the activity to "bn" and item 1 to
 * "en"; each saves the choice through LanguagePrefs and restarts the app from SplashActivity. Any
 * other index only closes the dialog.
 */
package app.main.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.activity.SplashActivity;

import app.language.LanguagePrefs;

public class LanguageDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LanguageDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // "which" is the index of the tapped item, so these cases must follow the order of the
        // items in the dialog's list.
        switch (which) {
            case 0:
                activity.setLocale("bn");
                LanguagePrefs.setLanguage(activity, "bn");
                activity.startActivity(new Intent(activity, SplashActivity.class));
                // Finishing here takes the current screen off the back stack, so Back does not
                // return to it in the old language.
                activity.finish();
                break;
            case 1:
                activity.setLocale("en");
                LanguagePrefs.setLanguage(activity, "en");
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
                break;
            default:
                break;
        }
        // Runs for every index, including ones with no case.
        dialogInterface.dismiss();
    }
}
