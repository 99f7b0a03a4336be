/*
 * Horizontal, non-reversed linear layout manager whose smooth scrolls run at a fixed physical
 * speed: smoothScrollToPosition builds a LinearSmoothScroller with its own time per pixel, aims it
 * at the position and starts it.
 */
package com.brarenix.restaurant.buyer.home;

import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    protected SpeedyLinearLayoutManager() {
        super(null, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Five ms per inch of screen, five times faster than the library's default of 25;
                // at 480 dpi that is about 0.0104 ms per pixel, so a 960-pixel jump takes about 10
                // ms.
                return 5f / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
