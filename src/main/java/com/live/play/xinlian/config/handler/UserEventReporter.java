/*
 * Gets a device-check token from the WatchMan SDK and submits it together with an activity id, the
 * user id and the app version code. verifyActivity only proceeds for profiles with gender 2 and
 * anchor authentication 1, then calls startVerify. startVerify is public, so direct callers skip
 * that filter. The token arrives in a callback with a 3000 ms timeout, and only code 200 leads to
 * a submit.
 */
package com.live.play.xinlian.config.handler;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultHandler;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.LogDataUtils;
import com.netease.mobsec.WatchMan;

import java.util.HashMap;
import java.util.Map;

public final class UserEventReporter implements ResultHandler {

    public static final UserEventReporter INSTANCE = new UserEventReporter();

    private UserEventReporter() {
    }

    public final void verifyActivity(UserDetailInfo userDetailInfo, String activityId) {
        Intrinsics.checkNotNullParameter(userDetailInfo, "userDetailInfo");
        Intrinsics.checkNotNullParameter(activityId, "activityId");
        // 仅对已认证的女性用户校验
        if (userDetailInfo.getUser().getGender() != 2 || userDetailInfo.getAnchor().getAuthenticate() != 1) {
            return;
        }
        startVerify(activityId);

    }


    public final void startVerify(String activityId) {
        Intrinsics.checkNotNullParameter(activityId, "activityId");
        WatchMan.setSeniorCollectStatus(true);
        WatchMan.getTokenAsync(3000, (code, msg, token) -> {
            LogDataUtils.w("watchMan ： " + code + " " + msg);
            if (code == 200) {
                // This goes through INSTANCE, which is the only instance because the constructor
                // is private.
                INSTANCE.submitToken(token, activityId);
            }
            // Senior collection is switched off after every callback, whatever the code, so it is
            // on only around this one request.
            WatchMan.setSeniorCollectStatus(false);
        });
    }

    private final void submitToken(String str, String str2) {
        String str3 = ApiUrls.yidunCheckUrl;
        ApiRequest apiRequest = new ApiRequest((ResultListener) this, str3, 2125);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", str);
        hashMap.put("activityId", str2);
        // account is the uid loaded from the session. appVersion is the version code read from the
        // application instance.
        hashMap.put("account", UserSession.getInstance().loadUid());
        hashMap.put("appVersion", CommTool.getVersionCode((Context) ErliaoApplication.getInstance()));
        apiRequest.send(hashMap);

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
