/*
 * Gets risk-control tokens from an SDK engine and posts them to the server. initEngine must run
 * first; it sets up the engine with the application context and an OAID supplier. onScene asks the
 * engine for a token for a scene and passes the result to TokenCallback. On success, TokenCallback
 * calls dispatchToken, which posts the token through reportToken. Server replies are left to
 * ResultHandler's default handling.
 */
package com.live.play.xinlian.config.handler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultHandler;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.LogDataUtils;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.sdk.engine.RiskInfo;
import com.sdk.engine.RiskRequestParams;

import java.util.HashMap;
import java.util.Map;

public final class LoginStateManager implements ResultHandler {

    public static final LoginStateManager INSTANCE = new LoginStateManager();

    private LoginStateManager() {
    }

    /**
     * This is the static entry TokenCallback uses to reach the private reportToken.
     */
    public static final void dispatchToken(LoginStateManager manager, String token) {
        manager.reportToken(token);
    }

    public final void initEngine() {
        AIDParams aidParams = new AIDParams();
        aidParams.setIDParams(new OaidProvider());
        // The init return code is only logged, and nothing later checks it before tokens are
        // requested.
        int ret = RiskControlEngine.init(ErliaoApplication.getAppCtx(), aidParams);
        LogDataUtils.w("AT RiskControlEngine init::" + ret);
    }

    /**
     * Despite its name, ret is the scene value, and it is passed to setScene.
     */
    private final void requestToken(int ret, Function1<? super RiskInfo, Unit> callback) {
        // The uid is read at request time and sent as the user account. The token is therefore
        // tied to whoever is logged in at that moment.
        String uid = String.valueOf(UserSession.getInstance().loadUid());
        // The engine gets an 8000 ms timeout and hands the resulting RiskInfo to the callback. The
        // returned code is only logged.
        int code = RiskControlEngine.getToken(new RiskRequestParams.Builder().setIp(CommTool.getIpAddressString()).setUserAccount(uid).setScene(ret).setTimeout(8000L).build(), info -> {
            callback.invoke(info);
        });
        LogDataUtils.w("AT getToken ret::" + code + "  uid： " + uid);
    }

    /**
     * 按场景获取风控 token，成功后上报
     *
     * @param scene 场景值
     */
    public final void onScene(int scene) {
        LogDataUtils.w("AT scene : " + scene);
        requestToken(scene, TokenCallback.INSTANCE);
    }

    public static final class OaidProvider implements IDParams {
        @Override
        public String getOaid() {
            String oaid = CommTool.getOaid();
            // This throws if CommTool.getOaid returns null, so the engine is never given a null
            // OAID.
            Intrinsics.checkNotNullExpressionValue(oaid, "getOaid()");
            return oaid;
        }
    }


    private final void reportToken(String str) {
        String str2 = ApiUrls.antianCheckUrl;
        ApiRequest apiRequest = new ApiRequest((ResultListener) this, str2, 2124);
        Map<String, Object> hashMap = new HashMap<>();
        // The token is the only field posted to the check URL.
        hashMap.put("token", str);
        apiRequest.send(hashMap);
    }

    @Override
    public void handleResult(Object mESRET, Object obj, Object obj2, Object obj3, int requestCode, int identity, int isUpdate, int actionType) {
        // The response is not used.
        ResultHandler.super.handleResult(mESRET, obj, obj2, obj3, requestCode, identity, isUpdate, actionType);
    }

    @Override
    public void handleErrorInfo(String str, Object obj, int errCode, int requestCode, int identity, int actionType) {
        ResultHandler.super.handleErrorInfo(str, obj, errCode, requestCode, identity, actionType);
    }
}
