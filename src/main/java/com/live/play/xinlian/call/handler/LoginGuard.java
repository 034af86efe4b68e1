/*
 * Decides for each request URL whether an API call may proceed. Whitelisted URLs always pass; any
 * other URL passes only when stored user info has a non-zero gender and a uid other than -1. On
 * failure, it marks the application as logged out, finishes every activity tracked by
 * ActivityStack, starts LoginGuideActivity in a new task and returns false.
 */
package com.live.play.xinlian.call.handler;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.live.play.xinlian.activity.unlogin.LoginGuideActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.utils.LogDataUtils;

import java.util.List;

/**
 * 登录守卫（拦截登出后调用接口）
 * <p>
 */
public final class LoginGuard {

    public static final LoginGuard INSTANCE = new LoginGuard();

    /**
     * Matched by exact string equality through List.contains. A URL with extra query text passes
     * only if that whole string is listed.
     */
    private static final List<String> whiteList = kotlin.collections.CollectionsKt.mutableListOf(
            ApiUrls.fastLoginUrl,
            ApiUrls.oauthUrl,
            ApiUrls.loginUrl,
            ApiUrls.loginOutUrl,
            ApiUrls.checkCodeUrl,
            ApiUrls.purposeUrl,
            ApiUrls.updateAskUrl,
            ApiUrls.qiniuTokenUrl,
            ApiUrls.idfaBootUrl,
            ApiUrls.checkUserUrl,
            ApiUrls.lottieUrl,
            ApiUrls.randomNameUrl,
            ApiUrls.antianCheckUrl,
            ApiUrls.updateDelUrl
    );

    private LoginGuard() {
    }


    /**
     * 判断当前访问的 URL 是否允许执行。
     * <p>
     * 检查逻辑：
     * - 白名单放行；
     * - 未登录拦截并跳转登录页。
     */
    public final boolean isAccessAllowed(String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        if (whiteList.contains(url)) {
            LogDataUtils.w("放行 ： " + url);
            return true;
        }

        int gender = UserInfoSharedPreference.getUserInfoInt(
                ErliaoApplication.getAppCtx(),
                "gender",
                0
        );
        long uid = UserInfoSharedPreference.getUserInfoLong(
                ErliaoApplication.getAppCtx(),
                "uid",
                -1L
        );

        // The read defaults 0 and -1 count as missing. Example: gender 1 with uid -1 still fails,
        // and so does uid 42 with gender 0.
        if (gender == 0 || uid == -1L) {

            ErliaoApplication.getInstance().setLoggedIn(false);

            ActivityStack.finishAll();

            Context context = ErliaoApplication.getAppCtx();
            Intent intent = new Intent(context, LoginGuideActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an activity,
            // and the tracked activities were just finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            LogDataUtils.w("拦截 : " + url + " , 因为gender = " + gender + " , uid = " + uid);
            return false;
        }
        return true;
    }
}
