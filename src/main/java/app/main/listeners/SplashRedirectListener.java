package app.main.listeners;

import com.brarenix.restaurant.common.activity.SplashActivity;

import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import e.i.c.k.a_2;
import e.i.c.k.b_2;
import e.i.c.k.s;

public class SplashRedirectListener implements s {
    public final SplashActivity activity;

    public SplashRedirectListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 node) {
        if (node.a("package").a(SessionPrefs.getSellerMobile(activity)).b()) {
            String packageType = node.a("package").a(SessionPrefs.getSellerMobile(activity))
                    .a("package_type").e().toString();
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
    public void a(b_2 error) {
    }
}
