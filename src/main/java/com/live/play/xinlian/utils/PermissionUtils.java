/*
 * Checks runtime permissions, requests the microphone, and after a refusal shows an explanation
 * dialog whose "去设置" button opens the app details page. The request's result arrives in the
 * activity's onRequestPermissionsResult under REQUEST_RECORD_AUDIO, where verifyPermissions reads
 * the grant array. The two dialog variants differ only in whether they can be cancelled and
 * whether they finish the activity.
 */
package com.live.play.xinlian.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks and the dialog that sends the user to the app's settings after a refusal.
 */
public final class PermissionUtils {

    /**
     * Request code sent with the microphone request; the activity's result callback compares
     * against it.
     */
    public static final int REQUEST_RECORD_AUDIO = 0x501;

    private PermissionUtils() {
    }

    /**
     * True when every given permission is granted.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        // An empty permission list never enters the loop, so it gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the results of a permission request are all grants (and there is at least one).
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // Android delivers an empty result array when the request is interrupted, so an empty
        // array counts as a refusal.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasVoicePermission(Activity activity) {
        return hasSelfPermissions(activity, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Asks for the microphone when it is not granted yet; returns whether it is granted now.
     */
    public static boolean checkAudioPermission(Activity activity) {
        if (hasVoicePermission(activity)) {
            return true;
        }
        // The request is asynchronous: false here only means "not yet", and the outcome comes
        // later through the activity's result callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        return false;
    }

    /**
     * Explains a refused permission; "去设置" opens the app's settings page.
     */
    public static void showPermissionDialog(String message, Context context) {
        showDialog(message, context, false);
    }

    /**
     * Like showPermissionDialog, for screens that cannot go on without the permission (calls): the
     * dialog cannot be dismissed by back or outside taps, and either button closes the screen.
     */
    public static void showPermissionDialog2(String message, Context context) {
        showDialog(message, context, true);
    }

    private static void showDialog(String message, Context context, boolean closeScreen) {
        if (context == null) {
            return;
        }
        // Showing a dialog on an activity that is finishing or destroyed fails, so the call does
        // nothing then.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(message)
                .setCancelable(!closeScreen)
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    // Settings are opened before the screen finishes, so the launch still comes
                    // from a running activity.
                    openAppSettings(context);
                    finishIf(closeScreen, context);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    finishIf(closeScreen, context);
                });
        builder.show();
    }

    private static void finishIf(boolean closeScreen, Context context) {
        // Only an activity can be finished; with any other context the dialog just closes.
        if (closeScreen && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a settings screen, the button does nothing beyond this log.
            LogDataUtils.e("no app settings screen");
        }
    }
}
