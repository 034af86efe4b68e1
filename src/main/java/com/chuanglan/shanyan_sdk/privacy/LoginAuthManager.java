/*
 * Drives the one-tap login flow through a process-wide singleton: init supplies the Context, the
 * GenAuthnHelper and the secret used for token encryption, and setCallback registers the receiver
 * of every outcome. startOpenLoginAuth claims the shared ShanYanListeners.loginAllowed flag and
 * then, on the given executor, picks a branch by operator type. For CTCC and CUCC it hands cached
 * credentials to ReportUtils.startLogin, and any other type asks GenAuthnHelper for a token. A
 * usable token is encrypted, Base64-encoded and delivered through reportResultByCode with code
 * 1000, while failures go through reportResult with codes such as 1003, 1007, 1014 or 1031.
 * openLoginAuthMethod separately checks the network and the flag before recording auth-page
 * timestamps.
 */
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.report.ReportManager;
import com.chuanglan.shanyan_sdk.ShanYanListeners;
import com.chuanglan.shanyan_sdk.utils.CryptoUtils;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.ReportUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils2;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * 登录认证管理器
 * 管理一键登录流程，包括运营商认证、状态上报、Token获取等
 */
public class LoginAuthManager  {
    /**
     * Application context set by init; every SpUtils read in this class goes through it, and
     * openLoginAuthMethod treats null as not initialised.
     */
    private Context context;
    /**
     * Set by init; startCmccLogin calls it without a null check, while the close-page paths check
     * it before calling quitAuthActivity.
     */
    private GenAuthnHelper authnHelper;
    /**
     * Input to CryptoUtils.deriveKey in sendTokenRequest; the derived string supplies both the
     * cipher key and the IV.
     */
    private String secretKey;
    /**
     * Receiver of all outcomes; when null, notifyFinished, reportResult and reportResultByCode
     * silently do nothing.
     */
    private LoginCallback callback;

    public static boolean loginEnabled;

    /**
     * volatile so that the double-checked locking in getInstance sees a fully constructed object.
     */
    private static volatile LoginAuthManager instance;

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static LoginAuthManager getInstance() {
        if (instance == null) {
            synchronized (LoginAuthManager.class) {
                if (instance == null) {
                    instance = new LoginAuthManager();
                }
            }
        }
        return instance;
    }

    private LoginAuthManager() {
    }

    /**
     * 初始化
     * @param context Context
     * @param authnHelper GenAuthnHelper实例
     * @param secretKey 加密密钥
     */
    public void init(Context context, GenAuthnHelper authnHelper, String secretKey) {
        // Must run before startOpenLoginAuth or openLoginAuthMethod; calling it again replaces all
        // three values for later calls.
        this.context = context;
        this.authnHelper = authnHelper;
        this.secretKey = secretKey;
    }

    /**
     * 设置登录回调
     * @param callback LoginCallback
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * 登录回调接口
     */
    public interface LoginCallback {
        void onFinished();
        /**
         * In the calls below, code is the result code, msg is StringUtils2.formatResult output,
         * errorCode is 3 or 4, errorMsg repeats a code as text and tag carries an exception's
         * simple name or the operator's error message.
         */
        void reportResult(int code, String operator, String msg, int errorCode, String errorMsg, 
                         String tag, long requestTime, long startUptime, long startWallTime);
        /**
         * Receives the success outcome; sendTokenRequest passes code 1000, the wrapped token JSON
         * as msg and the operator's raw token as token.
         */
        void reportResultByCode(int code, String operator, String msg, String token,
                               long requestTime, long startUptime, long startWallTime);
    }

    /**
     * 通知关闭
     */
    private void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * 上报结果
     */
    public void reportResult(int code, String operator, String msg, int errorCode, String errorMsg,
                            String tag, long requestTime, long startUptime, long startWallTime) {
        if (callback != null) {
            callback.reportResult(code, operator, msg, errorCode, errorMsg, tag, requestTime, startUptime, startWallTime);
        }
    }

