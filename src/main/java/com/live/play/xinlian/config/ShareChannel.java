/*
 * Names the share targets as string keys held in public static fields.
 */
package com.live.play.xinlian.config;

public class ShareChannel
{
    public static String qq = "qq";
    public static String wechat = "wechat";
    public static String pengyouquan = "pengyouquan";
    public static String qqzone = "qqzone";
    public static String weibo = "weibo";

}
