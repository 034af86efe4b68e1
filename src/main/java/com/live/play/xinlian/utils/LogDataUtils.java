/*
 * Routes log text either to standard output or to Android's verbose log.
 */
package com.live.play.xinlian.utils;

import android.util.Log;

/**
 * Only logData and printlnDataAll produce output; the other methods do nothing.
 */
public class LogDataUtils {
    private static final String TAG = "XinLian";
    private static final String MY_TAG = "zzzz";

    private static final String YB_TAG = "YB_TAG";

    public static void ybLog(String msg) {
    }

    public static void printlnData(String msg) {
    }

    /**
     * A null message is printed as an empty line rather than "null".
     */
    public static void printlnDataAll(String msg) {
            if (msg == null) {
                msg = "";
            }
            System.out.println(msg);
    }

    public static void log(String msg) {
    }

    /**
     * Uses the caller's tag, not the class constants; a null message becomes empty text.
     */
    public static void logData(String tag, String msg) {
        Log.v(tag, msg == null ? "" : msg);
    }

    public static void e(String msg) {
    }

    public static void w(String msg) {
    }

}
