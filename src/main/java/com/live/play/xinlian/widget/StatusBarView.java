package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder as tall as the system status bar, put at the top of the layouts that draw under a
 * transparent status bar so that their content starts below it.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getStatusBarHeight(getContext()));
    }

    /** Height of the system status bar in pixels (24dp when the system does not say). */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
