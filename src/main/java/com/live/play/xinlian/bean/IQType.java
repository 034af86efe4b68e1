/*
 * Shared integer codes for messaging. MessageInfo.parseInfo substitutes the 8001 to 8003 codes for
 * a user message according to its subType, and it branches on several of the 3xxx codes as outer
 * types. The 20000 range labels call signalling.
 */
package com.live.play.xinlian.bean;

public interface IQType {

    //普通文本消息
    int TYPE_MESSAGE_TEXT = 8001;
    //图片消息
    int TYPE_MESSAGE_IMAGE = 8002;
    //语音消息
    int TYPE_MESSAGE_VOICE = 8003;
    //用户消息
    int TYPE_MESSAGE_USER = 3001;
    //系统消息
    int TYPE_MESSAGE_SYSTEM = 3002;
    //小秘书
    int TYPE_MESSAGE_SECRETARY = 3003;
    //礼物消息
    int TYPE_MESSAGE_GIFT = 3005;

    //在线状态通知
    int TYPE_ONLINE_NOTICE = 3018;
    //系统消息的广播类型的消息
    int TYPE_MESSAGE_BROADCAST_FLOAT = 4002;
    int TYPE_MESSAGE_BROADCAST_FLOAT_GIFT = 4001;
    //用户信息审核通过
    int TYPE_MESSAGE_AUTH_SUCCESS = 3013;
    //用户信息审核失败
    int TYPE_MESSAGE_AUTH_FAIL = 3014;
    //官方电话 文字消息
    int TYPE_MESSAGE_CALL_TEXT = 3012;
    //封号
    int TYPE_MESSAGE_BAN = 3011;
    // 被顶下线
    int SYS_MESSAGE_KICK = 5001;
    //主动拨号
    int TYPE_SIGNAL_CALLING = 20000;
    int TYPE_SIGNAL_CALLING_BACK = 20001;
    //拒绝通话
    int TYPE_SIGNAL_CALL_REJECT = 20002;
    //接受通话
    int TYPE_SIGNAL_CALL_ACCEPT = 20003;
    //报告
    int TYPE_SIGNAL_CALL_REPORT = 20004;
    //计费
    int TYPE_SIGNAL_CALL_CHARGE = 20005;
    //中断通话
    int TYPE_SIGNAL_CALL_INTERRUPT = 20006;
    int TYPE_SIGNAL_CANCEL = 20008;
    int TYPE_SIGNAL_CALL_TIME_OUT = 20007;

    // 消息的来源
    int MESSAGE_FROM = 0;
    /**
     * MessageInfo stores 0 in direction for incoming messages and 1 when the current user sent
     * them.
     */
    int MESSAGE_TO = 1;

    // 当前消息的发送状态
    int MESSAGE_STATE_ING = 0;
    /**
     * MessageInfo.parseInfo assigns this to a message sent by the current user, and incoming ones
     * keep state 0, the in-progress value.
     */
    int MESSAGE_STATE_SUCCESS = 1;
    int MESSAGE_STATE_FAIL = 3;
}
