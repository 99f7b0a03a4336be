package com.brarenix.restaurant.seller.products.categories;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class CategoryFrag_ViewBinding implements Unbinder {
    public CategoryFrag_ViewBinding(final CategoryFrag target, View source) {
        View view2 = Utils.findRequiredView(source,R.id.ll_add_chart,"field 'llAddChart' and method 'onViewClicked'");
        target.llAddChart = Utils.castView(view2,R.id.ll_add_chart,"field 'llAddChart'", LinearLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });

        View view3 = Utils.findRequiredView(source,R.id.ll_edit_chart,"field 'llEditChart' and method 'onViewClicked'");
        LinearLayout llEditChart = Utils.castView(view3,R.id.ll_edit_chart,"field 'llEditChart'", LinearLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });

        View view4 = Utils.findRequiredView(source,R.id.ll_view_chart,"field 'llViewChart' and method 'onViewClicked'");
        LinearLayout llViewChart = Utils.castView(view4,R.id.ll_view_chart,"field 'llViewChart'", LinearLayout.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });

    }

}
