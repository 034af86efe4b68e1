package com.live.play.xinlian.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text of a moment, folded to a few lines; when it is longer a "全文" (full text) link below opens
 * it, and "收起" (fold) closes it again.
 */
public class MoreTextLayout extends LinearLayout {

    private static final int FOLDED_LINES = 4;

    private final TextView contentView;
    private final TextView moreView;
    private boolean expanded;

    public MoreTextLayout(Context context) {
        this(context, null);
    }

    public MoreTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#1B202E"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setLineSpacing(0, 1.2f);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        moreView = new TextView(context);
        moreView.setTextColor(Color.parseColor("#576B95"));
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        moreView.setVisibility(GONE);
        moreView.setOnClickListener(v -> {
            expanded = !expanded;
            showState();
        });
        addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        expanded = false;
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        moreView.setVisibility(GONE);
        // The line count is known only after layout.
        contentView.post(() -> {
            if (contentView.getLineCount() > FOLDED_LINES) {
                moreView.setVisibility(VISIBLE);
                showState();
            }
        });
    }

    private void showState() {
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        moreView.setText(expanded ? "收起" : "全文");
    }
}
