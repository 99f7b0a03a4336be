/*
 * Looks up the Lottie view and the order-id text for OrderAcceptedAct and stores them in its
 * fields. It also requires a goBackBtn button in the layout without keeping it. unbind clears the
 * two fields exactly once.
 */
package com.brarenix.restaurant.common.notification;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenix.restaurant.R;

public class OrderAcceptedAct_ViewBinding implements Unbinder {
    private OrderAcceptedAct target;

    public OrderAcceptedAct_ViewBinding(OrderAcceptedAct target, View source) {
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", LottieAnimationView.class);
        target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
        // goBackBtn is only checked for presence and type and gets no field or listener, yet a
        // missing or non-Button view still makes binding throw.
        Button goBackBtn;
        goBackBtn = Utils.findRequiredViewAsType(source, R.id.goBackBtn, "field 'goBackBtn'", Button.class);
    }

    @Override
    public void unbind() {
        OrderAcceptedAct target = this.target;
        // A second unbind fails because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.orderIdTv = null;
    }
}
