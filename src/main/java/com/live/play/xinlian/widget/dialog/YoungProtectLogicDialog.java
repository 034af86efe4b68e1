/*
 * For male users, asks the server whether teen mode is on and waits for the reply, which arrives
 * on this step's handler as message 12000. If teen mode is on, the step stores true in the
 * application, opens the teen-mode page without the guide and moves the chain on. If teen mode is
 * off, it stores false and then either shows the guide dialog (showTeenMode 1) or moves on at once
 * (showTeenMode 0). Any other user skips the request and goes straight to the next step.
 */
package com.live.play.xinlian.widget.dialog;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.TeenModeResponseHandler;
import com.live.play.xinlian.activity.me.YoungProtectActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.CheckTeenMode;
import com.live.play.xinlian.widget.dialog.manger.BaseDialogAction;

/**
 * description：青少年模式逻辑弹窗
 */
public class YoungProtectLogicDialog extends BaseDialogAction {

    /**
     * Used both to build the guide dialog and to start the teen-mode activity.
     */
    private final Context mContext;

    public YoungProtectLogicDialog(Context mContext) {
        this.mContext = mContext;
        // The handler must exist before the request is sent, because handleResult drops any result
        // that arrives while the handler is null.
        initHandler();
    }

    @Override
    public void dispose() {
        // Only male users get the check; everyone else passes through with no request.
        if (!UserSession.getInstance().isMale()) {
            doNext();
        } else {
            //请求url获取是否是青少年模式
            new TeenModeResponseHandler(this, ApiUrls.checkTeenModeUrl, 12000).send();
        }
    }

    /**
     * isTeenMode is passed on to the activity unchanged. The chain advances only when the user
     * taps one of the two buttons.
     */
    private void showYoungProtectDialog(int isTeenMode) {
        YoungProtectDialog youngProtectDialog = new YoungProtectDialog(mContext);
        youngProtectDialog.show();
        youngProtectDialog.setOnYoungProtectClickListener(new YoungProtectDialog.OnYoungProtectClickListener() {
            @Override
            public void onEnterClick(View view) {
                // The activity is started before doNext so that it opens before the next dialog
                // step runs.
                YoungProtectActivity.start(mContext, isTeenMode);
                doNext();
            }

            @Override
            public void onConfirmClick(View view) {
                doNext();
            }
        });
    }

    @Override
    public void handleMessageInfo(Message nativeMessage) {
        super.handleMessageInfo(nativeMessage);
        // Only request code 12000 is handled, matching the code given to TeenModeResponseHandler
        // in dispose.
        switch (nativeMessage.what) {
            case 12000: {
                CheckTeenMode checkTeenMode = (CheckTeenMode) nativeMessage.obj;
                // A value of 1 means teen mode is on. Any other value, for example 0, is treated
                // as off.
                if (1 == checkTeenMode.getIsTeenMode()) {
                    ErliaoApplication.getInstance().setTeenMode(true);
                    // 如果是青少年模式,进入青少年页,不再弹出引导弹窗.
                    YoungProtectActivity.start(mContext, checkTeenMode.getIsTeenMode(), false);
                    doNext();
                } else {
                    ErliaoApplication.getInstance().setTeenMode(false);
                    // 是否状态弹窗,1表示弹
                    if (checkTeenMode.getShowTeenMode() == 1) {
                        showYoungProtectDialog(checkTeenMode.getIsTeenMode());
                    }
                    // 不弹,直接调用下一个
                    if (checkTeenMode.getShowTeenMode() == 0) {
                        doNext();
                    }
                }
                break;
            }
        }
    }
}
