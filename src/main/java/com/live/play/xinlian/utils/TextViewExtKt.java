/*
 * Shows text in a TextView with the colour from ResourceUtils.getColor applied from startPostion
 * up to, but not including, endPostion. The offsets must lie within the text, with start not after
 * end.
 */
package com.live.play.xinlian.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public final class TextViewExtKt {
    public static final void setSpanText(TextView tv, String text,int startPostion,int endPostion,int color) {
        SpannableString style = new SpannableString(text);
        style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(color)), startPostion, endPostion, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);
    }
}
