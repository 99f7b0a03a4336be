package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.profile.ProfileFrag;
import com.brarenix.restaurant.common.verification.VerificationMainActivity;
import com.suke.widget.SwitchButton;

import app.prefs.SessionPrefs;

public class SwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final ProfileFrag frag;

    public SwitchListener(ProfileFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // checked = seller (shop) mode; MainActivity is rebuilt for the new mode
        Activity activity = frag.getActivity();
        // A detached fragment has no activity, so the change is dropped.
        if (activity == null) {
            return;
        }
        // only the shop owner (user type 2) changes the mode; staff keep theirs
        if (activity.getSharedPreferences("Session", Context.MODE_PRIVATE).getInt("user_type", 0) == VerificationMainActivity.OWNER_TYPE) {
            SessionPrefs.setSellerMode(activity, isChecked ? 1 : 0);
        }
        // The restart runs for every user type, so a non-owner sees the app rebuilt with the mode
        // unchanged.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
