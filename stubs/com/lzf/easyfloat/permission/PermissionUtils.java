// Stand-in for EasyFloat's PermissionUtils: the overlay permission is the platform's own
// (Settings.canDrawOverlays); a request answers with the current grant, as no settings screen
// can be shown here.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {
    public static boolean checkPermission(Context context) {
        // Uses Settings.canDrawOverlays on every version, where EasyFloat asks vendor ROM helpers
        // below Android 6.
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult onPermissionResult) {
        boolean granted = checkPermission(activity);
        if (onPermissionResult != null) {
            activity.runOnUiThread(() -> onPermissionResult.permissionResult(granted));
        }
    }
}
