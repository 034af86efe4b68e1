/*
 * Builds a label that starts with the str_double string resource followed by the given text, and
 * draws text at 70% size from the first "x" when one is present.
 */
package com.live.play.xinlian.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;

import kotlin.text.StringsKt;

public final class StringSizeUtilKt {
    public static final SpannableString setTextSize(String str) {
        String text = ErliaoApplication.getAppCtx().getString(R.string.str_double) + str;
        SpannableString spannableString = new SpannableString(text);
        if (text != null && StringsKt.contains(text, "x", false)) {
            // The end offset reduces to 1, so an "x" at index 0 shrinks just that character.
            spannableString.setSpan(new RelativeSizeSpan(0.7f), StringsKt.indexOf(text, "x", 0, false), text.length() - (text.length() - 1), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
}
