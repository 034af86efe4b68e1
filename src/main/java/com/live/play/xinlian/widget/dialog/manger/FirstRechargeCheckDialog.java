/*
 * For male users, requests the first-recharge data under code 2126 and reads the JSON string reply
 * into a FirstReChargeBean. When popUp is 1, it shows FirstRechargeDialog, registers a countdown
 * listener that closes the dialog when the countdown finishes, and advances the chain on
 * dismissal. When popUp is 0, it updates the countdown time and advances at once. Any other reply
 * advances at once. A failed request also advances, through a post to MainHandler.
 */
package com.live.play.xinlian.widget.dialog.manger;

import android.content.Context;
import android.os.Message;

import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.bean.FirstReChargeBean;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.utils.FirstRechargeUtil;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.widget.dialog.FirstRechargeDialog;

public final class FirstRechargeCheckDialog extends BaseDialogAction {
    private final Context context;

    public FirstRechargeCheckDialog(Context context) {
        this.context = context;
        // Needed so the 2126 reply can reach handleMessageInfo.
        initHandler();
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public void dispose() {
        // Non-male users skip without a request.
        if (!UserSession.getInstance().isMale()) {
            doNext();
        } else {
            new ApiRequest(this, ApiUrls.firstChargeListUrl, 2126).send();
        }
    }

    /**
     * @param nativeMessage 请求内容
     */
    @Override
    public void handleMessageInfo(Message nativeMessage) {
        super.handleMessageInfo(nativeMessage);
        if (nativeMessage == null) return;
        switch (nativeMessage.what) {
            case 2126:
                // The reply is expected as a JSON string. A null bean makes popUp null, so the
                // final else branch just advances.
                FirstReChargeBean firstReChargeBean = GsonTools.fromJson((String) nativeMessage.obj, FirstReChargeBean.class);
                Integer popUp = firstReChargeBean != null ? firstReChargeBean.getPopUp() : null;
                // popUp is a boxed Integer, so the null check comes before the value is unboxed
                // for the comparison.
                if (popUp != null && popUp == 1) {
                    FirstRechargeDialog dialog = new FirstRechargeDialog(context);
                    if (firstReChargeBean != null) {
                        dialog.setData(firstReChargeBean);
                    }
                    // When the countdown finishes, the dialog is dismissed, which triggers the
                    // dismiss listener and so doNext.
                    FirstRechargeUtil.INSTANCE.getTimeListener(new FirstRechargeUtil.CountDownTimeListener() {

                        @Override
                        public void onChange(String h, String m, String s) {

                        }

                        @Override
                        public void onFinish() {
                            LogDataUtils.ybLog("首次弹框已关闭");
                            dialog.dismiss();
                        }
                    });
                    // The listener is set before show, so every dismissal, by the user or by the
                    // timer, advances the chain.
                    dialog.setOnDismissListener(dialogInterface -> doNext());
                    dialog.show();
                    if (firstReChargeBean != null) {
                        // The time is updated both after showing the dialog and in the popUp 0
                        // branch.
                        FirstRechargeUtil.INSTANCE.updateTime(firstReChargeBean);
                    }
                } else if (popUp != null && popUp == 0) {
                    if (firstReChargeBean != null) {
                        FirstRechargeUtil.INSTANCE.updateTime(firstReChargeBean);
                    }
                    doNext();
                } else {
                    doNext();
                }
                break;
        }
    }

    @Override
    public void handleErrorInfo(String description, Object logOutTag, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(description, logOutTag, errCode, requestCode, identity, actionType);
        // doNext is posted to MainHandler instead of being called inside the error callback. super
        // has already queued the error message, and its what value is the server error code.
        MainHandler.getInstance().post(this::doNext);
    }
}
