package com.live.play.xinlian.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of page dots under a pager: the dot of the current page is drawn in the given colour, the
 * others translucent. Tapping a dot tells the listener its position.
 */
public class PageControl extends LinearLayout {

    public interface OnPageControlListener {
        /** @param obj the position (Integer) of the tapped dot */
        void onPageControl(Object obj);
    }

    private final int count;
    private final int selectedColor;
    private final int style;
    private int current = -1;
    private OnPageControlListener listener;

    /**
     * @param count         number of pages
     * @param selectedColor colour of the current page's dot
     * @param style         0 plain dots; other values draw the current page as a short bar, and
     *                      the number is the gap between dots in dp
     */
    public PageControl(Context context, int count, int selectedColor, int style) {
        super(context);
        this.count = Math.max(0, count);
        this.selectedColor = selectedColor;
        this.style = style;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = dp(6);
        int gap = dp(style == 0 ? 4 : style);
        for (int i = 0; i < this.count; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = gap;
            params.rightMargin = gap;
            final int position = i;
            dot.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPageControl(position);
                }
            });
            addView(dot, params);
        }
        moveToPosition(0);
    }

    public void setOnPageControlListener(OnPageControlListener listener) {
        this.listener = listener;
    }

    /** Marks the dot of the given page; positions outside the row are ignored. */
    public void moveToPosition(int position) {
        if (position < 0 || position >= count || position == current) {
            return;
        }
        current = position;
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = getChildAt(i);
            boolean selected = i == position;
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(size / 2f);
            shape.setColor(selected ? selectedColor
                    : Color.argb(0x66, Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor)));
            dot.setBackground(shape);
            LayoutParams params = (LayoutParams) dot.getLayoutParams();
            params.width = selected && style != 0 ? size * 2 : size;
            dot.setLayoutParams(params);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
