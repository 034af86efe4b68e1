// Stand-in for one of EasyFloat's vendor-ROM overlay permission helpers (named RomPermissionB in
// the first commit): the grant is the platform's overlay permission, and a request opens the
// platform's overlay settings for this app.
package com.lzf.easyfloat.permission.rom;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class RomPermissionB {
    private RomPermissionB() {
    }

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + fragment.getActivity().getPackageName()));
        fragment.startActivityForResult(intent, 199);
    }
}
