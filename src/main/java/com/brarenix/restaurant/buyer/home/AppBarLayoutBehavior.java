/*
 * Makes an AppBarLayout inside a CoordinatorLayout stop a fling once the bar can move no further
 * in the fling's direction. Both nested-scroll callbacks pass their vertical delta to
 * applyLiftOnScroll, which compares the behavior's current offset with the bar's total scroll
 * range and ends the non-touch nested scroll on the scrolling view.
 */
package com.brarenix.restaurant.buyer.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

        public AppBarLayoutBehavior() {
            super();
        }

    /**
     * CoordinatorLayout calls this constructor when the behavior is named in a layout's XML.
     */
    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        }

        @Override
        public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            applyLiftOnScroll(dy, child, target, type);
        }

        @Override
        public void onNestedScroll(
                final CoordinatorLayout coordinatorLayout,
                final AppBarLayout child,
                final View target,
                final int dxConsumed,
                final int dyConsumed,
                final int dxUnconsumed,
                final int dyUnconsumed,
                final int type
        ) {
            applyLiftOnScroll(dyUnconsumed, child, target, type);
        }

        public final void applyLiftOnScroll(
                final int dyUnconsumed,
                final AppBarLayout appBarLayout,
                final View target,
                final int type
        ) {
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                int currentScroll = getTopAndBottomOffset();
                // Offset 0 means fully expanded and minus the scroll range means fully collapsed;
                // with a range of 200 and an offset of -200, a fling with dy 15 is stopped, while
                // touch drags never reach this check.
                if ((dyUnconsumed < 0 && currentScroll == 0) || (dyUnconsumed > 0 && currentScroll == -appBarLayout.getTotalScrollRange()))
                    ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
}
