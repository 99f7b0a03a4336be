/*
 * Binds IncomeSourceSearchFrag's new-customer card by id, and throws at bind time if it is missing
 * or not a CardView. Clicks on the card go through a debouncing listener to the fragment's
 * onViewClicked. A quick double tap therefore opens the add screen only once.
 */
package com.brarenix.restaurant.seller.account.income;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class IncomeSourceSearchFrag_ViewBinding implements Unbinder {
  @UiThread
  public IncomeSourceSearchFrag_ViewBinding(final IncomeSourceSearchFrag target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.newCustomerCv, "field 'newCustomerCv' and method 'onViewClicked'");
    target.newCustomerCv = Utils.castView(view, R.id.newCustomerCv, "field 'newCustomerCv'", CardView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
