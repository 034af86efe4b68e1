/*
 * PermissionX result callback that, whenever not all permissions were granted, shows a dialog
 * built from the denied permissions' descriptions using the constructor's context. A fully granted
 * result does nothing.
 */
package com.live.play.xinlian.login.permission;

import android.content.Context;

import com.live.play.xinlian.utils.PermissionUtils;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public abstract class PermissionCallback implements RequestCallback {

    private Context context;

    public PermissionCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (!allGranted) {
            PermissionUtils.showPermissionDialog(PermissionHelper.buildPermissionMessage(deniedList), context);
        }
    }
}
