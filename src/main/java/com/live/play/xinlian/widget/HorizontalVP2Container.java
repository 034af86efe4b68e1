/*
 * A ConstraintLayout that, on each touch-down, asks its parent not to intercept the gesture and
 * lets the parent intercept again once the drag leaves the touch slop, while its own interception
 * is left to ConstraintLayout.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HorizontalVP2Container extends ConstraintLayout {
    private float initialX;

    private float initialY;

    /**
     * System touch slop in pixels for this context, read once in the constructor.
     */
    private int touchSlop;

    public HorizontalVP2Container(Context context) {
        this(context, null, 0);
    }

    public HorizontalVP2Container(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalVP2Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    // Keeps the parent from intercepting until the finger moves past the touch slop;
    // horizontal movement is weighted at half.
    private final void handleInterceptTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; the start point is reset on each down.
        if (event.getAction() == 0) {
            this.initialX = event.getX();
            this.initialY = event.getY();
            this.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == 2) {
            float dx = event.getX() - this.initialX;
            float dy = event.getY() - this.initialY;
            float scaleDx = Math.abs(dx) * 0.5F;
            float absDy = Math.abs(dy);
            // Example: with a slop of 16 px, a vertical drag releases the parent after 16 px, a
            // horizontal one only after 32 px.
            if (scaleDx > this.touchSlop || absDy > this.touchSlop) {
                this.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }
}
