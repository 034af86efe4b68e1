package com.live.play.xinlian.login.onekey;

import android.content.Context;

/**
 * Process-wide holder of one OneKeyLogin. Every method delegates to it, so flags set here are the
 * ones that service reads.
 */
public class LoginStateManager {

    private static LoginStateManager instance;
    private OneKeyLogin service = new OneKeyLoginImpl();
    private Context context;

    private LoginStateManager() {}

    /**
     * Created lazily on the first call.
     */
    public static LoginStateManager getInstance() {
        if (instance == null) {
            instance = new LoginStateManager();
        }
        return instance;
    }

    /**
     * Keeps the context for later login calls; login() before init() passes a null context to the
     * service.
     */
    public void init(Context context) {
        this.context = context;
        service.init(context);
    }

    public void login(AuthCallback callback) {
        service.login(context, callback);
    }

    /**
     * 判断一键登录初始化是否成功
     */
    public boolean isInitialized() {
        return service.isInitialized();
    }

    /**
     * 查询手机信息状态
     */
    public void queryPhoneInfoStatus(Context context) {
        // Uses the context passed in, not the stored one.
        service.queryPhoneInfoStatus(context);
    }

    /**
     * 判断一键登录授权页是否可调取
     */
    public boolean isAuthReady() {
        return service.isAuthReady();
    }
    /**
     * 设置是否勾选隐私
     */
    public void setPrivacyChecked(boolean checked) {
        service.setPrivacyChecked(checked);
    }

    /**
     * 隐藏授权页
     */
    public void dismissAuthPage() {
        service.dismissAuthPage();
    }

    /**
     * 设置是否是点击登录按钮有回调
     */
    public void setLoginInProgress(boolean inProgress) {
        service.setLoginInProgress(inProgress);
    }

    /**
     * 是否点击登录按钮了
     */
    public boolean isLoginInProgress() {
        return service.isLoginInProgress();
    }

    public boolean isPageVisible() {
        return service.isPageVisible();
    }

    /**
     * 设置授权页面显示或隐藏状态
     */
    public void setPageVisible(boolean visible) {
        service.setPageVisible(visible);
    }


    /**
     * 设置登录按钮点击状态
     */
    public void setClickEnabled(boolean enabled) {
        service.setClickEnabled(enabled);
    }

    public boolean isClickEnabled() {
        return service.isClickEnabled();
    }
}
