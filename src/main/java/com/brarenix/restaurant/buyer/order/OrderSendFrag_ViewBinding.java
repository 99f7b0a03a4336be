/*
 * Finds OrderSendFrag's buyNow under the given root view by the buy_now id in two ButterKnife
 * steps: a required lookup, then a typed cast. Each step throws, quoting its description string,
 * if the view is missing or is not a TextView.
 */
package com.brarenix.restaurant.buyer.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class OrderSendFrag_ViewBinding implements Unbinder {

    public OrderSendFrag_ViewBinding(OrderSendFrag target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.buy_now, "field 'buyNow' and method 'onViewClicked'");
        TextView buyNow = Utils.castView(view, R.id.buy_now, "field 'buyNow'", TextView.class);
        // OrderSendFrag has no field to receive the view
        throw null;
    }

    @Override
    public void unbind() {
        // nothing was bound
    }
}
