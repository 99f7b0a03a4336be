/*
 * Connects CollectionFrag to its inflated layout. It looks up each required view by id and stores
 * it in the fragment's public fields. Clicks on descTv and submitDueBtn are routed through
 * debouncing listeners to onViewClicked. unbind reverses this: it clears the fields and the two
 * click listeners, and it can run only once per binding.
 */
package com.brarenix.restaurant.seller.sale.collection;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

public class CollectionFrag_ViewBinding implements Unbinder {
    private CollectionFrag target;
    /**
     * The clickable views are kept here only so that unbind can remove their listeners.
     */
    private View descTvView;
    private View submitDueBtnView;

    public CollectionFrag_ViewBinding(CollectionFrag target, View view) {
        this.target = target;
        target.currentDate = Utils.findRequiredViewAsType(view, R.id.current_date, "field 'currentDate'", TextView.class);
        View descView = Utils.findRequiredView(view, R.id.descTv, "field 'descTv' and method 'onViewClicked'");
        descTvView = descView;
        // Only the type is checked; descTv has no field in the fragment, so the cast result is
        // dropped.
        Utils.castView(descView, R.id.descTv, "field 'descTv'", TextView.class);
        descView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        }); target.dueTil = Utils.findRequiredViewAsType(view, R.id.dueTil, "field 'dueTil'", TextInputLayout.class);
        target.receivedTil = Utils.findRequiredViewAsType(view, R.id.receivedTil, "field 'receivedTil'", TextInputLayout.class);
        View submitView = Utils.findRequiredView(view, R.id.submitDueBtn, "field 'submitDueBtn' and method 'onViewClicked'");
        submitDueBtnView = submitView;
        // As with descTv, submitDueBtn is type-checked but not stored in the fragment.
        Utils.castView(submitView, R.id.submitDueBtn, "field 'submitDueBtn'", Button.class);
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nameTv = Utils.findRequiredViewAsType(view, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.transactionsType = Utils.findRequiredViewAsType(view, R.id.transactionsType, "field 'transactionsType'", TextView.class);
        target.transactionsQnty = Utils.findRequiredViewAsType(view, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
        target.customerMobTv = Utils.findRequiredViewAsType(view, R.id.mobNbTv, "field 'customerMobTv'", TextView.class);
    }

    
    @Override
    public void unbind() {
        CollectionFrag target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the check above catches any later call.
        this.target = null;

        target.currentDate = null;
        target.dueTil = null;
        target.receivedTil = null;
        target.nameTv = null;
        target.transactionsType = null;
        target.transactionsQnty = null;
        target.customerMobTv = null;

        // Removing the listeners stops clicks after unbinding from reaching a fragment whose view
        // fields are now null.
        descTvView.setOnClickListener(null);
        descTvView = null;
        submitDueBtnView.setOnClickListener(null);
        submitDueBtnView = null;
    }
}
