/*
 * Reads and writes single values in the same QINQIN_CONFIG file that SP uses. The typed
 * SharedPreferences call is chosen by the simple class name of the value passed in. saveData
 * writes one key per call, while getData uses the type of the default to pick the getter and
 * returns the result boxed as an Object.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 **/

@Deprecated
public class SharedPreferencesUtil {


    private static final String FILE_NAME = "QINQIN_CONFIG";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     */
    @Deprecated
    public static void saveData(Context context, String Key, Object object) {
        if (context == null) {
            return;
        }
        // Only Integer, Boolean, String, Float and Long are handled. Any other type, such as
        // Double, falls through, so apply runs on an empty edit and nothing is stored. A null
        // object throws a NullPointerException here.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ("Integer".equals(type)) {
            editor.putInt(Key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(Key, (Boolean) object);
        } else if ("String".equals(type)) {
            editor.putString(Key, (String) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(Key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(Key, (Long) object);
        }
        // apply updates memory now and writes to disk in the background, unlike the synchronous
        // commit in SP.
        editor.apply();
    }

    @Deprecated
    public static Object getData(Context context, String key, Object defaultObject) {
        // defaultObject must be non-null, since its type picks the getter; for example, a default
        // of 5 selects getInt(key, 5). Any type outside the five returns null.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context
                .MODE_PRIVATE);

        if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }

        return null;
    }
}
