/*
 * Writes tagged messages to Android's log through debug and error, which pass level D or E to the
 * private log method. Nothing is written while enabled is false, its default; when showCallerInfo
 * is true the tag also gets the caller's method, file and line.
 */
package com.lorvinix.logging;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

public final class Logger {
    private static boolean enabled;
    private static boolean showCallerInfo = true;

    private static void log(LogLevel level, String tag, String message) {
        if (!enabled) return;
        StringBuilder sb = new StringBuilder(tag);
        if (showCallerInfo) {
            // Frame 5 is the code that called the public logging method
            StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
            // With caller info on, the tag reads like "com.example.liveappMain
            // onCreate(Main.java:42)".
            sb.append(" ")
                    .append(caller.getMethodName())
                    .append("(")
                    .append(caller.getFileName())
                    .append(":")
                    .append(caller.getLineNumber())
                    .append(")");
        }
        // The built string becomes the Log tag; the message passes through unchanged.
        switch (level) {
            case V:
                Log.v(sb.toString(), message);
                break;
            case D:
                Log.d(sb.toString(), message);
                break;
            case I:
                Log.i(sb.toString(), message);
                break;
            case W:
                Log.w(sb.toString(), message);
                break;
            case E:
                Log.e(sb.toString(), message);
                break;
        }
    }

    // Default-argument bridge: bit 0 of the mask selects the app tag
    public static void debug$default(String message, String tag, int mask, Object unused) {
        // With bit 0 set, debug adds its prefix to the prefix, giving
        // "com.example.liveappcom.example.liveapp".
        debug(message, (mask & 1) != 0 ? "com.example.liveapp" : tag);
    }

    public static void debug(String message, String tag) {
        // stringPlus concatenates, so tag "Main" becomes "com.example.liveappMain"; a null tag
        // appends the text "null".
        log(LogLevel.D, Intrinsics.stringPlus("com.example.liveapp", (Object) tag), message);
    }

    public static void error(String message, String tag) {
        log(LogLevel.E, Intrinsics.stringPlus("com.example.liveapp", (Object) tag), message);
    }

}
