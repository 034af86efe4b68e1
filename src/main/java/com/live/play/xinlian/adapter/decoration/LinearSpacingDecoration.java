/*
 * Adds a fixed gap after each item: below it when the span count is 1 and to its right otherwise.
 * With includeEdge it also pads both sides across that direction.
 */
package com.live.play.xinlian.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingDecoration extends BaseItemDecoration {
    private static final String TAG = "O00000o0";
    private final int spacing;


    public LinearSpacingDecoration(int spanCount, int spacing) {
        this(spanCount, false, spacing);
    }

    public LinearSpacingDecoration(int spanCount, boolean includeEdge, int spacing) {
        super(spanCount, includeEdge);
        this.spacing = spacing;
    }

    @Override
    public void setOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int spanCount, boolean includeEdge) {
        // For example, spacing 8 with span count 1 gives bottom 8, plus left and right 8 when
        // includeEdge is set.
        if (spanCount == 1) {
            if (includeEdge) {
                outRect.left = spacing;
                outRect.right = spacing;
            }
            outRect.bottom = spacing;
        } else {
            if (includeEdge) {
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
            outRect.right = spacing;
        }
    }
}
