/*
 * Finds OrderPlacedFrag's goBackBtn under the given root view in two ButterKnife steps: a required
 * lookup by id, then a typed cast. Each step throws, quoting its description string, if the view
 * is missing or is not a Button.
 */
package com.brarenix.restaurant.buyer.order;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class OrderPlacedFrag_ViewBinding implements Unbinder {

    public OrderPlacedFrag_ViewBinding(OrderPlacedFrag target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.goBackBtn, "field 'goBackBtn' and method 'onViewClicked'");
        Button goBackBtn = Utils.castView(view, R.id.goBackBtn, "field 'goBackBtn'", Button.class);
        // OrderPlacedFrag has no field to receive the view
        throw null;
    }

    @Override
    public void unbind() {
        // nothing was bound
    }
}
