/*
 * Wraps the one-key login SDK's `OneKeyLoginManager`. `init` records whether the asynchronous SDK
 * start succeeded and, on success, posts an EventBus event. `login` refuses to run until that has
 * happened, then opens the authorization page and maps the page and token results onto an
 * `AuthCallback`. Page events arrive through an action listener that sets `authReady` and reads
 * and writes the click, progress and visibility flags through the `LoginStateManager` singleton
 * rather than this object's fields directly.
 */
package com.live.play.xinlian.login.onekey;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.utils.CLUtil;
import com.live.play.xinlian.utils.LogDataUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginImpl implements OneKeyLogin {


    /**
     * Written from the SDK's init callback and read by `login` and `isInitialized`, hence
     * volatile. It stays false until a callback reports code 1022.
     */
    private volatile boolean initSuccess = false;

    /**
     * Set by page event code 2/type 1 and cleared by code 2/type 0, or cleared when `login` opens
     * a new page.
     */
    private volatile boolean authReady = false;
    /**
     * These three plain flags are written and read through `LoginStateManager`, both from the SDK
     * listener and from callers.
     */
    private boolean loginInProgress = false;
    private boolean pageVisible = false;
    private boolean clickEnabled = false;


    @Override
    public void init(Context context) {
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().init(context.getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // Only code 1022 counts as success; any other code clears the flag.
                initSuccess = code == 1022;
                if (initSuccess) {
                    //一键登陆初始化成功
                    MessageEvent messageEvent = new MessageEvent();
                    // Event code 94 is posted only on success, so subscribers hear nothing after a
                    // failed init.
                    messageEvent.setMessageEventCode(94);
                    org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);

                }
                LogDataUtils.ybLog("创蓝闪验 code : " + code + "result : " + result);
            }
        });
    }

    @Override
    public void login(Context context, AuthCallback callback) {
        // Login is refused until the init callback has reported success. The callback gets
        // `onError` and the SDK is not touched.
        if (!initSuccess) {
            callback.onError("一键登录初始化失败");
            return;
        }

        // The flags are reset before the page opens so values from an earlier attempt cannot leak
        // into this one.
        LoginStateManager.getInstance().setClickEnabled(false);
        LoginStateManager.getInstance().setPageVisible(false);
        LoginStateManager.getInstance().setLoginInProgress(false);

        // Page events: code 2/type 1 marks the page ready, code 2/type 0 marks it not ready, and
        // code 3/type 0 re-enables clicking and clears the progress and visibility flags.
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListn(int code, int type, String result) {

                //授权页事件回调
                if (code == 2 && type == 1) {
                    authReady = true;
                    CLUtil.dismiss();
                    // `clickEnabled` is set only by a code 3/type 0 event. It is cleared before
                    // the `O00000o()` call, so a later ready event does not repeat that call.
                    if (LoginStateManager.getInstance().isClickEnabled()) {
                        LoginStateManager.getInstance().setClickEnabled(false);
                        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().O00000o();
                    }
                }

                if (code == 2 && type == 0) {
                    authReady = false;
                }

                if (code == 3 && type == 0) {
                    LoginStateManager.getInstance().setClickEnabled(true);
                    LoginStateManager.getInstance().setLoginInProgress(false);
                    LoginStateManager.getInstance().setPageVisible(false);
                    // `CLUtil` visibility is turned on only when the page is not ready; readiness
                    // is read through the singleton.
                    if (!LoginStateManager.getInstance().isAuthReady()) {
                        CLUtil.setVisibility(true);
                    }
                }

            }
        });

        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().setAuthThemeConfig(CLUtil.getShanYanUIConfig(context));
        // Cleared before opening so that a ready flag from an earlier page cannot be seen until
        // the new page reports code 2/type 1.
        authReady = false;
        // The first lambda goes to `onAuthPageResult` and the second to `onTokenResult`; both
        // report through the same callback.
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> onAuthPageResult(callback, code, result),
                (code, result) -> onTokenResult(callback, code, result));
    }

    /**
     * Only code 1000 is reported as opened. Any other code reports false and also dismisses the
     * page.
     */
    private void onAuthPageResult(AuthCallback callback, int _code, String _result) {
        if (1000 == _code) {
            callback.onAuthPageOpened(true);
            LogDataUtils.ybLog("拉起授权页成功： _code==" + _code + "   _result==" + _result);
        } else {
            callback.onAuthPageOpened(false);
            dismissAuthPage();
            LogDataUtils.ybLog("拉起授权页失败： _code==" + _code + "   _result==" + _result);
        }
    }

    /**
     * Three outcomes. Code 1011 calls `onLoginResult` with an empty string. Code 1000 parses the
     * `token` field from the JSON result, so `{"token":"abc"}` gives `onLoginResult(1000, "abc")`.
     * Any other code reports `onError` and dismisses the page.
     */
    private void onTokenResult(AuthCallback callback, int _code, String _result) {
        if (1011 == _code) {
            LogDataUtils.ybLog("用户点击授权页返回： _code==" + _code + "   _result==" + _result);
            if (callback != null) {
                callback.onLoginResult(_code, "");
            }
        } else if (1000 == _code) {
            LogDataUtils.ybLog("用户点击登录获取token成功： _code==" + _code);

            try {
                JSONObject jsonObject = new JSONObject(_result);
                String data = jsonObject.getString("token");
                callback.onLoginResult(_code, data);
            } catch (JSONException e) {
                callback.onError("点击登陆token转换失败 " + _result);
                dismissAuthPage();
            }


        } else {
            LogDataUtils.ybLog("用户点击登录获取token失败： _code==" + _code + "   _result==" + _result);
            callback.onError("点击登陆获取token失败");
            dismissAuthPage();
        }
    }

    @Override
    public boolean isInitialized() {
        return initSuccess;
    }

    @Override
    public void queryPhoneInfoStatus(Context context) {
        // The status is only logged; callers get nothing back from this method.
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                LogDataUtils.ybLog("getPhoneInfoStatus: code: " + code + " result: " + result);
            }
        });
    }

    @Override
    public boolean isAuthReady() {
        return authReady;
    }

    @Override
    public void setPrivacyChecked(boolean checked) {
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().O00000Oo(checked);
    }

    @Override
    public void dismissAuthPage() {
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().O00000Oo();
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().O00000o0();
    }

    @Override
    public void setLoginInProgress(boolean inProgress) {
        this.loginInProgress = inProgress;
    }

    @Override
    public boolean isLoginInProgress() {
        return loginInProgress;
    }

    @Override
    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
    }

    @Override
    public boolean isPageVisible() {
        return pageVisible;
    }

    @Override
    public boolean isClickEnabled() {
        return clickEnabled;
    }

    @Override
    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }
}
