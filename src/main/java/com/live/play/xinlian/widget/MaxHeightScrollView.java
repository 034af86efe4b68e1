/*
 * A ScrollView whose height is capped at 140dp. Both constructors convert that limit to pixels
 * once, and onMeasure then measures against the cap.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.live.play.xinlian.utils.DisplayUtils;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
        this.maxHeight = DisplayUtils.dip2px(context, 140F);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxHeight = DisplayUtils.dip2px(context, 140F);
    }

    /**
     * The parent's height spec is thrown away and replaced with an AT_MOST spec. Even an exact
     * height request from the parent therefore measures no taller than maxHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ensure the height cannot exceed the max height
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
