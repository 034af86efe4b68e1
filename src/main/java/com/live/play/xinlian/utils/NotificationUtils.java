/*
 * Checks and opens this app's notification settings, falls back to its app details screen, and
 * launches WeChat by an explicit component. Each launch catches ActivityNotFoundException, so a
 * missing target screen never crashes the caller.
 */
package com.live.play.xinlian.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings, or its app details page where the system has no
     * notification page.
     */
    public static void gotoNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        // Below Android 8 the settings constants do not exist, so the action is written as a
        // string and the package and uid go in the extras named here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            try {
                activity.startActivity(details);
            } catch (ActivityNotFoundException ignored) {
                LogDataUtils.e("no settings screen for notifications");
            }
        }
    }

    /**
     * Opens WeChat on its launcher screen; without WeChat installed a toast says so.
     */
    public static void getWechatApi(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The explicit component targets WeChat's launcher activity directly, and the main action
        // with the launcher category make it start like a normal launch.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        // The new-task flag lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            android.widget.Toast.makeText(context, "请先安装微信", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
