/*
 * Grid layout manager whose canScroll methods both answer false. smoothScrollToPosition starts a
 * LinearSmoothScroller whose speed comes from an adjustable millisecondsPerInch.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class AutoScrollGridLayoutManager extends GridLayoutManager {

    private final Context context;
    /**
     * Time taken to travel one inch; larger values make the scroll slower. The constructor sets
     * the same default.
     */
    private float millisecondsPerInch = 25;

    public final Context getContext() {
        return this.context;
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = (new LinearSmoothScroller(recyclerView.getContext()) {

            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction toward the target is taken from the grid manager itself.
                return AutoScrollGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Gives milliseconds per pixel: with the default 25 on a 480 dpi screen that is 25
                // / 480 ≈ 0.052 ms per pixel.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        });
        linearSmoothScroller.setTargetPosition(position);
        this.startSmoothScroll((RecyclerView.SmoothScroller) linearSmoothScroller);
    }

    public final void setMillisecondsPerInch(float speed) {
        this.millisecondsPerInch = speed;
    }

    public boolean canScrollVertically() {
        return false;
    }

    public boolean canScrollHorizontally() {
        return false;
    }

    public AutoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
        this.millisecondsPerInch = 25f;
    }
}
