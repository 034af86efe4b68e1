package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating button holder the user can drag around its parent; on release it snaps to the nearer
 * side. A touch that does not move past the touch slop stays a click on the child.
 */
public class MoveFrameLayout extends FrameLayout {

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public MoveFrameLayout(Context context) {
        this(context, null);
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getRawX() - downRawX, ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveBy(ev.getRawX() - downRawX, ev.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToSide();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        float tx = startTranslationX + dx;
        float ty = startTranslationY + dy;
        if (parent != null) {
            tx = clamp(tx, -getLeft(), parent.getWidth() - getRight());
            ty = clamp(ty, -getTop(), parent.getHeight() - getBottom());
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }

    private void snapToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
        float target = centerX < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
        animate().translationX(target).setDuration(200).start();
    }

    private static float clamp(float value, float min, float max) {
        return max < min ? min : Math.max(min, Math.min(max, value));
    }
}
