// Stand-in for EasyFloat's permission request (the first commit's FloatPermissionUtil calls it
// PermissionRequester): no settings screen can be shown here, so it answers with the current
// overlay grant.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.provider.Settings;

import com.lzf.easyfloat.listener.FloatPermissionListener;

final class PermissionRequester {
    private PermissionRequester() {
    }

    static void requestPermission(Activity activity, FloatPermissionListener listener) {
        boolean granted = Settings.canDrawOverlays(activity);
        if (listener != null) {
            activity.runOnUiThread(() -> listener.permissionResult(granted));
        }
    }
}
