package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout that reports its size changes, so a screen can tell when the soft keyboard opens (the
 * layout gets shorter) or closes (it gets taller again).
 */
public class ResizeLayout extends FrameLayout {

    /** First size, or only the width changed. */
    public static final int TYPE_OTHER = 0;
    /** Height shrank: the keyboard opened. */
    public static final int TYPE_KEYBOARD_SHOWN = 1;
    /** Height grew: the keyboard closed. */
    public static final int TYPE_KEYBOARD_HIDDEN = 2;

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh, int type);
    }

    private OnResizeListener onResizeListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.onResizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onResizeListener == null) {
            return;
        }
        int type = TYPE_OTHER;
        if (oldh != 0 && h < oldh) {
            type = TYPE_KEYBOARD_SHOWN;
        } else if (oldh != 0 && h > oldh) {
            type = TYPE_KEYBOARD_HIDDEN;
        }
        onResizeListener.OnResize(w, h, oldw, oldh, type);
    }
}
