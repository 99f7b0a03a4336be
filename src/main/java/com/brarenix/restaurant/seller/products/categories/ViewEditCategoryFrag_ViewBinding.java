/*
 * Assigns `toolbar1` and `incomeCoaLv` into `ViewEditCategoryFrag` and clears them in `unbind`,
 * which throws if called twice. `toolbarwrap` and `empty_notification` are also looked up as
 * required views, so the layout must contain them even though they are not stored.
 */
package com.brarenix.restaurant.seller.products.categories;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.brarenix.restaurant.R;

public class ViewEditCategoryFrag_ViewBinding implements Unbinder {
    private ViewEditCategoryFrag target;

    public ViewEditCategoryFrag_ViewBinding(ViewEditCategoryFrag target, View source) {
        this.target = target;
        target.toolbar1 = Utils.findRequiredViewAsType(source,R.id.toolbar1,"field 'toolbar1'", Toolbar.class);
        // Binding fails unless `toolbarwrap` is an `AppBarLayout` and `empty_notification` is a
        // `LottieAnimationView`.
        AppBarLayout toolbarwrap = Utils.findRequiredViewAsType(source,R.id.toolbarwrap,"field 'toolbarwrap'", AppBarLayout.class);
        target.incomeCoaLv = Utils.findRequiredViewAsType(source,R.id.incomeCoaLv,"field 'incomeCoaLv'", ListView.class);
        LottieAnimationView emptyNotification = Utils.findRequiredViewAsType(source,R.id.empty_notification,"field 'emptyNotification'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        // The target is copied and cleared before its fields are reset, so a repeated `unbind`
        // throws.
        ViewEditCategoryFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar1 = null;
        target.incomeCoaLv = null;
    }
}
