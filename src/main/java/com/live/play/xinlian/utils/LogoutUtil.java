/*
 * Shows an account-status dialog for a logout status and lets the user ask the server to restore
 * the account. showLogoutDialog posts to the main handler and takes the top Activity from
 * ActivityStack. Status -108 shows a one-button notice, and -107 shows a confirm/cancel dialog
 * whose confirm calls requestRestoreAccount. Any other status shows nothing.
 */
package com.live.play.xinlian.utils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.client.ApiUrls;
import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.widget.AppCommonCenterDialog;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class LogoutUtil {
    public static final LogoutUtil INSTANCE = new LogoutUtil();

    private LogoutUtil() {
    }

    public final void showLogoutDialog(final int status, final String msg, final long uid) {
        MainHandler.getInstance().post(() -> {
            WeakReference<Activity> reference = ActivityStack.INSTANCE.getTopActivityRef();
            // checkNotNull throws if no top Activity reference exists. The Activity itself may
            // still be null after collection and is passed on as is.
            Intrinsics.checkNotNull(reference);
            Activity activity = reference.get();
            if (status == -108) {
                AppCommonCenterDialog.display(activity, "\u6e29\u99a8\u63d0\u793a", msg, "\u786e\u8ba4", null, null);
            } else if (status == -107) {
                // Offer to restore the account
                AppCommonOkCancelDialog.display(activity, msg, "\u6062\u590d\u8d26\u53f7", "\u53d6\u6d88",
                        () -> requestRestoreAccount(uid), null);
            }
        });
    }

    private final void requestRestoreAccount(long uid) {
        // Sends updateUid to updateDelUrl under request code 2128. Both outcomes post a toast
        // through the main handler, so they run on the main thread whichever thread calls the
        // listener; an error shows the server's text.
        ApiRequest request = new ApiRequest(new ResultListener() {
            @Override
            public void handleResult(Object obj, Object obj1, Object obj2, Object obj3, int requestCode, int identity, int isUpdate, int actionType) {
                MainHandler.getInstance().post(() -> ToastUtils.show("\u6062\u590d\u8d26\u53f7\u6210\u529f"));
            }

            @Override
            public void handleErrorInfo(String obj, Object obj1, int errCode, int requestCode, int identity, int actionType) {
                MainHandler.getInstance().post(() -> ToastUtils.show(obj));
            }

            public void logOutError(Object obj, Object obj1, Object obj2) {
            }
        }, ApiUrls.updateDelUrl, 2128);
        Map<String, Object> params = new HashMap<>();
        params.put("updateUid", uid);
        request.send(params);
    }
}
