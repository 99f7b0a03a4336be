/*
 * Binds the home screen's views into SellerHomeFrag's public fields by id and connects the fab to
 * onViewClicked. Each lookup throws if the view is missing or has the wrong type, so the layout
 * must contain every one of these ids.
 */
package com.brarenix.restaurant.seller.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.restaurant.R;

public class SellerHomeFrag_ViewBinding implements Unbinder {
  public SellerHomeFrag_ViewBinding(final SellerHomeFrag target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.customerLv = Utils.findRequiredViewAsType(source, R.id.customerLv, "field 'customerLv'", ListView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchLv = Utils.findRequiredViewAsType(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    target.currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    target.cashTv = Utils.findRequiredViewAsType(source, R.id.cashTv, "field 'cashTv'", TextView.class);
    target.dueTv = Utils.findRequiredViewAsType(source, R.id.dueTv, "field 'dueTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
