/*
 * Binds ViewEditCoaFrag to its layout. It stores the toolbar, both tab texts and both lists on the
 * fragment, and sends taps on the two tabs to onViewClicked. The app bar, the option row and the
 * empty-state animation are only looked up with their type checked, so they must exist in the
 * layout, but the fragment keeps no reference to them. Each findRequiredView or
 * findRequiredViewAsType call throws when the id is absent or the view has a different type.
 */
package com.brarenix.restaurant.seller.account.coa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.brarenix.restaurant.R;

public class ViewEditCoaFrag_ViewBinding implements Unbinder {
  public ViewEditCoaFrag_ViewBinding(final ViewEditCoaFrag target, View source) {
    target.toolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);
    // Checked for presence as an AppBarLayout; nothing is stored.
    Utils.findRequiredViewAsType(source, R.id.toolbarwrap, "field 'toolbarwrap'", AppBarLayout.class);
    View view = Utils.findRequiredView(source, R.id.incomeBtn, "field 'incomeBtn' and method 'onViewClicked'");
    target.incomeBtn = Utils.castView(view, R.id.incomeBtn, "field 'incomeBtn'", TextView.class);
    // Debounced, so a fast double tap on a tab starts one read.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View expenseBtnView = Utils.findRequiredView(source, R.id.expenseBtn, "field 'expenseBtn' and method 'onViewClicked'");
    target.expenseBtn = Utils.castView(expenseBtnView, R.id.expenseBtn, "field 'expenseBtn'", TextView.class);
    expenseBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Checked for presence as a LinearLayout; the fragment does not use it.
    Utils.findRequiredViewAsType(source, R.id.optionBadLin, "field 'optionBadLin'", LinearLayout.class);
    target.incomeCoaLv = Utils.findRequiredViewAsType(source, R.id.incomeCoaLv, "field 'incomeCoaLv'", ListView.class);
    target.expenseCoaLv = Utils.findRequiredViewAsType(source, R.id.expenseCoaLv, "field 'expenseCoaLv'", ListView.class);
    // Checked for presence as a LottieAnimationView; the fragment never shows or hides it.
    Utils.findRequiredViewAsType(source, R.id.empty_notification, "field 'emptyNotification'", LottieAnimationView.class);
  }

  /**
   * Releases nothing, so all assigned fields keep their view references.
   */
  @Override
  public void unbind() {
  }
}
