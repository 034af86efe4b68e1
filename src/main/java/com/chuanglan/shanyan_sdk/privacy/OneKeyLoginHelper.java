/*
 * Turns an access token into the encrypted login token and delivers the outcome through the
 * LoginAuthManager singleton's callback. init supplies the Context and the secret.
 * getOneKeyLoginStatus splits off the access token's first character as the operator digit, clears
 * the ToolUtils cache and passes the rest to requestToken. requestToken encrypts a JSON payload
 * with a key and IV derived from the secret and reports code 1000, or 1014 on failure. When
 * isClean is set, the auth page held by ShanYanOneKeyActivity is finished before either report.
 */
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.utils.CryptoUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils2;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.sdk.base.api.ToolUtils;

import org.json.JSONObject;

/**
 * 一键登录辅助类
 * 提供一键登录状态查询和Token获取功能
 */
public class OneKeyLoginHelper {
    private Context context;
    private String secretKey;

    private static volatile OneKeyLoginHelper instance;

    /**
     * Double-checked lazy singleton; the lock object is the LoginAuthManager class, which is also
     * the lock used by that class's getInstance.
     */
    public static OneKeyLoginHelper getInstance() {
        if (instance == null) {
            synchronized (LoginAuthManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     * @param context Context
     * @param secretKey 加密密钥
     */
    public void init(Context context, String secretKey) {
        // Must run first; requestToken reads SpUtils through context and derives the key from
        // secretKey.
        this.context = context;
        this.secretKey = secretKey;
    }

    /**
     * 获取一键登录Token并回调结果
     * @param type 操作商类型
     * @param accessToken access token
     * @param netType 网络类型
     * @param isClean 完成后是否关闭授权页
     * @param startUptime 开始运行时间
     * @param startWallTime 开始墙上时间
     */
    public void getOneKeyLoginStatus(final String type,
                              final String accessToken,
                              final String netType,
                              final boolean isClean,
                              final long startUptime,
                              final long startWallTime) {
        LogUtils.debug("ProcessShanYanLogger", "_getOneKeyLoginStatus_isFinish=" + isClean);
        // A token that fails isNotEmpty is reported as 1014 without touching the cache; otherwise,
        // e.g. 2abc splits into operator 2 and abc.
        if (StringUtils2.isNotEmpty(accessToken)) {
            final String operatorType = accessToken.substring(0, 1);
            final String accessTokenRest = accessToken.substring(1);
            // 清理缓存
            ToolUtils.clearCache(context);
            requestToken(operatorType, type, accessTokenRest, netType, isClean, startUptime, startWallTime);
        } else {
            // requestTime is the current uptime because no request was made.
            LoginAuthManager.getInstance().reportResult(1014, type,
                    StringUtils2.formatResult(1014, "accessToken为空", "getOneKeyLoginStatus--accessToken为空"),
                    3, "1014", "accessToken为空", SystemClock.uptimeMillis(), startUptime, startWallTime);
        }
    }

    /**
     * 生成加密Token并回调结果
     */
    private void requestToken(String operatorType, String type, String accessTokenRest, String netType,
            boolean isClean, long startUptime, long startWallTime) {
        // Taken before any work, so the reported timings cover payload building and encryption.
        long requestTime = SystemClock.uptimeMillis();
        try {
            String appId = SpUtils.getString(context, "appId", "");
            String accountFlag = SpUtils.getString(context, "accountFlag", "");
            JSONObject uiJsonObject = new JSONObject();
            uiJsonObject.put("ap", appId);
            uiJsonObject.put("tk", accessTokenRest);
            uiJsonObject.put("au", netType);
            uiJsonObject.put("dd", SpUtils.getString(context, "DID", ""));
            uiJsonObject.put("ud", SpUtils.getString(context, "uuid", ""));
            uiJsonObject.put("vs", "2.3.5.3");
            uiJsonObject.put("tp", "0");
            // Only operator digit 2 adds nlt 1 to the payload.
            if ("2".equals(operatorType)) {
                uiJsonObject.put("nlt", "1");
            }
            
            // As in LoginAuthManager.sendTokenRequest, the first 16 characters are the key and the
            // rest is the IV; a derived string that is too short throws and is reported as 1014.
            String keyString = CryptoUtils.deriveKey(secretKey);
            String ivString = keyString.substring(16);
            keyString = keyString.substring(0, 16);
            // 加密请求数据
            byte[] byteEncryptData = CryptoUtils.encrypt(uiJsonObject.toString().getBytes("utf-8"), keyString, ivString);
            String stringResultData = Base64.encodeToString(byteEncryptData,
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject jsonObject = new JSONObject();
            // The prefix digit here is the access token's first character, giving e.g. A2-<data>,
            // or A2<appId>-<data> when accountFlag is 1.
            if (StringUtils2.isNotEmpty(accountFlag) && "1".equals(accountFlag)) {
                jsonObject.put("token", "A" + operatorType + appId + "-" + stringResultData);
            } else {
                jsonObject.put("token", "A" + operatorType + "-" + stringResultData);
            }
            
            // The page is finished before the result is reported, the reverse of the order in
            // LoginAuthManager.
            if (isClean) {
                finishAuthActivity();
            }
            String tokenString = jsonObject.toString();
            SpUtils.putLong(context, "timeend", 0L);
            // The caller's type is reported as the operator, and the access token without its
            // first character is passed as the raw token.
            LoginAuthManager.getInstance().reportResultByCode(1000, type, tokenString, 
                    accessTokenRest, requestTime, startUptime, startWallTime);
        } catch (Exception e) {
            e.printStackTrace();
            // The page is closed on failure as well, again before the 1014 report.
            if (isClean) {
                finishAuthActivity();
            }
            LogUtils.error("ExceptionShanYanTask", "getMobileNum Exception_e=", e);
            LoginAuthManager.getInstance().reportResult(1014, type,
                    StringUtils2.formatResult(1014, e.getClass().getSimpleName(), "getMobileNum--Exception_e=" + e.toString()),
                    3, "1014", e.getClass().getSimpleName(), requestTime, startUptime, startWallTime);
        }
    }

    /**
     * 关闭授权页Activity
     */
    private void finishAuthActivity() {
        // Finishes only when the reference is set and get() still returns an activity.
        if (ShanYanOneKeyActivity.activityRef != null && ShanYanOneKeyActivity.activityRef.get() != null) {
            ShanYanOneKeyActivity.activityRef.get().finish();
        }
    }
}
