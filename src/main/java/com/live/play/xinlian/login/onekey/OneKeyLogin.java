/*
 * Contract for the one-key phone login service. `init` starts the SDK asynchronously, and `login`
 * opens the authorization page and reports through an `AuthCallback`. The remaining getters and
 * setters expose flags that the login flow and its callers read and update around that page.
 */
package com.live.play.xinlian.login.onekey;

import android.content.Context;

public interface OneKeyLogin {

    void init(Context context);

    void login(Context context, AuthCallback callback);
    /**
     * 判断一键登录初始化是否成功
     */
    boolean isInitialized();

    /**
     * 查询手机信息状态
     */
    void queryPhoneInfoStatus(Context context);

    /**
     * 判断一键登录授权页是否可调取
     */
    boolean isAuthReady();

    /**
     * 设置是否勾选隐私
     */
    void setPrivacyChecked(boolean checked);

    /**
     * 隐藏授权页
     */
    void dismissAuthPage();

    /**
     * 设置是否是点击登录按钮有回调
     */
    void setLoginInProgress(boolean inProgress);

    /**
     * 是否是点击登录按钮有回调
     */
    boolean isLoginInProgress();

    /**
     * 授权页面显示或隐藏状态
     */
    boolean isPageVisible();

    /**
     * 设置授权页面显示或隐藏状态
     */
    void setPageVisible(boolean visible);

    /**
     * 设置登录按钮点击状态
     */
    void setClickEnabled(boolean enabled);

    /**
     * 点击是否登录按钮
     */
    boolean isClickEnabled();
}
