package com.brarenix.restaurant.common.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.brarenix.restaurant.R;
import com.suke.widget.SwitchButton;

import app.navigation.CommonUtils;
import shared.util.StringUtils;

import java.util.HashMap;

public class ProfileFrag_ViewBinding implements Unbinder {
    public ProfileFrag_ViewBinding(ProfileFrag target, View source) {
        target.coverIv = c_2.c(source, R.id.header_cover_image, "field 'coverIv'", ImageView.class);
        target.profileIv = c_2.c(source, R.id.shop_profile_photo, "field 'profileIv'", ImageView.class);

        View editProfileView = c_2.b(source, R.id.editProfileBtn, "field 'editProfileBtn' and method 'onViewClicked'");
        ImageView editProfileBtn = c_2.a(editProfileView, R.id.editProfileBtn, "field 'editProfileBtn'", ImageView.class);
        editProfileView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                if (v.getId() == R.id.editProfileBtn) {
                    HashMap map = StringUtils.mapOf("from", "main");
                    CommonUtils.openFragment(target.l(), new EditProfileFrag(), map);
                }
            }
        });

        target.userProfileName = c_2.c(source, R.id.user_profile_name, "field 'userProfileName'", TextView.class);
        target.userProfileShopName = c_2.c(source, R.id.user_profile_shop_name, "field 'userProfileShopName'", TextView.class);
        RelativeLayout profileLayout = c_2.c(source, R.id.profile_layout, "field 'profileLayout'", RelativeLayout.class);
        target.shopType = c_2.c(source, R.id.shop_type, "field 'shopType'", TextView.class);
        target.address = c_2.c(source, R.id.address, "field 'address'", TextView.class);
        target.tradeLicense = c_2.c(source, R.id.tradeLicense, "field 'tradeLicense'", TextView.class);
        target.nid = c_2.c(source, R.id.nid, "field 'nid'", TextView.class);
        SwitchButton switchButton = c_2.c(source, R.id.available_switch, "field 'availableSwitch'", SwitchButton.class);
        target.availableSwitchCv = c_2.c(source, R.id.available_switch_cv, "field 'availableSwitchCv'", CardView.class);
        target.emailTv = c_2.c(source, R.id.emailTv, "field 'emailTv'", TextView.class);
        target.bankNameTv = c_2.c(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
        target.bankAcTypeTv = c_2.c(source, R.id.bankAcTypeTv, "field 'bankAcTypeTv'", TextView.class);
        target.bankAcNoTv = c_2.c(source, R.id.bankAcNoTv, "field 'bankAcNoTv'", TextView.class);
        target.branchTv = c_2.c(source, R.id.branchTv, "field 'branchTv'", TextView.class);
        target.toolbarName = c_2.c(source, R.id.toolbarName, "field 'toolbarName'", TextView.class);
        ImageView notifIv = c_2.c(source, R.id.notifIv, "field 'notifIv'", ImageView.class);
        Toolbar toolbar = c_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        SwitchButton swButton = c_2.c(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);

        target.shopTypeCv = c_2.c(source, R.id.shopTypeCv, "field 'shopTypeCv'", CardView.class);
        target.tradeCv = c_2.c(source, R.id.tradeCv, "field 'tradeCv'", CardView.class);
        target.nidCv = c_2.c(source, R.id.nidCv, "field 'nidCv'", CardView.class);
        target.bankDetailsLay = c_2.c(source, R.id.bankDetailsLay, "field 'bankDetailsLay'", LinearLayout.class);
    }
}
