/*
 * Connects AddUserFrag's form fields and submit button to the inflated layout, and clears those
 * links again on unbind. The constructor looks up each required id and fails if a view is missing
 * or has the wrong type. A debounced listener on the submit button forwards clicks to
 * onViewClicked, and unbind removes that listener and nulls the fragment's fields.
 */
package com.brarenix.restaurant.seller.usermanagment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

public class AddUserFrag_ViewBinding implements Unbinder {
    private AddUserFrag target;

    private View submitButtonView;

    @UiThread
    public AddUserFrag_ViewBinding(final AddUserFrag target, View source) {
        this.target = target;

        View view;
        target.empNameTil = Utils.findRequiredViewAsType(source, R.id.empNameTil, "field 'empNameTil'", TextInputLayout.class);
        target.empDesigTil = Utils.findRequiredViewAsType(source, R.id.empDesigTil, "field 'empDesigTil'", TextInputLayout.class);
        target.empMobTil = Utils.findRequiredViewAsType(source, R.id.empMobTil, "field 'empMobTil'", TextInputLayout.class);
        target.empPinTil = Utils.findRequiredViewAsType(source, R.id.empPinTil, "field 'empPinTil'", TextInputLayout.class);
        // The submit button is not stored on the fragment; it is kept here only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.empSubmitBtn, "field 'empSubmitBtn' and method 'onViewClicked'");
        Utils.castView(view, R.id.empSubmitBtn, "field 'empSubmitBtn'", MaterialButton.class);
        submitButtonView = view;
        // The debouncing listener ignores repeat taps that come before it re-enables, which limits
        // duplicate submissions from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // This only checks that the layout holds the view with the right type; the result is not
        // kept.
        Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", SmartMaterialSpinner.class);
    }

    @Override
    public void unbind() {
        AddUserFrag target = this.target;
        // A second call to unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empNameTil = null;
        target.empDesigTil = null;
        target.empMobTil = null;
        target.empPinTil = null;
        target.spinner = null;

        // Removing the listener drops the anonymous class's hold on the fragment, so the view no
        // longer keeps it reachable.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
