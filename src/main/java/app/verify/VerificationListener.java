package app.verify;

import android.util.Log;
import android.widget.Toast;

import com.brarenix.restaurant.common.verification.VerificationMainActivity;

import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.g_2;

public class VerificationListener implements d_2<g_2> {

    public final VerificationMainActivity activity;

    @Override
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot found");

                String password = document.c("pin").toString();
                Log.d("check", "user_exist");
                activity.userExists = true;
                activity.startFlow("forget");

            } else {
                Log.d("check", "user_does_not_exist");
                activity.userExists = false;
                Toast.makeText(activity, "No account found by this number!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }

    public VerificationListener(VerificationMainActivity activity) {
        this.activity = activity;
    }
}
