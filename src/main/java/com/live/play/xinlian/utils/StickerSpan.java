/*
 * Draws an ImageSpan's drawable with its bottom edge on the line's bottom, pushed 2dp lower. When
 * baseline alignment is asked for and the text contains a letter or digit, the drawable is raised
 * by the font descent.
 */
package com.live.play.xinlian.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.live.play.xinlian.app.ErliaoApplication;

public class StickerSpan extends ImageSpan {
    public StickerSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // Example: a line bottom of 60 and drawable bounds bottom of 48 give 12, and the 2dp
        // offset converted to pixels is added to that.
        int transY = bottom - b.getBounds().bottom;
        transY += DisplayUtils.dip2px(ErliaoApplication.getAppCtx(), 2.0F);
        if (mVerticalAlignment == ALIGN_BASELINE) {
            int length = text.length();
            int i = 0;
            while (i < length) {
                // The whole text is scanned, not just start to end, and the break means the
                // descent is subtracted at most once.
                if (Character.isLetterOrDigit(text.charAt(i))) {
                    transY -= paint.getFontMetricsInt().descent;
                    break;
                }
                i++;
            }
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
