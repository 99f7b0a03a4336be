/*
 * Connects CustomerAddFrag to its layout. It stores the submit button and the three input layouts
 * in the fragment's public fields and sends debounced submit clicks to onViewClicked. unbind
 * clears those fields and the submit listener, and it throws if called a second time.
 */
package com.brarenix.restaurant.seller.sale.customer;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

public class CustomerAddFrag_ViewBinding implements Unbinder {
    private CustomerAddFrag target;
    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View submitBtnView;

    public CustomerAddFrag_ViewBinding(CustomerAddFrag target, View view) {
        this.target = target;
        View submitView = Utils.findRequiredView(view, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        submitBtnView = submitView;
        // Unlike the other binding classes here, the cast button is also stored in the fragment,
        // as submitBtn.
        target.submitBtn = Utils.castView(submitView, R.id.submit_btn, "field 'submitBtn'", Button.class);
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.customerNameTil = Utils.findRequiredViewAsType(view, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
        target.mobNbTil = Utils.findRequiredViewAsType(view, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
        target.prevDueTil = Utils.findRequiredViewAsType(view, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
    }

    
    @Override
    public void unbind() {
        CustomerAddFrag target = this.target;
        // A cleared target marks the binding as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submitBtn = null;
        target.customerNameTil = null;
        target.mobNbTil = null;
        target.prevDueTil = null;

        // Detaching the listener keeps a late click from calling onViewClicked after the input
        // layout fields were set to null.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
