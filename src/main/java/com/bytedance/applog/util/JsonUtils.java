/*
 * Decides whether text holds a non-empty JSON array, using the platform's org.json parser and
 * turning every parse failure into false.
 */
package com.bytedance.applog.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON checks.
 */
public class JsonUtils {

    /**
     * True for text that parses as a JSON array with at least one element.
     */
    public static boolean isValidJsonArray(String value) {
        // Null and empty text return false before any parsing.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            // An object, a bare value or malformed text throws JSONException and gives false; "[]"
            // parses but has length 0, so it is false too.
            return new JSONArray(value).length() > 0;
        } catch (JSONException e) {
            return false;
        }
    }
}
