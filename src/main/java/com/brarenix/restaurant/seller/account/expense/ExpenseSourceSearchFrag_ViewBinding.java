/*
 * Connects ExpenseSourceSearchFrag's new-customer card to the layout and handles its click. The
 * click opens ExpenseSourceAddFrag with an empty contact name and phone and from set to
 * custom_add, for entering a source by hand rather than from contacts. unbind clears the field and
 * listener and fails if called twice.
 */
package com.brarenix.restaurant.seller.account.expense;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

import app.navigation.CommonUtils;

import java.util.HashMap;

public class ExpenseSourceSearchFrag_ViewBinding implements Unbinder {
  private ExpenseSourceSearchFrag target;

  private View view;

  public ExpenseSourceSearchFrag_ViewBinding(final ExpenseSourceSearchFrag target, View source) {
    this.target = target;

    view = Utils.findRequiredView(source, R.id.newCustomerCv, "field 'newCustomerCv' and method 'onViewClicked'");
    // The same view is cast and stored on the fragment; a view of a different type fails here.
    target.newCustomerCv = Utils.castView(view, R.id.newCustomerCv, "field 'newCustomerCv'", CardView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        // Empty values mean the add form starts blank instead of prefilled from a contact.
        params.put("contact_name", "");
        params.put("contact_phone", "");
        params.put("from", "custom_add");
        CommonUtils.replaceFragmentWithArgs(target.getContext(), new ExpenseSourceAddFrag(), params);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseSourceSearchFrag target = this.target;
    // target is nulled on the first call, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newCustomerCv = null;

    // Removing the listener releases the click handler's hold on the fragment.
    view.setOnClickListener(null);
    view = null;
  }
}
