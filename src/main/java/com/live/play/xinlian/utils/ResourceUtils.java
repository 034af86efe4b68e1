/*
 * Static helpers that read strings, arrays, colours, drawables and dimensions through the
 * application singleton, so callers need no Context.
 */
package com.live.play.xinlian.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.live.play.xinlian.app.ErliaoApplication;

public class ResourceUtils {

    public static Resources getResources() {
        return ErliaoApplication.getInstance().getResources();
    }

    public static String getString(int id) {
        return ErliaoApplication.getInstance().getString(id);
    }

    public static String getString(int id, Object... args) {
        return ErliaoApplication.getInstance().getString(id, args);
    }

    public static String[] getStringArray(int id) {
        return ErliaoApplication.getInstance().getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(ErliaoApplication.getAppCtx(), id);
    }

    public static Drawable getDrawable(int id) {
        return ErliaoApplication.getInstance().getResources().getDrawable(id);
    }

    /**
     * getDimensionPixelOffset cuts the scaled value to a whole pixel count, so 10.6px gives 10.
     */
    public static int getDimension(int id) {
        return ErliaoApplication.getInstance().getResources().getDimensionPixelOffset(id);
    }
}
