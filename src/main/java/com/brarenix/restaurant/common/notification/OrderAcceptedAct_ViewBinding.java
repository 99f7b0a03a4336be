package com.brarenix.restaurant.common.notification;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenix.restaurant.R;

public class OrderAcceptedAct_ViewBinding implements Unbinder {

    public OrderAcceptedAct_ViewBinding(OrderAcceptedAct target, View source) {
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", LottieAnimationView.class);
        target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
        Button view;
        view = Utils.findRequiredViewAsType(source, R.id.goBackBtn, "field 'goBackBtn'", Button.class);
    }

}
