/*
 * Draws a fixed row of four rounded boxes over an EditText whose own background, cursor and text
 * are not painted, and centres one typed digit in each box. Input is held to four digits by a
 * length filter and a numeric password input type. A TextWatcher redraws after each edit and
 * notifies the OnInputListener whenever the text reaches four characters. While the field has
 * focus, the box after the last digit is drawn in the highlight colour to mark where the next
 * digit goes.
 */
package com.live.play.xinlian.widget.young;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Digit entry split into boxes (the youth-mode password): each typed digit is drawn in its own box,
 * the text cursor is hidden, and the listener is told once all boxes are filled.
 */
public class SplitEditTextView extends AppCompatEditText {

    /**
     * Box count; it is also the length filter's limit and the length that triggers the listener.
     */
    private static final int BOX_COUNT = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rectangle reused for every box, so onDraw allocates none.
     */
    private final RectF box = new RectF();
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no background, only the boxes drawn in onDraw are visible.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setGravity(Gravity.CENTER);
        // Requests a number keyboard with the password variation from the input method.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Replaces any filters set in XML. A fifth digit, whether typed, pasted or set in code, is
        // cut off, so the text never exceeds four characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        boxPaint.setColor(Color.parseColor("#D8D8D8"));
        textPaint.setColor(Color.parseColor("#1B202E"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics()));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws on every change, so deletions clear their boxes as well.
                invalidate();
                // Fires every time the length reaches four. Deleting the last digit and typing it
                // again therefore delivers the same code a second time.
                if (s.length() == BOX_COUNT && onInputListener != null) {
                    onInputListener.onInputFinished(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height the field is at least 50dp tall; a taller measured height is
        // kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), Math.max(getMeasuredHeight(), dp(50)));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is not drawn; each digit goes into its own box. The centred single-line
        // field scrolls its content sideways: the boxes are drawn where the view is, not where it scrolled.
        canvas.translate(getScrollX(), getScrollY());
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = dp(12);
        // The box side is the smaller of the content height and the width share. At density 2.0
        // the gap is 24px, so 300px of width gives (300 - 72) / 4 = 57px, unless the height is
        // lower.
        float size = Math.min(height, (width - gap * (BOX_COUNT - 1)) / BOX_COUNT);
        // Centres the row horizontally; when the height limits the side, the spare width is split
        // evenly on both ends.
        float startX = getPaddingLeft() + (width - size * BOX_COUNT - gap * (BOX_COUNT - 1)) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        float radius = dp(6);
        for (int i = 0; i < BOX_COUNT; i++) {
            float left = startX + i * (size + gap);
            box.set(left, top, left + size, top + size);
            // Only the box at index length, the next one to fill, is highlighted, and only with
            // focus. At four digits no index matches, so no box is highlighted.
            boxPaint.setColor(i == length && hasFocus() ? Color.parseColor("#FF4F7F")
                    : Color.parseColor("#D8D8D8"));
            canvas.drawRoundRect(box, radius, radius, boxPaint);
            if (i < length) {
                // Centres the glyph vertically. Ascent is negative, so subtracting half of descent
                // plus ascent places the baseline below the box centre by half the glyph height.
                float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
