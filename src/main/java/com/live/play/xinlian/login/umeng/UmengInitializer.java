/*
 * Starts the Umeng SDK in two steps, `preInit` and then `init`, both with the same app key and the
 * channel from `ChannelConstants`; `isMainProcess` delegates the main-process check to `UMUtils`.
 */
package com.live.play.xinlian.login.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

/**
 * 友盟管理器
 */
public class UmengInitializer {
    private static final String channel = "O00000Oo";

    /**
     * 预初始化
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", ChannelConstants.channel);
    }


    /**
     * 正式初始化SDK
     */
    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", ChannelConstants.channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 当前是否是主进程。
     */
    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }
}
