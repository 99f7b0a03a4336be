/*
 * Confirms an accepted order by showing the text passed as the "order_id" extra. okClick returns
 * to MainActivity and closes this screen.
 */
package com.brarenix.restaurant.common.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;

public class OrderAcceptedAct extends AppCompatActivity {
    @BindView(R.id.imageView)
    public LottieAnimationView imageView;
    @BindView(R.id.orderIdTv)
    public TextView orderIdTv;

    /**
     * Calling finish after starting MainActivity keeps this confirmation off the back stack.
     */
    public void okClick(View view) {
        startActivity(new Intent(OrderAcceptedAct.this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept);
        ButterKnife.bind(this);

        // OrderNotifDetailsAct passes the whole order-number label text here, not a bare number.
        orderIdTv.setText(getIntent().getStringExtra("order_id"));
    }
}
