// Stand-in for Umeng's UMUtils: whether this is the app's main process (named as the package).
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;

public class UMUtils {
    public static boolean isMainProgress(Context context) {
        String processName = Application.getProcessName();
        return processName == null || processName.equals(context.getPackageName());
    }
}
