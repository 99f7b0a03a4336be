/*
 * Looks up OrderDetailsFrag's noOfItems by the no_of_items id under the given root view;
 * ButterKnife's helper throws, naming the field, if it is missing or is not a TextView.
 */
package com.brarenix.restaurant.buyer.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class OrderDetailsFrag_ViewBinding implements Unbinder {

    public OrderDetailsFrag_ViewBinding(OrderDetailsFrag target, View source) {
        TextView noOfItems = Utils.findRequiredViewAsType(source, R.id.no_of_items, "field 'noOfItems'", TextView.class);
        // OrderDetailsFrag has no field to receive the view
        throw null;
    }

    @Override
    public void unbind() {
        // nothing was bound
    }
}
