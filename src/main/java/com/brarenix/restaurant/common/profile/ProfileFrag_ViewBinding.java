/*
 * Connects the profile screen layout to a ProfileFrag. The constructor finds each required view by
 * id, stores it in the fragment's public fields and wires the edit button to open an
 * EditProfileFrag. unbind clears the assigned fields and the edit button's listener, and may run
 * only once.
 */
package com.brarenix.restaurant.common.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;
import com.suke.widget.SwitchButton;

import app.navigation.CommonUtils;
import util.text.StringUtils;

import java.util.HashMap;

public class ProfileFrag_ViewBinding implements Unbinder {
    private ProfileFrag target;
    /**
     * Kept so unbind can remove the click listener from the edit button.
     */
    private View editProfileView;

    public ProfileFrag_ViewBinding(ProfileFrag target, View source) {
        this.target = target;
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.header_cover_image, "field 'coverIv'", ImageView.class);
        target.profileIv = Utils.findRequiredViewAsType(source, R.id.shop_profile_photo, "field 'profileIv'", ImageView.class);

        View editProfileView = Utils.findRequiredView(source, R.id.editProfileBtn, "field 'editProfileBtn' and method 'onViewClicked'");
        this.editProfileView = editProfileView;
        ImageView editProfileBtn = Utils.castView(editProfileView, R.id.editProfileBtn, "field 'editProfileBtn'", ImageView.class);
        // Debounced through ButterKnife's listener, so clicks arriving before its posted re-enable
        // has run are ignored and a quick double tap opens the edit screen once.
        editProfileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The id test matches the one view this listener is attached to.
                if (v.getId() == R.id.editProfileBtn) {
                    // A new EditProfileFrag and a map with "from" set to "main" are handed to
                    // CommonUtils.replaceFragmentWithArgs along with the fragment's context.
                    HashMap map = StringUtils.buildMap("from", "main");
                    CommonUtils.replaceFragmentWithArgs(target.getContext(), new EditProfileFrag(), map);
                }
            }
        });

        target.userProfileName = Utils.findRequiredViewAsType(source, R.id.user_profile_name, "field 'userProfileName'", TextView.class);
        target.userProfileShopName = Utils.findRequiredViewAsType(source, R.id.user_profile_shop_name, "field 'userProfileShopName'", TextView.class);
        RelativeLayout profileLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'profileLayout'", RelativeLayout.class);
        target.shopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shopType'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.tradeLicense = Utils.findRequiredViewAsType(source, R.id.tradeLicense, "field 'tradeLicense'", TextView.class);
        target.nid = Utils.findRequiredViewAsType(source, R.id.nid, "field 'nid'", TextView.class);
        SwitchButton switchButton = Utils.findRequiredViewAsType(source, R.id.available_switch, "field 'availableSwitch'", SwitchButton.class);
        target.availableSwitchCv = Utils.findRequiredViewAsType(source, R.id.available_switch_cv, "field 'availableSwitchCv'", CardView.class);
        target.emailTv = Utils.findRequiredViewAsType(source, R.id.emailTv, "field 'emailTv'", TextView.class);
        target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
        target.bankAcTypeTv = Utils.findRequiredViewAsType(source, R.id.bankAcTypeTv, "field 'bankAcTypeTv'", TextView.class);
        target.bankAcNoTv = Utils.findRequiredViewAsType(source, R.id.bankAcNoTv, "field 'bankAcNoTv'", TextView.class);
        target.branchTv = Utils.findRequiredViewAsType(source, R.id.branchTv, "field 'branchTv'", TextView.class);
        target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbarName, "field 'toolbarName'", TextView.class);
        ImageView notifIv = Utils.findRequiredViewAsType(source, R.id.notifIv, "field 'notifIv'", ImageView.class);
        Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        SwitchButton swButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);

        target.shopTypeCv = Utils.findRequiredViewAsType(source, R.id.shopTypeCv, "field 'shopTypeCv'", CardView.class);
        target.tradeCv = Utils.findRequiredViewAsType(source, R.id.tradeCv, "field 'tradeCv'", CardView.class);
        target.nidCv = Utils.findRequiredViewAsType(source, R.id.nidCv, "field 'nidCv'", CardView.class);
        target.bankDetailsLay = Utils.findRequiredViewAsType(source, R.id.bankDetailsLay, "field 'bankDetailsLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProfileFrag target = this.target;
        // A second call throws IllegalStateException, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears only the fields this constructor assigned; sellerProfile and the Firestore
        // references on ProfileFrag are left untouched.
        target.coverIv = null;
        target.profileIv = null;
        target.userProfileName = null;
        target.userProfileShopName = null;
        target.shopType = null;
        target.address = null;
        target.tradeLicense = null;
        target.nid = null;
        target.availableSwitchCv = null;
        target.emailTv = null;
        target.bankNameTv = null;
        target.bankAcTypeTv = null;
        target.bankAcNoTv = null;
        target.branchTv = null;
        target.toolbarName = null;
        target.shopTypeCv = null;
        target.tradeCv = null;
        target.nidCv = null;
        target.bankDetailsLay = null;

        // The listener is removed before the reference is dropped, since the view can't be reached
        // through this object afterwards.
        editProfileView.setOnClickListener(null);
        editProfileView = null;
    }
}
