/*
 * Writes one named parameter into either a string map or a JSON object, and never lets a
 * JSONException escape to the caller.
 */
package com.bytedance.bdtracker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts a parameter under its key. Every key is written, a null value included, so a map and a JSON object filled
 * with the same calls hold the same keys.
 */
public class ParamUtils {

    public static void put(Map<String, String> map, String key, String value) {
        // The value goes in as given, null included; the map the caller passes decides whether it
        // accepts a null.
        map.put(key, value);
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            // JSONObject.put drops a key whose value is null; NULL keeps it.
            object.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException ignored) {
            // Only a non-finite number is refused; the key is then left out.
        }
    }
}
