/*
 * Checks connectivity through ConnectivityManager. When there is none, it fills a d_2 builder with
 * texts, an icon and a button callback, then calls its a(). The callback checks the network again
 * each time it runs: it dismisses the dialog once a connection exists and otherwise opens the
 * system Settings screen. The context is kept for the checker's whole lifetime and is used both
 * for system services and for starting activities.
 */
package app.navigation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.brarenix.restaurant.R;

import e.g.a.a_2.d_2;
import e.g.a.a_2.f_2;
import e.g.a.a_2.g_2;

public class NetworkChecker {
    public Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public void showNoInternetDialog() {
        // With a network available, the builder is never created.
        if (!isNetworkAvailable()) {
            d_2 builder = new d_2(context);
            builder.m = R.color.white;
            builder.r = R.drawable.internetconnection;
            builder.e_4 = "No Internet";
            builder.f = "Cannot connect to the server";
            builder.g = builder.s.getString(R.string.noconnection);
            builder.c = "Connect Now";
            builder.w = true;
            builder.l = R.color.colorPrimaryDark; //button background color
            builder.h = new f_2() {
                @Override
                public void a(View v, Dialog dialog) {
                    // Because the check is repeated at tap time, the same button either closes the
                    // dialog or sends the user to Settings.
                    if (isNetworkAvailable()) {
                        dialog.dismiss();
                    } else {
                        Intent dialogIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                        // NEW_TASK is needed because the stored context may not be an Activity,
                        // and starting an activity from a non-Activity context without this flag
                        // throws.
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(dialogIntent);
                    }
                }
            };
            g_2 gravity = g_2.CENTER;
            builder.v = gravity;
            builder.t = gravity;
            builder.u = gravity;
            builder.a();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network. A network that is
        // still connecting counts as available and suppresses the dialog.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
