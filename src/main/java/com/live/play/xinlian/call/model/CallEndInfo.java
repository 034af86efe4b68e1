/*
 * Immutable holder pairing a Rong call session with its disconnect reason. Neither argument is
 * null-checked, so either getter can return null.
 */
package com.live.play.xinlian.call.model;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * 通话结束信息封装。
 */
public final class CallEndInfo {

    private final RongCallSession callSession;
    private final RongCallCommon.CallDisconnectedReason reason;

    public CallEndInfo(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        this.callSession = callSession;
        this.reason = reason;
    }


    public final RongCallSession getCallSession() {
        return callSession;
    }

    public final RongCallCommon.CallDisconnectedReason getReason() {
        return reason;
    }

}
