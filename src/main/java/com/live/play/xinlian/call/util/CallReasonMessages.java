/*
 * Maps each Rong disconnect reason to a Chinese message for the user through one static switch.
 * The INSTANCE singleton holds no state and is not needed to call the method.
 */
package com.live.play.xinlian.call.util;

import kotlin.NoWhenBranchMatchedException;

import io.rong.calllib.RongCallCommon;

/**
 * 将通话结束原因转成可读中文描述。
 */
public final class CallReasonMessages {

    public static final CallReasonMessages INSTANCE = new CallReasonMessages();

    private CallReasonMessages() {
    }

    /**
     * 将结束原因转成用户可读的中文描述。
     */
    public static final String describeReason(RongCallCommon.CallDisconnectedReason reason) {
        // A null reason throws NullPointerException when the switch reads its ordinal, before any
        // case is tried.
        switch (reason) {
            // Hang-up, cancel, reject and no response all share the empty string, so callers
            // receive no message text for these four endings.
            case HANGUP:
            case CANCEL:
            case REJECT:
            case NO_RESPONSE:
                return "";
            case BUSY_LINE:
                return "线路忙碌，请稍后再试";
            case NETWORK_ERROR:
                return "网络出错，请稍后再试";
            case INIT_VIDEO_ERROR:
                return "己方摄像头初始化错误，请确认是否有权限";
            case OTHER_DEVICE_HAD_ACCEPTED:
                return "其他端已经接听";
            case REMOTE_HANGUP:
                return "对方挂断";
            case REMOTE_CANCEL:
                return "对方取消已发出的通话请求";
            case REMOTE_REJECT:
                return "对方拒绝收到的通话请求";
            case REMOTE_BUSY_LINE:
                return "对方线路忙碌，请稍后再试";
            case REMOTE_NO_RESPONSE:
                return "对方未接听，请稍后再试";
            case REMOTE_NETWORK_ERROR:
                return "对方网络错误，请稍后再试";
            case SERVICE_DISCONNECTED:
                return "服务断开";
            case REMOTE_ENGINE_UNSUPPORTED:
                return "对方引擎不支持";
            case ENGINE_UNSUPPORTED:
                return "当前引擎不支持";
            case REJECTED_BY_BLACKLIST:
                return "已被对方拉黑";
            case KICKED_BY_SERVER:
                return "被服务端踢下线，请重新登录";
            case SERVICE_NOT_OPENED:
                return "服务未开通";
            // Any enum constant not listed above throws NoWhenBranchMatchedException rather than
            // returning null or a default message.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
