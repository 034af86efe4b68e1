/*
 * Parses server JSON into beans with one shared Gson instance. Blank input, including the text
 * "null" that StringUtils.isBlank treats as blank, returns before any parsing. Parse errors are
 * logged and swallowed.
 */
package com.live.play.xinlian.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to bean conversions for server replies. Missing or unreadable data never throws: fromJson
 * gives null and toList an empty list.
 */
public final class GsonTools {

    /**
     * Gson instances are thread-safe, so one instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    private GsonTools() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException | IllegalStateException e) {
            LogDataUtils.e("GsonTools.fromJson " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Each element of a JSON array becomes one bean; a reply that is not an array gives an empty
     * list.
     */
    public static <T> List<T> toList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (StringUtils.isBlank(json)) {
            return list;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonArray()) {
                return list;
            }
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                // An element that fails to convert throws out of the loop, so the list then holds
                // only the elements before it.
                list.add(GSON.fromJson(item, cls));
            }
        } catch (JsonSyntaxException | IllegalStateException e) {
            LogDataUtils.e("GsonTools.toList " + cls.getSimpleName() + ": " + e.getMessage());
        }
        return list;
    }

    public static String toJson(Object object) {
        // Null gives the text "null" with Gson's default settings.
        return GSON.toJson(object);
    }
}
