package com.brarenix.restaurant.seller.sale.collection;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

public class CollectionFrag_ViewBinding implements Unbinder {
    public CollectionFrag_ViewBinding(CollectionFrag target, View view) {
        target.currentDate = c_2.c(view, R.id.current_date, "field 'currentDate'", TextView.class);
        View descView = c_2.b(view, R.id.descTv, "field 'descTv' and method 'onViewClicked'");
        c_2.a(descView, R.id.descTv, "field 'descTv'", TextView.class);
        descView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        }); target.dueTil = c_2.c(view, R.id.dueTil, "field 'dueTil'", TextInputLayout.class);
        target.receivedTil = c_2.c(view, R.id.receivedTil, "field 'receivedTil'", TextInputLayout.class);
        View submitView = c_2.b(view, R.id.submitDueBtn, "field 'submitDueBtn' and method 'onViewClicked'");
        c_2.a(submitView, R.id.submitDueBtn, "field 'submitDueBtn'", Button.class);
        submitView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.nameTv = c_2.c(view, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.transactionsType = c_2.c(view, R.id.transactionsType, "field 'transactionsType'", TextView.class);
        target.transactionsQnty = c_2.c(view, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
        target.customerMobTv = c_2.c(view, R.id.mobNbTv, "field 'customerMobTv'", TextView.class);
    }

    
}
