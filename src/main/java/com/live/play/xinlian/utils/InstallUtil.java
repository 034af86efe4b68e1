/*
 * Reports whether certain other apps are installed by asking PackageManager for application info
 * under a fixed package name.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallUtil {
    public static boolean checkIsInstallAliPay(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            // getApplicationInfo throws NameNotFoundException when no app with that package is
            // installed, so reaching the return means it exists.
            manager.getApplicationInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 判断 用户是否安装微信客户端
     */
    public static boolean isWeixinAvilible(Context mContext) {
        final PackageManager packageManager = mContext.getPackageManager();
        try {
            // Same check with a different package name; a missing app is logged and reported as
            // false.
            packageManager.getApplicationInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
