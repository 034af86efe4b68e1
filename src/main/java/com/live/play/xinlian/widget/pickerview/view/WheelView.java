package com.live.play.xinlian.widget.pickerview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.live.play.xinlian.widget.pickerview.adapter.WheelAdapter;
import com.live.play.xinlian.widget.pickerview.listener.OnWheelChangedListener;
import com.live.play.xinlian.widget.pickerview.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the items of a {@link WheelAdapter} scroll past a centre row, the item in
 * that row is the current one. Drag or fling to scroll; on release the wheel settles on the nearest
 * item. A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {

    /** Text size in pixels of the items; set before the wheel is first drawn. */
    public int TEXT_SIZE;
    /** Draws the current item in bold. */
    public boolean bold;

    private static final int COLOR_CURRENT = Color.parseColor("#1B202E");
    private static final int COLOR_OTHER = Color.parseColor("#A0A3AB");
    private static final int COLOR_LINE = Color.parseColor("#EEEEEE");
    private static final long SETTLE_MILLIS = 200;

    private WheelAdapter adapter;
    private boolean cyclic;
    private int visibleItems = 5;
    private int currentItem;
    /** How the centre row is marked: 0 divider lines above and below it, otherwise a filled band. */
    private int mode;
    /** Pixels the items are dragged away from the current item (positive: towards earlier items). */
    private float scrollOffset;
    private boolean scrolling;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private final int minFlingVelocity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        if (getItemsCount() == 0) {
            currentItem = 0;
        } else if (currentItem >= getItemsCount()) {
            currentItem = getItemsCount() - 1;
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    /** Text of the item at index, or "" when there is none. */
    public String getTextItem(int index) {
        String text = itemText(index);
        return text == null ? "" : text;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String itemText(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    private int itemHeight() {
        return TEXT_SIZE * 2 + TEXT_SIZE / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int width = TEXT_SIZE * 6 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        paint.setColor(COLOR_LINE);
        paint.setStrokeWidth(Math.max(1f, TEXT_SIZE / 16f));
        if (mode == 0) {
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        } else {
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }

        paint.setTextSize(TEXT_SIZE);
        float textCenter = -(paint.descent() + paint.ascent()) / 2f;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = itemText(currentItem + i);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            boolean current = distance < 0.5f;
            paint.setColor(current ? COLOR_CURRENT : COLOR_OTHER);
            paint.setTypeface(current && bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setAlpha((int) (255 * Math.max(0.25f, 1f - distance / (half + 0.5f))));
            canvas.drawText(text, centerX, y + textCenter, paint);
        }
        paint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int extraItems = Math.abs(velocity) > minFlingVelocity
                        ? Math.round(velocity / 1000f * 2f) : 0;
                settle(extraItems);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !scrolling) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the items by dy pixels, changing the current item each time a whole item passes. */
    private void scrollBy(float dy) {
        int itemHeight = itemHeight();
        scrollOffset += dy;
        int steps = (int) (scrollOffset / itemHeight);
        if (steps != 0) {
            int count = getItemsCount();
            int target = currentItem - steps;
            if (!cyclic) {
                if (target < 0) {
                    steps = currentItem;
                    target = 0;
                    scrollOffset = Math.min(scrollOffset, itemHeight / 2f + steps * itemHeight);
                } else if (target >= count) {
                    steps = currentItem - (count - 1);
                    target = count - 1;
                    scrollOffset = Math.max(scrollOffset, -itemHeight / 2f + steps * itemHeight);
                }
            }
            scrollOffset -= steps * itemHeight;
            changeCurrent(target);
        } else if (!cyclic) {
            if (currentItem == 0) {
                scrollOffset = Math.min(scrollOffset, itemHeight / 2f);
            }
            if (currentItem == getItemsCount() - 1) {
                scrollOffset = Math.max(scrollOffset, -itemHeight / 2f);
            }
        }
        invalidate();
    }

    private void changeCurrent(int target) {
        int count = getItemsCount();
        target = ((target % count) + count) % count;
        if (target != currentItem) {
            int old = currentItem;
            currentItem = target;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, target);
            }
        }
    }

    /** Animates to the nearest item, extraItems further on for a fling. */
    private void settle(int extraItems) {
        final int itemHeight = itemHeight();
        float target = Math.round(scrollOffset / itemHeight + extraItems) * itemHeight;
        settleAnimator = ValueAnimator.ofFloat(scrollOffset, target);
        settleAnimator.setDuration(SETTLE_MILLIS + Math.abs(extraItems) * 40L);
        final float[] last = {scrollOffset};
        settleAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            scrollBy(value - last[0]);
            last[0] = value;
        });
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                scrollOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(WheelView.this);
                    }
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
