// Stand-in for EasyFloat's FloatLogger: its log goes to android.util.Log.
package com.lzf.easyfloat.utils;

import android.util.Log;

public final class FloatLogger {
    private FloatLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
