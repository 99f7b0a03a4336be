/*
 * Responds to a Realtime Database read by offering an app update. When the "release" node exists
 * and its status is "1", it compares the released version_code with the installed versionCode. If
 * the release is newer, it shows an update dialog with the release title, version name and new
 * features. The dialog's button code saves the offered code in "MySharedPref" and opens the app's
 * store page, while cancelled reads are ignored.
 */
package app.update;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brarenix.restaurant.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class UpdateChecker implements ValueEventListener {

    /**
     * Context used to read package info, show the dialog, write preferences and start the store
     * activity.
     */
    public final Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    @Override
    public void onDataChange(DataSnapshot response) {

        Log.d("check_release", response.toString());
        // Status is compared as text, so only the exact string "1" enables the version check.
        if (response.child("release").exists() &&
                response.child("release").child("status").getValue().toString().equals("1")) {

            String version_title = response.child("release").child("version_title").getValue().toString();
            String new_features = response.child("release").child("new_features").getValue().toString();

            final String version_code = response.child("release").child("version_code").getValue().toString();
            String version_name = response.child("release").child("version_name").getValue().toString();


            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // versionCode is the integer build number of the installed package.
            int version_number_sys = packageInfo.versionCode ;



            Log.d("version_code", version_code);
            Log.d("version_number_sys", String.valueOf(version_number_sys));
            // offer the update only when the released version is newer than the installed one
            if (
                    Double.parseDouble(version_code) >
                      Double.parseDouble(String.valueOf(version_number_sys))
            ){

                // Reached only for a newer release. For example, a released "15" against an
                // installed 14 gives 15.0 > 14.0, while equal or lower codes skip the dialog.
                e.g.a.a_2.d_2 dialogBuilder = new e.g.a.a_2.d_2(context);
                dialogBuilder.m = R.color.white;
                dialogBuilder.r = R.drawable.internetconnection;
                dialogBuilder.e_4 = version_title;
                dialogBuilder.f = "Version: " + version_name;
                dialogBuilder.g = "New Features: " + new_features;
                dialogBuilder.c = "Update Now";
                dialogBuilder.w = false;
                dialogBuilder.l = R.color.colorPrimaryDark;
                // The anonymous class records version_code under "code" in "MySharedPref" and then
                // opens the store listing. A failed save only shows a toast and does not stop the
                // store launch.
                dialogBuilder.h = new e.g.a.a_2.f_2() {
                            @Override
                            public void a(View v, Dialog dialog1) {


                                try {
                                    //save data
                                    SharedPreferences.Editor editor;
                                    editor = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit();
                                    editor.putString("code", version_code);
                                    editor.apply();

                                } catch (Exception e) {
                                    Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                                }

                                try {
                                    // The market: URI needs an app that handles it; without one
                                    // ActivityNotFoundException is thrown and the https store page
                                    // is opened instead.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                                } catch (ActivityNotFoundException anfe) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                                }

                            }
                        };
                dialogBuilder.v = e.g.a.a_2.g_2.CENTER;
                dialogBuilder.t = e.g.a.a_2.g_2.CENTER;
                dialogBuilder.u = e.g.a.a_2.g_2.CENTER;
                dialogBuilder.a();
            }

        }
    }

    /**
     * Read errors are ignored, so no dialog appears and nothing is logged.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }

}
