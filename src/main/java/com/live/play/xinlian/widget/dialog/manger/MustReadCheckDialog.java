/*
 * On every start, requests the important-notice text under code 2107. If the reply is a non-empty
 * string and a top activity still exists, it shows MustReadDialog with that text and advances only
 * when OK is clicked. Any other reply, a missing activity, or an error advances at once.
 */
package com.live.play.xinlian.widget.dialog.manger;

import kotlin.Unit;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.widget.dialog.MustReadDialog;

import java.lang.ref.WeakReference;

public final class MustReadCheckDialog extends BaseDialogAction {


    public MustReadCheckDialog() {
        // There is no context to keep. The handler is still needed for the 2107 reply.
        initHandler();
    }

    @Override
    public void dispose() {
        requestMustReadText();
    }

    @Override
    public void handleErrorInfo(String description, Object logOutTag, int errCode, int requestCode, int identity, int actionType) {
        // super is not called, so failures skip straight to the next step.
        doNext();
    }

    @Override
    public void handleMessageInfo(Message nativeMessage) {
        super.handleMessageInfo(nativeMessage);
        if (nativeMessage == null) return;
        switch (nativeMessage.what) {
            case 2107:
                // The activity is looked up when the reply arrives, not at construction. The weak
                // reference may already be cleared.
                WeakReference<Activity> topActivityRef = ActivityStack.INSTANCE.getTopActivityRef();
                Activity topActivity = topActivityRef == null ? null : topActivityRef.get();
                if (nativeMessage.obj instanceof String && !TextUtils.isEmpty((String) nativeMessage.obj) && topActivity != null) {
                    String desContent = (String) nativeMessage.obj;
                    MustReadDialog mustReadDialog = new MustReadDialog(topActivity, 0);
                    mustReadDialog.setData(desContent);
                    // The listener is a Kotlin function type, so the lambda returns Unit.INSTANCE.
                    mustReadDialog.setOnOkClickListener(() -> {
                        doNext();
                        return Unit.INSTANCE;
                    });
                    mustReadDialog.show();
                } else {
                    doNext();
                }
                break;
        }
    }

    private void requestMustReadText() {
        new ApiRequest(this, ApiUrls.importantNoticeUrl, 2107).send();
    }
}
