/*
 * Binds AddCoaFrag to its inflated layout. It finds each view by id, assigns the type dropdown and
 * the name field to the fragment, and sends clicks on the dropdown and the submit button to
 * onViewClicked. findRequiredView throws when an id is not in the layout, so the layout must
 * contain every id used here, including views checked but never stored.
 */
package com.brarenix.restaurant.seller.account.coa;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

public class AddCoaFrag_ViewBinding implements Unbinder {
  public AddCoaFrag_ViewBinding(final AddCoaFrag target, View source) {
    View view = Utils.findRequiredView(source,
        R.id.coa_dropdown_auto_com, "field 'coaDropdownAutoCom' and method 'onViewClicked'");
    target.coaDropdownAutoCom =
        Utils.castView(view, R.id.coa_dropdown_auto_com, "field 'coaDropdownAutoCom'", MaterialAutoCompleteTextView.class);
    // A debouncing listener drops a click that comes right after another one, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only checked for presence and type; the fragment keeps no reference to it.
    Utils.findRequiredViewAsType(source, R.id.coaTypeDropDownTil, "field 'coaTypeDropDownTil'", TextInputLayout.class);
    target.coaNameTil = Utils.findRequiredViewAsType(source, R.id.coaNameTil, "field 'coaNameTil'", TextInputLayout.class);
    View submitBtnView = Utils.findRequiredView(source,
        R.id.addMoreProductSubmitBtn, "field 'submitBtn' and method 'onViewClicked'");
    // The cast only checks that the view is a MaterialButton; the fragment needs only its click.
    Utils.castView(submitBtnView, R.id.addMoreProductSubmitBtn, "field 'submitBtn'", MaterialButton.class);
    submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases nothing, so the fragment's view fields keep their references.
   */
  @Override
  public void unbind() {
  }
}
