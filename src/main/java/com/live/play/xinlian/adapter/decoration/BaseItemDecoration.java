/*
 * Stores a span count and an edge flag, both fixed at construction, and hands each RecyclerView
 * offset request to a subclass hook along with both values, so subclasses can compute spacing
 * without storing them again.
 */
package com.live.play.xinlian.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final boolean includeEdge;

    public BaseItemDecoration(int spanCount, boolean includeEdge) {
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setOffsets(outRect, view, parent, state, spanCount, includeEdge);
    }

    /**
     * Implementations fill outRect with the margins for one item view.
     */
    public abstract void setOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int spanCount, boolean includeEdge);
}
