/*
 * Connects VoucherFrag to its inflated layout: each view is found by id, cast to the declared type
 * and stored in the fragment's field, and the account-type dropdown and submit button get click
 * listeners that call onAcTypeClicked and onViewClicked. ButterKnife's required lookups throw when
 * an id is missing or the view has the wrong type, using the quoted field description in the
 * message.
 */
package com.brarenix.restaurant.seller.account.common;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

public class VoucherFrag_ViewBinding implements Unbinder {
  @UiThread
  public VoucherFrag_ViewBinding(final VoucherFrag target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.customerNameTil = Utils.findRequiredViewAsType(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
    target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
    target.amountTil = Utils.findRequiredViewAsType(source, R.id.amountTil, "field 'amountTil'", TextInputLayout.class);
    // A single lookup serves both the field assignment and the click listener for the dropdown.
    View view = Utils.findRequiredView(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown' and method 'onAcTypeClicked'");
    target.filledExposedDropdown = Utils.castView(view, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcTypeClicked();
      }
    });
    // accountTypeTil and the submit button are only checked for presence and type; neither is
    // stored in the fragment.
    Utils.findRequiredViewAsType(source, R.id.accountTypeTil, "field 'accountTypeTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on submit does not start
    // two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.chartOfAcDrop = Utils.findRequiredViewAsType(source, R.id.chartOfAcDrop, "field 'chartOfAcDrop'", MaterialAutoCompleteTextView.class);
    target.chartAcTil = Utils.findRequiredViewAsType(source, R.id.chartAcTil, "field 'chartAcTil'", TextInputLayout.class);
  }

  /**
   * The fragment's view fields keep their references after this call.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Nothing to release.
  }
}
