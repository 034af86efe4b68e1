/*
 * Builds a title bar as a FrameLayout holding three TextViews created in code: a start-side text
 * with a drawn back arrow, a single-line centred title and an end-side text. The three-argument
 * constructor does all the work, and the shorter constructors chain to it. Texts, and whether the
 * arrow appears, come from raw layout attributes read by namespace and name. Every child sends its
 * click to the bar, which forwards it to the single stored listener. The getters hand out the
 * children so callers can restyle them.
 */
package com.live.play.xinlian.widget.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar: a back button on the left, a centred title and an optional text button on the right.
 * Clicks on the three parts go to the {@link OnTitleBarListener}. In a layout the texts can be given
 * with app:title, app:leftTitle and app:rightTitle (plain text or a string resource), and
 * app:leftIcon="false" hides the back arrow.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Attributes are read by this namespace plus a bare name, so the same name in another
     * namespace is ignored and falls back to its default.
     */
    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";
    /**
     * Height forced in onMeasure when the parent does not fix one exactly; at density 3.0 it comes
     * to 132px.
     */
    private static final int DEFAULT_HEIGHT_DP = 44;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    /**
     * Null until setOnTitleBarListener is called; until then onClick does nothing.
     */
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shared horizontal padding for the left and right texts, converted once; at density 2.0
        // it is 24px.
        int padding = dp(12);

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setTextColor(Color.parseColor("#333333"));
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setCompoundDrawablePadding(dp(4));
        // The left text fills the bar's height and sits at the start edge, so in a right-to-left
        // layout it moves to the right.
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.parseColor("#1B202E"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.getPaint().setFakeBoldText(true);
        // Caps the title at 220dp, so a longer title is cut with an ellipsis at its end.
        titleView.setMaxWidth(dp(220));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setTextColor(Color.parseColor("#333333"));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        // The arrow is on by default, which includes a bar created in code with no attributes.
        boolean backIcon = true;
        if (attrs != null) {
            // A missing attribute reads as an empty string, so all three texts are set even when
            // the layout gives none.
            titleView.setText(readText(attrs, "title"));
            leftView.setText(readText(attrs, "leftTitle"));
            rightView.setText(readText(attrs, "rightTitle"));
            // A missing or unreadable value falls back to true, so the arrow shows.
            backIcon = attrs.getAttributeBooleanValue(NS_APP, "leftIcon", true);
        }
        if (backIcon) {
            // The arrow copies the left text's colour at this moment, so a later setTextColor
            // through getLeftView() does not recolour it. Its box is 10 by 18dp with a 2dp stroke.
            Drawable arrow = new BackArrowDrawable(leftView.getCurrentTextColor(), dp(10), dp(18), dp(2));
            // Relative placement puts the arrow on the start side, before the left text, with the
            // 4dp compound padding between them.
            leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(arrow, null, null, null);
        }

        // All three children share this one listener; onClick tells them apart by identity.
        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    private CharSequence readText(AttributeSet attrs, String name) {
        int resId = attrs.getAttributeResourceValue(NS_APP, name, 0);
        if (resId != 0) {
            return getContext().getText(resId);
        }
        String value = attrs.getAttributeValue(NS_APP, name);
        return value == null ? "" : value;
    }

    /**
     * Multiplies by the display density and truncates toward zero: at density 1.5, 44dp is 66px,
     * while 15dp gives 22.5 and is cut to 22.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under wrap_content or an unspecified height the bar fixes itself at 44dp. An exact
        // height from the layout or the parent is kept unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(DEFAULT_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * These return the live child views, so changes made through them show at once without going
     * through the bar.
     */
    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The "<" drawn beside the left text. */
    private static final class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        /**
         * Intrinsic size that the TextView reads to set the compound drawable's bounds.
         */
        private final int width;
        private final int height;

        BackArrowDrawable(int color, int width, int height, int stroke) {
            this.width = width;
            this.height = height;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            // Insets every edge by a full stroke width, so the round caps, which reach half a
            // stroke past each end point, stay inside the bounds. For a 10 by 18 box with stroke 2
            // the points are (8,2), (2,9) and (8,16).
            float inset = paint.getStrokeWidth();
            float left = getBounds().left + inset;
            float right = getBounds().right - inset;
            float top = getBounds().top + inset;
            float bottom = getBounds().bottom - inset;
            // The path is reused between draws, so it must be cleared first; otherwise each draw
            // would add one more chevron.
            path.reset();
            path.moveTo(right, top);
            path.lineTo(left, (top + bottom) / 2f);
            path.lineTo(right, bottom);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because only the stroke is painted and the rest of the bounds stays
            // transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
