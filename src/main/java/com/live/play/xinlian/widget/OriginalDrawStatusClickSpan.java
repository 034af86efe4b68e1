package com.live.play.xinlian.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable text span drawn in its own colour, with or without an underline, instead of the link
 * colour and underline that ClickableSpan draws by default.
 */
public abstract class OriginalDrawStatusClickSpan extends ClickableSpan {

    private final int color;
    private final boolean underline;

    public OriginalDrawStatusClickSpan(int color, boolean underline) {
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
