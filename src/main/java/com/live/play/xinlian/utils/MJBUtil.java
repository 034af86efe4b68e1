/*
 * Answers build-flavor and distribution-channel questions from the channel string. The isXxxApp
 * flavor checks return fixed values. The channel checks fetch the channel through
 * CommTool.getChannel, using a passed Context or the application instance, and test it by
 * substring, prefix or exact match. getChannelName adds an "XL_OPPO" fallback for an empty
 * channel, and isForMarket, isHuaWei, hasHuaWei, isHGApp and isXJApp all go through it. getChannel
 * instead reads Walle's channel directly, without that fallback.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.app.ErliaoApplication;

public class MJBUtil {

    //yy 渠道包
    private final static String YY_APP = "com.live.android.yy";
    private final static String AP_APP = "com.anhei.vp";
    private final static String MS_APP = "top.imnx.nuanxin";

    private final static String HUALIAN_APP = "com.live.android.flower.love";
    private final static String HUAPAN_APP = "com.video.link.heart";
    private final static String HUAXIN_APP = "com.live.android.hxapp";
    private final static String ERLIAO_APP = "com.live.android.erliaorio";

    /**
     * Prefixes matched at the start of the channel by isYYFemaleGroupChannel and isYYGroupChannel;
     * the group check accepts either prefix, the female check only the first.
     */
    private static final String YY_FEMALE_GROUP_CHANNEL_PREFIX = "YY_GH_W";
    private static final String YY_MALE_GROUP_CHANNEL_PREFIX = "YY_GH_M";

    /**
     * Every isXxxApp method here returns false, so any check below joined to one of them with &&
     * is false too; isYYQQChannel and isErliaoKSChannel short-circuit before the channel is even
     * read.
     */
    public static boolean isErliaoApp() {
        return false;
    }

    public static boolean isYYApp() {
        return false;
    }

    public static boolean isMSApp() {
        return false;
    }

    public static boolean isAPAPP() {
        return false;
    }

    public static boolean isHPApp() {
        return false;
    }

    public static boolean isHualianApp() {
        return false;

    }

    public static boolean isHuaXinApp() {
        return false;
    }

    public static boolean isMSChannel() {
        String channel = CommTool.getChannel(ErliaoApplication.getInstance());
        // A plain substring test, so "MS" matches anywhere in the channel, not only at its start.
        if (channel.contains("MS")) {
            return true;
        }
        return false;

    }

    public static boolean isYYSDChannel() {
        String channel = CommTool.getChannel(ErliaoApplication.getInstance());
        if (channel.contains("YY_SD")) {
            return true;
        }
        return false;

    }

    public static boolean isYYQQChannel(Context context) {
        return isYYApp()
                && CommTool.getChannel(context).contains("YY_QQ");
    }

    public static boolean isErliaoKSChannel() {
        return isErliaoApp()
                && CommTool.getChannel(ErliaoApplication.getInstance()).contains("KS");
    }

    public static boolean isQQChannel(Context context) {
        return CommTool.getChannel(context).contains("QQ");
    }

    public static boolean isINVITEChannel(Context context) {
        return CommTool.getChannel(context).contains("INVITE");
    }

    public static boolean isYYFemaleGroupChannel(Context context) {
        // The channel is read before isYYApp is consulted, so CommTool.getChannel runs even though
        // isYYApp decides the result.
        String channel = CommTool.getChannel(context);
        return isYYApp() && channel.startsWith(YY_FEMALE_GROUP_CHANNEL_PREFIX);
    }

    public static boolean isYYGroupChannel(Context context) {
        String channel = CommTool.getChannel(context);
        return isYYApp()
                && (channel.startsWith(YY_FEMALE_GROUP_CHANNEL_PREFIX) || channel.startsWith(YY_MALE_GROUP_CHANNEL_PREFIX));
    }

    public static String getChannelName(Context context) {
        String channel = CommTool.getChannel(context);
        // An empty channel yields "XL_OPPO"; any other value from CommTool.getChannel is returned
        // as it is.
        if (TextUtils.isEmpty(channel) || !channel.equals(CommTool.getChannel(context))) {
            return "XL_OPPO";
        }
        return channel;
    }

    /**
     * Reads the channel straight from Walle for the application instance, without CommTool and
     * without the "XL_OPPO" fallback of getChannelName.
     */
    public static String getChannel() {
        return WalleChannelReader.getChannel(ErliaoApplication.getInstance());
    }

    public static boolean isForMarket(Context context) {
        String channelName = getChannelName(context);
        // Any listed token anywhere in the name counts, so "QQ_HW" and the empty-channel fallback
        // "XL_OPPO" both give true; "MI" also matches any name that merely contains those two
        // letters.
        if (channelName.contains("QQ")
                || channelName.contains("VIVO")
                || channelName.contains("OPPO")
                || channelName.contains("MI")
                || channelName.contains("HW")
                || channelName.contains("YY_SD")
                || channelName.contains("FL_SD")
                || channelName.contains("HX_SD")
        ) {
            return true;
        }
        return false;
    }

    public static boolean isHuaWei(Context context) {
        String channelName = getChannelName(context);
        // Exact match, unlike hasHuaWei below, which uses contains: "QQ_HW_2" gives false here but
        // true there.
        if (channelName.equals("QQ_HW")) {
            return true;
        }
        return false;
    }

    public static boolean hasHuaWei() {
        String channelName = getChannelName(ErliaoApplication.getInstance().getApplicationContext());
        if (channelName.contains("QQ_HW")) {
            return true;
        }
        return false;
    }

    public static boolean isHGApp() {
        String channelName = getChannelName(ErliaoApplication.getInstance().getApplicationContext());
        if (channelName.equals("QQ_HG")) {
            return true;
        }
        return false;
    }

    public static boolean isXJApp() {
        String channelName = getChannelName(ErliaoApplication.getInstance().getApplicationContext());
        if (channelName.equals("QQ_XJ")) {
            return true;
        }
        return false;
    }

    public static boolean hasAgreePrivacy() {
        return AnalyticsTracker.hasAgreedPrivacy();
    }

    /**
     * Returns true whatever context is passed.
     */
    public static boolean isCloseVideoBackground(Context context) {
        return true;
    }
}
