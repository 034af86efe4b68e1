// Stand-in for the leochuan ViewPagerLayoutManager's ScaleLayoutManager (not served here): a
// horizontal row of items with the given space between them, the centre one at full size and the
// others scaled down. Its two setters keep the obfuscated names the code uses (O000000o(boolean),
// O000000o(int)), as their real names can't be told from the calls.
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleLayoutManager extends LinearLayoutManager {
    private static final float MIN_SCALE = 0.8f;
    private final int itemSpace;
    private boolean flag;
    private int count;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    /** A boolean setting of the layout (real name unknown). */
    public void O000000o(boolean value) {
        this.flag = value;
        requestLayout();
    }

    /** An int setting of the layout (real name unknown). */
    public void O000000o(int value) {
        this.count = value;
        requestLayout();
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        super.measureChildWithMargins(child, widthUsed + itemSpace, heightUsed);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scale();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scale();
        return scrolled;
    }

    private void scale() {
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || getWidth() == 0) {
                continue;
            }
            float childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float distance = Math.min(1f, Math.abs(centre - childCentre) / centre);
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
