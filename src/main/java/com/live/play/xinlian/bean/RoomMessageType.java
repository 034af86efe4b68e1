/*
 * Integer codes for room message kinds, with chat-style messages in the 2100s and room notices in
 * the 2200s. The fields are static but not final, so they are not compile-time constants and
 * cannot serve as switch case labels.
 */
package com.live.play.xinlian.bean;

public class RoomMessageType {

    public static int ROOM_IM_TEXT = 2100; //聊天消息
    public static int ROOM_IM_GIFT = 2102; //礼物消息
    public static int ROOM_IM_GIFT_E = 2103; //礼物自定义消息
    public static int ROOM_IM_SYSTEM_SCREEN = 2107; //系统通告消息


    public static int ROOM_DURATION_NOTENOUGH = 2202; //时长不足通知

    public static int ROOM_ANCHOR_INCOME = 2203; //主播收益通知
    public static int ROOM_BLUR_OPERATION = 2204; //模糊操作开关
    public static int ROOM_DURATION_ENOUGH = 2205;    //时长够用了
}
