/*
 * Shows an insufficient-balance prompt with a recharge and a cancel button on the current top
 * activity. The shorter overloads fill in defaults: the cancel button is shown and OK jumps to
 * recharge. All of them end in the four-argument version, which builds the dialog inside a task
 * posted to MainHandler and reports the user's choice through the optional CommonCallBack.
 */
package com.live.play.xinlian.utils;

import android.app.Activity;
import android.content.Intent;

import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.im.listener.CommonCallBack;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;

import java.lang.ref.WeakReference;

public class NoEnoughMoneyUtil {

    public static void showNoEnoughDialog(String desc) {
        showNoEnoughDialog(desc,null);
    }

    public static void showNoEnoughDialog(String desc, CommonCallBack callBack) {
        showNoEnoughDialog(desc, callBack, true);
    }

    /**
     * The cancelable argument is passed on as showCancel, so it controls whether the cancel button
     * is shown.
     */
    public static void showNoEnoughDialog(String desc, CommonCallBack callBack, boolean cancelable) {
        showNoEnoughDialog(desc, callBack, cancelable, true);
    }

    public static void showNoEnoughDialog(String desc, CommonCallBack callBack, boolean showCancel, boolean shouldJumpToRecharge) {
        // The top activity is looked up when the posted task runs, not when the method is called.
        // A missing, finishing or destroyed activity drops the prompt without calling either
        // callback method.
        MainHandler.getInstance().post(() -> {
            WeakReference<Activity> topActivityRef = ActivityStack.INSTANCE.getTopActivityRef();
            Activity activity = topActivityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            AppCommonOkCancelDialog appCommonOkCancelDialog =
                    new AppCommonOkCancelDialog(activity, "温馨提示", desc, "充值", "取消", showCancel);
            appCommonOkCancelDialog
                    .setCancelClickListener(() -> {
                        if (callBack != null) {
                            callBack.onFail();
                        }
                    })
                    .setOkClickListener(() -> {
                        // onSuccess fires before either branch. With shouldJumpToRecharge true,
                        // the recharge screen is started from the same activity; otherwise the
                        // dialog is only dismissed.
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                        if (!shouldJumpToRecharge) {
                            appCommonOkCancelDialog.dismiss();
                        } else {
                            Intent intent = new Intent(activity, RechargeMainActivity.class);
                            activity.startActivity(intent);
                        }
                    })
                    .show();
        });
    }
}
