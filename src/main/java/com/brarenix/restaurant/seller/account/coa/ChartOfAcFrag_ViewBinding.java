/*
 * Binds ChartOfAcFrag to its layout. It finds the add, edit and view rows by id, stores only the
 * add row, and sends clicks from all three to onViewClicked.
 */
package com.brarenix.restaurant.seller.account.coa;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class ChartOfAcFrag_ViewBinding implements Unbinder {
  public ChartOfAcFrag_ViewBinding(final ChartOfAcFrag target, View source) {
    // findRequiredView throws when the id is missing, so the layout must hold all three rows.
    View view = Utils.findRequiredView(source,R.id.ll_add_chart, "field 'llAddChart' and method 'onViewClicked'");
    target.llAddChart =
        Utils.castView(view,R.id.ll_add_chart, "field 'llAddChart'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks here reach onViewClicked, whose switch lists only ll_add_chart and ll_view_chart, so
    // this id matches no case there.
    View llEditChartView = Utils.findRequiredView(source,R.id.ll_edit_chart, "field 'llEditChart' and method 'onViewClicked'");
    Utils.castView(llEditChartView,R.id.ll_edit_chart, "field 'llEditChart'", LinearLayout.class);
    llEditChartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View llViewChartView = Utils.findRequiredView(source,R.id.ll_view_chart, "field 'llViewChart' and method 'onViewClicked'");
    Utils.castView(llViewChartView,R.id.ll_view_chart, "field 'llViewChart'", LinearLayout.class);
    llViewChartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases nothing; the bound field stays set.
   */
  @Override
  public void unbind() {
  }
}
