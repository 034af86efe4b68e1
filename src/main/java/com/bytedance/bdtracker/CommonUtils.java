/*
 * Null-tolerant string helpers: one compares two strings by content, the other rejects null and
 * whitespace-only text.
 */
package com.bytedance.bdtracker;

import android.text.TextUtils;

/**
 * String checks shared by the id managers.
 */
public class CommonUtils {

    /**
     * True when both are null or hold the same text.
     */
    public static boolean isEqual(String value1, String value2) {
        // Two nulls are equal, but null and "" are not.
        return TextUtils.equals(value1, value2);
    }

    /**
     * True for a string with some text other than blanks.
     */
    public static boolean isValidString(String value) {
        // trim strips characters up to U+0020, so " \t" counts as blank, while text made only of
        // U+00A0 spaces passes.
        return value != null && value.trim().length() > 0;
    }
}
