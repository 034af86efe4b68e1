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
    // Set while the agreement overlay waits for the user's answer, and for each of the two logins
    // of the alternative-login view that was deferred until the agreement is accepted.
    private boolean agreementPending;
    private boolean primaryLoginPending;
    private boolean secondaryLoginPending;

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

    public void setAgreementPending(boolean pending) {
        agreementPending = pending;
    }

    public void setPrimaryLoginPending(boolean pending) {
        primaryLoginPending = pending;
    }

    public boolean isPrimaryLoginPending() {
        return primaryLoginPending;
    }

    public void setSecondaryLoginPending(boolean pending) {
        secondaryLoginPending = pending;
    }

    public boolean isSecondaryLoginPending() {
        return secondaryLoginPending;
    }

    /**
     * Confirming the agreement overlay resumes a deferred login only when one is pending.
     */
    public boolean shouldSkipPendingLogin() {
        return !primaryLoginPending && !secondaryLoginPending;
    }

    /**
     * Confirming ticks the privacy box when the overlay asked for the agreement or a login waits
     * for it; an overlay confirmed with nothing waiting leaves the box as it is.
     */
    public boolean shouldKeepPrivacyUnchecked() {
        return !agreementPending && shouldSkipPendingLogin();
    }
}
