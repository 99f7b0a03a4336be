package com.brarenix.restaurant.seller.sale.customer;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

public class CustomerAddFrag_ViewBinding implements Unbinder {
    public CustomerAddFrag_ViewBinding(CustomerAddFrag target, View view) {
        View submitView = c_2.b(view, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = c_2.a(submitView, R.id.submit_btn, "field 'submitBtn'", Button.class);
        submitView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.customerNameTil = c_2.c(view, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
        target.mobNbTil = c_2.c(view, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
        target.prevDueTil = c_2.c(view, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
    }

    
}
