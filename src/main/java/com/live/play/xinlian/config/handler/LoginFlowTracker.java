/*
 * Sends one boot request on the first launch after install, through a process-wide singleton. The
 * first-install flag is read from preferences once, when the class loads. start clears only that
 * in-memory copy and does not write the stored flag. Replies and errors go to ResultHandler's
 * default handling.
 */
package com.live.play.xinlian.config.handler;

import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultHandler;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.BootRequest;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.utils.LogDataUtils;

public final class LoginFlowTracker implements ResultHandler {

    public static final LoginFlowTracker INSTANCE = new LoginFlowTracker();
    private static boolean firstInstall;


    static {
        // isFirstInstall returns true when the key was never stored, so a fresh install starts
        // with the flag set.
        firstInstall = AnalyticsTracker.isFirstInstall();
    }

    private LoginFlowTracker() {
    }


    public final void start() {
        LogDataUtils.w("request boot ? state: " + firstInstall);
        // 只在首次安装时请求一次
        if (firstInstall) {
            // The flag is cleared before sending, so a repeated start in the same process skips
            // the request even if the first request failed.
            firstInstall = false;
            requestBoot();
        }
    }

    private final void requestBoot() {
        BootRequest bootRequest = new BootRequest((ResultListener) this, ApiUrls.idfaBootUrl, 2012);
        bootRequest.send();
    }

    @Override
    public void handleResult(Object mESRET, Object obj, Object obj2, Object obj3, int requestCode, int identity, int isUpdate, int actionType) {
        ResultHandler.super.handleResult(mESRET, obj, obj2, obj3, requestCode, identity, isUpdate, actionType);
    }

    @Override
    public void handleErrorInfo(String str, Object obj, int errCode, int requestCode, int identity, int actionType) {
        ResultHandler.super.handleErrorInfo(str, obj, errCode, requestCode, identity, actionType);
    }
}
