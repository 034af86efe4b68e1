/*
 * Converts dp values to whole pixels and reads display sizes. A null context falls back to the
 * system resources, and the status bar height comes from the system's own dimension resource
 * rather than from the app.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

/**
 * Size conversions. The overloads without a Context use the application, so they also work from
 * code that holds no view.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        // The system resources report the device's default display density, so a null context
        // still gives a usable scale.
        float scale = (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds instead of truncating: 10dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dip2px(Utils.getApp(), dpValue);
    }

    /**
     * The pixel size of a dimension resource of the app, such as R.dimen.default_16dp.
     */
    public static int getDimensionPx(int dimenRes) {
        return Utils.getApp().getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * The height of the system status bar; 0 when the system defines none.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // getIdentifier returns 0 for an unknown name, and 0 is never a valid resource id, so the
        // next line can test for it.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
