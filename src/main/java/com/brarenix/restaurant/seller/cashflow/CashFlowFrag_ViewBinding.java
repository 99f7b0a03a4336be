/*
 * Binds salesLv to CashFlowFrag, throwing at bind time if the view is missing or not a ListView.
 * Unbinding clears nothing.
 */
package com.brarenix.restaurant.seller.cashflow;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class CashFlowFrag_ViewBinding implements Unbinder {
  @UiThread
  public CashFlowFrag_ViewBinding(CashFlowFrag target, View source) {
    target.salesLv = Utils.findRequiredViewAsType(source, R.id.salesLv, "field 'salesLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
