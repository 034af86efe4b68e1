package com.live.play.xinlian.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb.
 * <p>
 * A tap does not flip the switch by itself when someone listens: a {@link ChangeSlideListener} is
 * told the requested state (getState() still returns the old one), a {@link SlideListener} gets
 * open() or close(); the owner then calls {@link #setState(boolean)} (at once) or
 * {@link #moveToDest(boolean)} (animated, the state changes when the thumb arrives) once the change
 * is confirmed. Without a listener the switch slides over by itself.
 */
public class SlideSwitch extends View {

    public interface ChangeSlideListener {
        /** @param state the state the user asked for */
        void onChange(boolean state);
    }

    public interface SlideListener {
        void open();

        void close();
    }

    private static final int COLOR_ON = Color.parseColor("#FF4F7F");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");
    private static final long SLIDE_MILLIS = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean state;
    /** Thumb position: 0 at the off end, 1 at the on end. */
    private float offset;
    private ValueAnimator animator;
    private ChangeSlideListener changeListener;
    private SlideListener slideListener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        if (animator != null) {
            animator.cancel();
        }
        this.state = state;
        offset = state ? 1f : 0f;
        invalidate();
    }

    /** Slides the thumb to the given state; the state is set when the slide ends. */
    public void moveToDest(final boolean dest) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, dest ? 1f : 0f);
        animator.setDuration(SLIDE_MILLIS);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    state = dest;
                    offset = dest ? 1f : 0f;
                    invalidate();
                }
            }
        });
        animator.start();
    }

    public void setChangeListener(ChangeSlideListener listener) {
        this.changeListener = listener;
    }

    public void setSlideListener(SlideListener listener) {
        this.slideListener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        boolean wanted = !state;
        if (changeListener != null) {
            changeListener.onChange(wanted);
        } else if (slideListener != null) {
            if (wanted) {
                slideListener.open();
            } else {
                slideListener.close();
            }
        } else {
            moveToDest(wanted);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dp(46), widthMeasureSpec);
        int height = resolveSize(dp(26), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, offset));
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = Math.max(2f, height / 12f);
        float thumbRadius = radius - inset;
        float startX = track.left + radius;
        float endX = track.right - radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(startX + (endX - startX) * offset, track.centerY(), thumbRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
