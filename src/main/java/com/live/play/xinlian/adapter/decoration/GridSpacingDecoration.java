/*
 * Spaces the items of a GridLayoutManager, splitting the cross-axis gap by span index and adding
 * the main-axis gap after each item. The layout manager's orientation decides which sides get each
 * gap. An item filling every span gets no cross-axis share and gets the trailing gap only if it is
 * the final item.
 */
package com.live.play.xinlian.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends BaseItemDecoration {
    private static final String TAG = "O00000Oo";

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private int cachedSpanCount = -1;

    public GridSpacingDecoration(int spanCount, boolean includeEdge, int horizontalSpacing, int verticalSpacing) {
        super(spanCount, includeEdge);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public GridSpacingDecoration(int spanCount, int spacing) {
        this(spanCount, false, spacing);
    }

    public GridSpacingDecoration(int spanCount, boolean includeEdge, int spacing) {
        this(spanCount, includeEdge, spacing, spacing);
    }


    @Override
    public void setOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int spanCount, boolean includeEdge) {
        GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
        // The span count comes from the layout manager and is read only on the first call; later
        // calls keep that value, and the spanCount argument is not used.
        if (cachedSpanCount == -1) cachedSpanCount = layoutManager.getSpanCount();

        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // An item whose span size equals the span count fills a whole row, or a whole column when
        // the grid scrolls horizontally.
        final boolean fullSpan = lp.getSpanSize() == cachedSpanCount;
        // Branches on the layout manager orientation.
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            if (!fullSpan) { //满行不处理
                final int spanIndex = lp.getSpanIndex();
                if (includeEdge) {
                    // With spacing 12 and 3 spans, spans 0, 1 and 2 get left/right of 12/4, 8/8
                    // and 4/12, so every inner gap sums to 12 and the outer edges also get 12.
                    outRect.left = horizontalSpacing - spanIndex * horizontalSpacing / this.cachedSpanCount;
                    outRect.right = (spanIndex + 1) * horizontalSpacing / this.cachedSpanCount;
                } else {
                    // Without edges, spans 0, 1 and 2 get left/right of 0/8, 4/4 and 8/0, so inner
                    // gaps are still 12 and the outer edges are 0.
                    outRect.left = spanIndex * horizontalSpacing / this.cachedSpanCount;
                    outRect.right = horizontalSpacing - (spanIndex + 1) * horizontalSpacing / this.cachedSpanCount;
                }
            }
            // The trailing gap goes to every partial-span item, and to a full-span item only when
            // its layout position is the last adapter position.
            final boolean isLastRow = lp.getViewLayoutPosition() == state.getItemCount() - 1;
            if (!fullSpan || isLastRow) { // 满行不处理（最后一项除外）
                outRect.bottom = verticalSpacing;
            }
        } else {
            if (!fullSpan) { //满行不处理
                final int spanIndex = lp.getSpanIndex();
                if (includeEdge) {
                    // This mirrors the vertical case on the top and bottom sides, using the
                    // vertical spacing.
                    outRect.top = verticalSpacing - spanIndex * verticalSpacing / this.cachedSpanCount;
                    outRect.bottom = (spanIndex + 1) * verticalSpacing / this.cachedSpanCount;
                } else {
                    outRect.top = spanIndex * verticalSpacing / this.cachedSpanCount;
                    outRect.bottom = verticalSpacing - (spanIndex + 1) * verticalSpacing / this.cachedSpanCount;
                }
            }
            final boolean isLastRow = lp.getViewLayoutPosition() == state.getItemCount() - 1;
            if (!fullSpan || isLastRow) { // 满行不处理（最后一项除外）
                outRect.right = horizontalSpacing;
            }
        }
    }
}
