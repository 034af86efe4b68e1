/*
 * Leaves a fixed gap under every RecyclerView item by giving each item a bottom offset equal to
 * the pixel height passed to the constructor.
 */
package com.live.play.xinlian.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerview 设置item之间的间距
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom edge is set, so the last item gets the gap too and nothing is added
        // above the first.
        outRect.bottom = verticalSpaceHeight;
    }
}
