/*
 * Checks, on the main thread, whether system notifications are enabled. If they are not, it shows
 * a CommDialog asking the user to turn them on. The positive button closes the dialog, opens the
 * notification settings and advances the chain. The interceptor flag makes dispose act once per
 * instance, and the step sends no network request.
 */
package com.live.play.xinlian.widget.dialog.manger;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.utils.NotificationUtils;
import com.live.play.xinlian.widget.dialog.CommDialog;

public final class NoticeCheckDialog extends BaseDialogAction {
    private final Context context;
    private CommDialog commDialog;

    public NoticeCheckDialog(Context context) {
        this.context = context;
        // Starting as false lets the first dispose run.
        setInterceptor(false); // 表示这个不拦截
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public void dispose() {
        // Any later dispose on the same instance returns here, because the flag is never reset.
        if (isInterceptor()) return;
        setInterceptor(true);

        // The work is posted, so the dialog appears after dispose has returned.
        MainHandler.getInstance().post(() -> {
            /**
             * 检测消息推送是否有开启
             */
            if (!NotificationUtils.isNotificationEnabled(context)) {
                if (commDialog == null) commDialog = new CommDialog(context);
                if (commDialog != null) {
                    commDialog.showDialogComm(notificationSettingClick, "再也不用担心错过Ta的信息", null, "暂不开启", "前往开启", "开启系统通知", true);
                }
            }

        });
    }

    /**
     * Created when the object is constructed, so it already exists when the posted work passes it
     * to showDialogComm.
     */
    private final View.OnClickListener notificationSettingClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (commDialog != null) commDialog.dismiss();
            // Assumes the context is an Activity. DialogManger passes the top activity.
            NotificationUtils.gotoNotificationSetting((Activity) context);
            // Within the message chain this is the last link, so doNext only calls onCancel.
            doNext();
        }
    };
}
