/*
 * Moves a tab indicator by setting its left margin from page-scroll values, using a fixed item
 * width plus an extra offset.
 */
package com.live.play.xinlian.utils;

import android.view.View;
import android.widget.FrameLayout;

public class PageScrolledUtils {
    private int item_width = 0, extWidth = 0;
    private View tabView;

    public PageScrolledUtils(int width, int extWidth, View tabView) {
        this.item_width = width;
        this.extWidth = extWidth;
        this.tabView = tabView;
    }


    public void onPageScrolled(int position, int positionOffsetPixels, float positionOffset, FrameLayout.LayoutParams layoutParams) {
        // Only positions 0 and 1 with zero offset pixels change the margin. With width 100 and
        // extWidth 20, position 0 at offset 0.5 gives 70, and position 1 at offset 0.25 gives
        // -75+100+20 = 45. In every other case the params are reapplied unchanged.
        if (position == 0 && positionOffsetPixels == 0) {
            layoutParams.leftMargin = (int) (positionOffset * item_width + position * item_width + extWidth);
        } else if (position == 1 && positionOffsetPixels == 0) {
            layoutParams.leftMargin = (int) (-(1 - positionOffset) * item_width + position * item_width + extWidth);
        }
        tabView.setLayoutParams(layoutParams);
    }
}
