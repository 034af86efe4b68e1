/*
 * Asks the server, under code 2110, whether to show the IP tip dialog on the message screen. It
 * asks at most once per logged-in uid while the process lives, because showedUid is static. An
 * Integer reply of 1 shows the dialog, and dismissing it advances the chain. Any other reply and
 * any error advance at once.
 */
package com.live.play.xinlian.widget.dialog.manger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Message;

import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.widget.dialog.IpTipDialog;

public final class IpTipCheckDialog extends BaseDialogAction {
    public static final Companion Companion = new Companion(null);
    private final Context mContext;

    public IpTipCheckDialog(Context mContext) {
        this.mContext = mContext;
        // Required so the 2110 reply reaches handleMessageInfo.
        initHandler();
    }

    /**
     * 表示已经显示完成, 及已经请求过
     */
    private static long showedUid = 0;

    @Override
    public void dispose() {
        long uid = UserSession.getInstance().loadUid();
        // A uid of 0 never counts as already shown, so it is asked about every time. Example: the
        // first start with uid 42 sends a request and stores 42, and a second start with 42 skips
        // straight to doNext.
        if (uid != 0 && uid == showedUid) {
            doNext();
        } else {
            // The uid is recorded before the request goes out, so a failed request or a reply of 0
            // still counts as done for this uid.
            showedUid = uid;
            requestShowIpDialog();
        }
    }

    @Override
    public void handleErrorInfo(String description, Object logOutTag, int errCode, int requestCode, int identity, int actionType) {
        // super is not called, so no error message is posted. The chain just moves on.
        doNext();
    }

    @Override
    public void handleMessageInfo(Message nativeMessage) {
        super.handleMessageInfo(nativeMessage);
        if (nativeMessage == null) return;
        switch (nativeMessage.what) {
            case 2110: {
                // Any reply that is not an Integer, for example a string, skips the dialog.
                if (nativeMessage.obj instanceof Integer) {
                    if (Intrinsics.areEqual(nativeMessage.obj, 1)) {
                        IpTipDialog ipTipDialog = new IpTipDialog(mContext);
                        // The chain waits until the tip dialog is dismissed.
                        ipTipDialog.setOnDismissListener(dialogInterface -> doNext());
                        ipTipDialog.show();
                    } else {
                        doNext();
                    }
                } else {
                    doNext();
                }

            }
            break;
        }
    }

    private void requestShowIpDialog() {
        new ApiRequest(this, ApiUrls.showIpCityPopupUrl, 2110).send();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private static void getShowedUid$annotations() {
        }

    }
}
