/*
 * Instance-based store for beauty settings as floats and ints in the private "beauty_config" file.
 * The string constants are key prefixes and names for callers; no method here reads them. Writes
 * use apply, which returns at once and persists in the background, unlike the commit used by
 * AppConfigSharedPreferences.
 */
package com.live.play.xinlian.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 美颜
 */
public class BeautyConfigSharedPreferences {

    public final String BEAUTY_BLUR_BASE="blur_";
    public final String BEAUTY_COLOR_BASE="color_";
    public final String BEAUTY_EYE_BASE="eye_";
    public final String BEAUTY_FACE_BASE="face_";
    public final String BEAUTY_FILTER_BASE="filter_";
    public final String BEAUTY_FILTER_TYPE="filter_type";
    public final String BEAUTY_TYPE="beauty_type";

    /**
     * Held for the object's lifetime and used for every access; an Activity passed here stays
     * referenced that long.
     */
    private Context context ;

    private final String CONFIG_NAME="beauty_config";

    public BeautyConfigSharedPreferences(Context context) {
        this.context=context;

    }

    /**
     * Returns defaultValue when key is absent; float and int entries are typed separately, so
     * reading an int key here throws ClassCastException.
     */
    public float getBeautyConfig(String key, float defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return preferences.getFloat(key, defaultValue);
    }
    public void setBeautyConfig(String key, float value){
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key,value);
        // Apply updates the in-memory values at once, so a following get in this process sees the
        // new value even before the disk write ends.
        editor.apply();
    }

    public int getBeautyConfigInt(String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }
    public void setBeautyConfigInt(String key, int value){
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key,value);
        editor.apply();
    }
}
