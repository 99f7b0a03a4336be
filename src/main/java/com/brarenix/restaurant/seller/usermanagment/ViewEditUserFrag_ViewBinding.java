/*
 * Connects ViewEditUserFrag's toolbar and list to the inflated layout and clears them on unbind.
 * The constructor also checks that the toolbarwrap and empty_notification views exist with the
 * expected types, but does not store them.
 */
package com.brarenix.restaurant.seller.usermanagment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.brarenix.restaurant.R;

public class ViewEditUserFrag_ViewBinding implements Unbinder {
    private ViewEditUserFrag target;

    @UiThread
    public ViewEditUserFrag_ViewBinding(ViewEditUserFrag target, View source) {
        this.target = target;

        target.toolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);
        // Checked only, so the bind fails early if the layout lacks this AppBarLayout.
        Utils.findRequiredViewAsType(source, R.id.toolbarwrap, "field 'toolbarwrap'", AppBarLayout.class);
        target.incomeCoaLv = Utils.findRequiredViewAsType(source, R.id.incomeCoaLv, "field 'incomeCoaLv'", ListView.class);
        Utils.findRequiredViewAsType(source, R.id.empty_notification, "field 'emptyNotification'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        ViewEditUserFrag target = this.target;
        // A second unbind throws instead of clearing bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // There are no click listeners to detach, so unbind only needs to null the two fields it
        // set.
        target.toolbar1 = null;
        target.incomeCoaLv = null;
    }
}
