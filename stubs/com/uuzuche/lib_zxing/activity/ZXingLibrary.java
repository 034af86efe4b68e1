// Stand-in for the ZXing wrapper library's ZXingLibrary (cn.yipianfengye.android:zxing-library,
// not served here): keeps the screen density that scanner views size themselves by.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Only density kept; the library also stores screen size.
        density = metrics.density;
    }
}
