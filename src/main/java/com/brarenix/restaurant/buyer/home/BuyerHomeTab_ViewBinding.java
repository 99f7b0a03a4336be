/*
 * Looks up BuyerHomeTab's upperSearchRv by resource id under the given root view; ButterKnife's
 * helper throws, naming the field, if the view is missing or is not a RecyclerView.
 */
package com.brarenix.restaurant.buyer.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class BuyerHomeTab_ViewBinding implements Unbinder {

    public BuyerHomeTab_ViewBinding(BuyerHomeTab target, View source) {
        RecyclerView upperSearchRv = Utils.findRequiredViewAsType(source, R.id.upperSearchRv, "field 'upperSearchRv'", RecyclerView.class);
        // BuyerHomeTab has no field to receive the view
        throw null;
    }

    @Override
    public void unbind() {
        // nothing was bound
    }
}
