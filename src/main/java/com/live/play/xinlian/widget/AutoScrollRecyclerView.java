/*
 * A RecyclerView whose dispatchTouchEvent always returns false, so touches reach neither the list
 * nor its item views.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AutoScrollRecyclerView extends RecyclerView {

    // 不处理任何触摸事件，列表只能由代码滚动
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;

    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Mask bit 2 replaces attrs with null and bit 4 replaces defStyle with 0. The one-argument
     * constructor passes 6, which sets both.
     */
    public AutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyle);
    }

    public AutoScrollRecyclerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
