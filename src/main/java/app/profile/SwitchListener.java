package app.profile;

import com.brarenix.restaurant.common.profile.ProfileFrag;
import com.suke.widget.SwitchButton;

public class SwitchListener implements SwitchButton.d_2 {
    public final ProfileFrag frag;

    public SwitchListener(ProfileFrag frag) {
        this.frag = frag;
    }
}
