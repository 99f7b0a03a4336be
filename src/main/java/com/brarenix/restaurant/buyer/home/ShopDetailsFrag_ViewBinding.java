/*
 * Looks up ShopDetailsFrag's headerCoverIv by the header_cover_image id under the given root view;
 * ButterKnife's helper throws, naming the field, if it is missing or is not an ImageView.
 */
package com.brarenix.restaurant.buyer.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class ShopDetailsFrag_ViewBinding implements Unbinder {

    public ShopDetailsFrag_ViewBinding(ShopDetailsFrag target, View source) {
        ImageView headerCoverIv = Utils.findRequiredViewAsType(source, R.id.header_cover_image, "field 'headerCoverIv'", ImageView.class);
        // ShopDetailsFrag has no field to receive the view
        throw null;
    }

    @Override
    public void unbind() {
        // nothing was bound
    }
}
