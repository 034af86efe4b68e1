package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;

/**
 * 登录任务抽象类
 */
public abstract class LoginTask {

    /**
     * 执行任务
     * @param context Context
     */
    public abstract void execute(Context context);
}
