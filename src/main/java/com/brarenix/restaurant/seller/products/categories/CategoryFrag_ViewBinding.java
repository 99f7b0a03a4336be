/*
 * Finds the three category menu rows and gives each a debouncing listener. Each listener forwards
 * the clicked view to `target.onViewClicked`, which dispatches by id. Only the add row is stored
 * on the fragment. All three views are kept in fields so that `unbind` can detach their listeners,
 * and a second `unbind` throws.
 */
package com.brarenix.restaurant.seller.products.categories;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class CategoryFrag_ViewBinding implements Unbinder {
    private CategoryFrag target;
    /**
     * References to the three rows, held only so their listeners can be removed in `unbind`.
     */
    private View llAddChartView;
    private View llEditChartView;
    private View llViewChartView;

    public CategoryFrag_ViewBinding(final CategoryFrag target, View source) {
        this.target = target;
        // `findRequiredView` throws if any row id is missing, so the layout must contain all three
        // rows.
        View addChartRow = Utils.findRequiredView(source,R.id.ll_add_chart,"field 'llAddChart' and method 'onViewClicked'");
        llAddChartView = addChartRow;
        target.llAddChart = Utils.castView(addChartRow,R.id.ll_add_chart,"field 'llAddChart'", LinearLayout.class);
        addChartRow.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // The clicked view is passed on so that the switch in `onViewClicked` can match it by
            // `getId`.
            target.onViewClicked(v);
          }
        });

        View editChartRow = Utils.findRequiredView(source,R.id.ll_edit_chart,"field 'llEditChart' and method 'onViewClicked'");
        llEditChartView = editChartRow;
        LinearLayout llEditChart = Utils.castView(editChartRow,R.id.ll_edit_chart,"field 'llEditChart'", LinearLayout.class);
        editChartRow.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });

        View viewChartRow = Utils.findRequiredView(source,R.id.ll_view_chart,"field 'llViewChart' and method 'onViewClicked'");
        llViewChartView = viewChartRow;
        LinearLayout llViewChart = Utils.castView(viewChartRow,R.id.ll_view_chart,"field 'llViewChart'", LinearLayout.class);
        viewChartRow.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });

    }

    @Override
    public void unbind() {
        CategoryFrag target = this.target;
        // A null target means bindings were already cleared, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAddChart = null;

        // Detaching the listeners drops the anonymous listeners that reference the fragment.
        llAddChartView.setOnClickListener(null);
        llAddChartView = null;
        llEditChartView.setOnClickListener(null);
        llEditChartView = null;
        llViewChartView.setOnClickListener(null);
        llViewChartView = null;
    }
}