    /**
     * 上报结果（通过code）
     */
    public void reportResultByCode(int code, String operator, String msg, String authInfo,
                                  long requestTime, long startUptime, long startWallTime) {
        if (callback != null) {
            callback.reportResultByCode(code, operator, msg, authInfo, requestTime, startUptime, startWallTime);
        }
    }

    /**
     * 启动一键登录授权流程
     * @param executor 线程池
     * @param isClean 完成后是否关闭授权页
     * @param type 操作商类型
     * @param startUptime 开始时间
     * @param startWallTime 开始时间（墙上时钟）
     */
    public void startOpenLoginAuth(ExecutorService executor, final boolean isClean, final String type,
            final long startUptime, final long startWallTime) {
        // getAndSet(false) atomically claims the shared flag, so while it is false any further
        // call returns without scheduling work; this method sets it back to true only in the catch
        // below.
        if (ShanYanListeners.loginAllowed.getAndSet(false)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Records the flow's start on the monotonic clock in shared state; requestTime
                    // is taken right after and passed to every report of this attempt.
                    ShanYanListeners.startUptime = SystemClock.uptimeMillis();
                    long requestTime = SystemClock.uptimeMillis();
                    try {
                        LogUtils.debug("ProcessShanYanLogger", "startOpenLoginAuth isFinish", isClean);
                        // The callback's onFinished runs before any operator branch starts.
                        notifyFinished();
                        // Switching on a null type throws NullPointerException, which the catch
                        // turns into a 1014 report; any value other than CTCC or CUCC, an empty
                        // string included, takes the GenAuthnHelper path.
                        switch (type) {
                            case "CTCC":
                                startCtccLogin(type, isClean, requestTime, startUptime, startWallTime);
                                break;
                            case "CUCC":
                                startCuccLogin(type, isClean, requestTime, startUptime, startWallTime);
                                break;
                            default:
                                startCmccLoginWithStats(type, isClean, requestTime, startUptime, startWallTime);
                                break;
                        }
                    } catch (Exception e) {
                        // Releasing the flag lets a later startOpenLoginAuth call run again after
                        // a failure during dispatch.
                        ShanYanListeners.loginAllowed.getAndSet(true);
                        e.printStackTrace();
                        LogUtils.error("ExceptionShanYanTask", "startOpenLoginAuth Exception_e=", e);
                        reportResult(1014, type,
                                StringUtils2.formatResult(1014, e.getClass().getSimpleName(), "startOpenLoginAuth--Exception_e=" + e.toString()),
                                3, "1014", e.getClass().getSimpleName(), requestTime, startUptime, startWallTime);
                    }
                }
            });
        }
    }

    /**
     * 开始CTCC登录流程
     */
    private void startCtccLogin(String operatorType, boolean isClean, long requestTime, 
            long startUptime, long startWallTime) {
        // All three cached values must be non-empty to start; the empty-string defaults make a
        // missing entry fail the check.
        String number = SpUtils.getString(context, "ctcc_number", "");
        String accesscode = SpUtils.getString(context, "ctcc_accessCode", "");
        String gwAuth = SpUtils.getString(context, "ctcc_gwAuth", "");
        if (StringUtils2.isNotEmpty(number) && StringUtils2.isNotEmpty(accesscode) && StringUtils2.isNotEmpty(gwAuth)) {
            // reportStart is sent only when the cached credentials exist; otherwise only
            // reportEvent(3, ...) is sent and no login starts.
            ReportManager.getInstance().reportStart();
            ReportUtils.startLogin(context, "CTCC", accesscode, number, gwAuth, isClean, 
                    requestTime, startUptime, startWallTime);
        } else {
            ReportManager.getInstance().reportEvent(3, "CTCC", startUptime, startWallTime);
        }
    }

    /**
     * 开始CUCC登录流程
     */
    private void startCuccLogin(String operatorType, boolean isClean, long requestTime,
            long startUptime, long startWallTime) {
        // Same pattern as CTCC but with two cached values; the startLogin argument that CTCC fills
        // from ctcc_gwAuth is passed as an empty string.
        String cuccFakeMobile = SpUtils.getString(context, "cucc_fakeMobile", "");
        String cuccAccesscode = SpUtils.getString(context, "cucc_accessCode", "");
        if (StringUtils2.isNotEmpty(cuccFakeMobile) && StringUtils2.isNotEmpty(cuccAccesscode)) {
            ReportManager.getInstance().reportStart();
            ReportUtils.startLogin(context, "CUCC", cuccAccesscode, cuccFakeMobile, "", isClean,
                    requestTime, startUptime, startWallTime);
        } else {
            ReportManager.getInstance().reportEvent(3, "CUCC", startUptime, startWallTime);
        }
    }

    /**
     * 开始CMCC登录流程
     */
    private void startCmccLogin(final String operatorType, final boolean isClean, final long requestTime,
            final long startUptime, final long startWallTime) {
        // The stored value is multiplied by 1000 before setOverTime; with nothing stored, the
        // default 4 gives 4000.
        int overTime = SpUtils.getInt(context, "openLoginAuthTimeOut", 4);
        authnHelper.setOverTime(overTime * 1000);
        // Missing credentials fall back to empty strings and are still passed to loginAuth.
        String cmccAppid = SpUtils.getString(context, "cmccAppid", new String());
        String cmccAppkey = SpUtils.getString(context, "cmccAppkey", new String());

        // Every branch of this listener except a non-empty token with code 103000 and code 200020
        // reports a failure through reportResult, closing the page when isClean is set in all of
        // them except the empty-token one.
        authnHelper.loginAuth(cmccAppid, cmccAppkey, new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int errorCode, JSONObject data) {
                try {
                    if (data != null) {
                        if (data.has("resultCode")) {
                            int resultCode = data.optInt("resultCode");
                            // Both conditions are needed: a 103000 result without a token key
                            // falls through to the checks below and, matching none of them, is
                            // reported as 1003.
                            if (data.has("token") && resultCode == 103000) {
                                String token = data.optString("token");
                                if (StringUtils2.isNotEmpty(token)) {
                                    String operator;
                                    // cmccSwitch defaults to 1, giving operator 1; any other
                                    // stored value gives 5, and this digit becomes the character
                                    // after A in the wrapped token.
                                    if (1 == SpUtils.getInt(context, "cmccSwitch", 1)) {
                                        operator = "1";
                                    } else {
                                        operator = "5";
                                    }
                                    sendTokenRequest(operatorType, operator, token, isClean, requestTime, startUptime, startWallTime);
                                } else {
                                    // A present but empty token is reported as 1003, with the
                                    // operator's own result code as errorMsg.
                                    reportResult(1003, operatorType,
                                            StringUtils2.formatResult(resultCode, ReportUtils.getErrorMessage(data), "loginAuth()" + data.toString()), 4,
                                            "" + resultCode, ReportUtils.getErrorMessage(data), requestTime, startUptime, startWallTime);
                                }
                            } else if (resultCode == 102101 || resultCode == 102102 ||
                                    resultCode == 102103 || resultCode == 200025 ||
                                    resultCode == 102507) {
                                // These five result codes map to 1007 instead of the general 1003.
                                reportResult(1007, operatorType,
                                        StringUtils2.formatResult(resultCode, ReportUtils.getErrorMessage(data), "loginAuth()" + data.toString()), 4,
                                        "" + resultCode, ReportUtils.getErrorMessage(data), requestTime, startUptime, startWallTime);
                                if (isClean && authnHelper != null) {
                                    authnHelper.quitAuthActivity();
                                }
                            } else if (resultCode == 200020) {
                                // Code 200020 ends the callback with no report and without closing
                                // the auth page.
                                return;
                            } else {
                                reportResult(1003, operatorType,
                                        StringUtils2.formatResult(resultCode, ReportUtils.getErrorMessage(data), "loginAuth()" + data.toString()), 4,
                                        "" + resultCode, ReportUtils.getErrorMessage(data), requestTime, startUptime, startWallTime);
                                if (isClean && authnHelper != null) {
                                    authnHelper.quitAuthActivity();
                                }
                            }
                        } else {
                            // A response without resultCode uses 1003 as both the reported code
                            // and errorMsg.
                            reportResult(1003, operatorType,
                                    StringUtils2.formatResult(1003, ReportUtils.getErrorMessage(data), "loginAuth()" + data.toString()), 4,
                                    "1003", ReportUtils.getErrorMessage(data), requestTime, startUptime, startWallTime);
                            if (isClean && authnHelper != null) {
                                authnHelper.quitAuthActivity();
                            }
                        }
                    } else {
                        // A null response also maps to 1003, with a fixed message since there is
                        // no data to format.
                        reportResult(1003, operatorType,
                                StringUtils2.formatResult(1003, "SDK获取token失败", "SDK获取token失败"), 4,
                                "1003", "SDK获取token失败", requestTime, startUptime, startWallTime);
                        if (isClean && authnHelper != null) {
                            authnHelper.quitAuthActivity();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("ExceptionShanYanTask", "mCMCCLoginMethod--Exception_e=" + e.toString());
                    // Exceptions while handling the response are reported as 1014 with errorCode
                    // 4, and the page is still closed when isClean is set.
                    reportResult(1014, operatorType,
                            StringUtils2.formatResult(1014, e.getClass().getSimpleName(), "mCMCCLoginMethod--Exception_e=" + e.toString()),
                            4, "1014", e.getClass().getSimpleName(), requestTime, startUptime, startWallTime);
                    if (isClean && authnHelper != null) {
                        authnHelper.quitAuthActivity();
                    }
                }
            }
        });
    }

    /**
     * 生成加密Token并回调结果
     */
    private void sendTokenRequest(String operatorType, String operator, String token, final boolean isClean, 
            final long requestTime, final long startUptime, final long startWallTime) {
        try {
            final String appId = SpUtils.getString(context, "appId", "");
            String accountFlag = SpUtils.getString(context, "accountFlag", "");
            // Plaintext payload: the appId, the operator token, the cached DID and uuid, a fixed
            // version string and tp 0; missing cached values become empty strings.
            JSONObject uiJsonObject = new JSONObject();
            uiJsonObject.put("ap", appId);
            uiJsonObject.put("tk", token);
            uiJsonObject.put("dd", SpUtils.getString(context, "DID", ""));
            uiJsonObject.put("ud", SpUtils.getString(context, "uuid", ""));
            uiJsonObject.put("vs", "2.3.5.3");
            uiJsonObject.put("tp", "0");
            
            // The derived string is split: the first 16 characters are the key and the characters
            // from index 16 on are the IV; a result shorter than 16 characters makes substring
            // throw, which lands in the catch as 1014.
            String keyString = CryptoUtils.deriveKey(secretKey);
            String ivString = keyString.substring(16);
            keyString = keyString.substring(0, 16);
            // 加密请求数据
            byte[] byteEncryptData = CryptoUtils.encrypt(uiJsonObject.toString().getBytes("utf-8"), keyString, ivString);
            // URL_SAFE, NO_WRAP and NO_PADDING give a single line that uses - and _ and has no
            // trailing =.
            String stringResultData = Base64.encodeToString(byteEncryptData,
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject jsonObject = new JSONObject();
            // With accountFlag 1 the appId sits between the operator digit and the dash, e.g.
            // operator 1 and appId abc give A1abc-<data>; otherwise the token is A1-<data>.
            if (StringUtils2.isNotEmpty(accountFlag) && "1".equals(accountFlag)) {
                jsonObject.put("token", "A" + operator + appId + "-" + stringResultData);
            } else {
                jsonObject.put("token", "A" + operator + "-" + stringResultData);
            }

            // timeend is reset to 0 before the success report is sent.
            SpUtils.putLong(context, "timeend", 0L);
            // Success reports 1000 with the wrapped token JSON as msg and the raw operator token
            // passed separately; the page is closed afterwards when isClean is set.
            reportResultByCode(1000, operatorType, jsonObject.toString(), token, requestTime, startUptime, startWallTime);
            if (isClean && authnHelper != null) {
                authnHelper.quitAuthActivity();
            }
        } catch (Exception e) {
            LogUtils.error("ExceptionShanYanTask", "getMobileNum Exception_e=", e);
            // Failures while building or encrypting report 1014 with errorCode 3 and still close
            // the page when isClean is set.
            reportResult(1014, operatorType,
                    StringUtils2.formatResult(1014, e.getClass().getSimpleName(), "getMobileNum--Exception_e=" + e.toString()),
                    3, "1014", e.getClass().getSimpleName(), requestTime, startUptime, startWallTime);
            if (isClean && authnHelper != null) {
                authnHelper.quitAuthActivity();
            }
        }
    }

    /**
     * 发起授权页认证
     */
    public void openLoginAuthMethod() {
        // A null context means init has not run; that case reports with Unknown_Operator, since
        // OperatorInfo needs the context to resolve a type.
        if (context != null) {
            long startUptime = SystemClock.uptimeMillis();
            long startWallTime = System.currentTimeMillis();
            try {
                LogUtils.debug("ProcessShanYanLogger", "openLoginAuthMethod start ");
                // Refused when the network is down or loginAllowed is already false; both cases
                // share the 1031 report and leave the flag untouched.
                if (!DeviceUtils.isNetworkAvailable(context) || !ShanYanListeners.loginAllowed.get()) {
                    reportResult(1031, OperatorInfo.getInstance().getOperatorType(context),
                            StringUtils2.formatResult(1031, "拉起授权页请求频繁", "拉起授权页请求频繁"),
                            3, "1031", "拉起授权页请求频繁", 
                            SystemClock.uptimeMillis(), startUptime, startWallTime);
                } else {
                    ShanYanListeners.authPageUptime = SystemClock.uptimeMillis();
                    ShanYanListeners.authPageWallTime = System.currentTimeMillis();
                    // The operator argument is null here, unlike the CTCC and CUCC fallbacks,
                    // which name their operator.
                    ReportManager.getInstance().reportEvent(3, null, startUptime, startWallTime);
                    ShanYanListeners.pendingReset = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error("ExceptionShanYanTask", "openLoginAuthMethod Exception_e=", e);
                reportResult(1014,
                        OperatorInfo.getInstance().getOperatorType(context),
                        StringUtils2.formatResult(1014, e.getClass().getSimpleName(), "openLoginAuthMethod--Exception_e=" + e.toString()),
                        3, "1014", e.getClass().getSimpleName(), 
                        SystemClock.uptimeMillis(), startUptime, startWallTime);
            }
        } else {
            // The current wall time is passed as a string and both elapsed-time arguments are 0,
            // since no start time was taken.
            ReportManager.getInstance().reportEventDetail(1014, 
                    "Unknown_Operator", 3, "1", "0", 
                    StringUtils2.formatResult(1014, "未初始化", "未初始化"),
                    "" + System.currentTimeMillis(), 0L, 0L, "1014", "未初始化", true, true);
        }
    }

    /**
     * CMCC登录带统计
     */
    private void startCmccLoginWithStats(String operatorType, boolean isClean, long requestTime,
            long startUptime, long startWallTime) {
        // Unlike CTCC and CUCC, which send reportStart only when cached credentials exist, the
        // GenAuthnHelper path always sends it before asking for a token.
        ReportManager.getInstance().reportStart();
        startCmccLogin(operatorType, isClean, requestTime, startUptime, startWallTime);
    }
}
