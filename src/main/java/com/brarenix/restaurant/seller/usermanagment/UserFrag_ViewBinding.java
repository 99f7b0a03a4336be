/*
 * Connects UserFrag's three menu tiles to its single click handler and undoes that on unbind. For
 * each id the constructor looks up a required view, checks that it is a LinearLayout, keeps it,
 * and attaches a debounced listener that passes the clicked view to onViewClicked. The fragment
 * receives only llAddChart, while all three views are held here.
 */
package com.brarenix.restaurant.seller.usermanagment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class UserFrag_ViewBinding implements Unbinder {
    private UserFrag target;

    /**
     * These three references exist so that unbind can detach every listener, including the two
     * whose views the fragment does not hold.
     */
    private View addChartView;
    private View editChartView;
    private View viewChartView;

    @UiThread
    public UserFrag_ViewBinding(final UserFrag target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_add_chart, "field 'llAddChart' and method 'onViewClicked'");
        target.llAddChart = Utils.castView(view, R.id.ll_add_chart, "field 'llAddChart'", LinearLayout.class);
        addChartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so the fragment's switch can decide by its id.
                target.onViewClicked(v);
            }
        });
        // The cast only checks the type; its result is not assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.ll_edit_chart, "field 'llEditChart' and method 'onViewClicked'");
        Utils.castView(view, R.id.ll_edit_chart, "field 'llEditChart'", LinearLayout.class);
        editChartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_view_chart, "field 'llViewChart' and method 'onViewClicked'");
        Utils.castView(view, R.id.ll_view_chart, "field 'llViewChart'", LinearLayout.class);
        viewChartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserFrag target = this.target;
        // Calling unbind twice throws instead of clearing bindings a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAddChart = null;

        // Each listener refers to the fragment, so clearing it here lets the fragment be released
        // separately from its views.
        addChartView.setOnClickListener(null);
        addChartView = null;
        editChartView.setOnClickListener(null);
        editChartView = null;
        viewChartView.setOnClickListener(null);
        viewChartView = null;
    }
}
