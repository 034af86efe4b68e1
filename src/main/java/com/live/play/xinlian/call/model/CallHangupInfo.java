package com.live.play.xinlian.call.model;

import O00000oO.O00000oo.O00000Oo.O0000o0;

import io.rong.calllib.RongCallCommon;

/**
 * 用于表示通话被挂断时的信息。
 */
public final class CallHangupInfo {

    public CallHangupInfo(String userId, RongCallCommon.CallDisconnectedReason reason) {
        // Both values must be non-null; neither is stored.
        O0000o0.O00000o(userId, "userId");
        O0000o0.O00000o(reason, "reason");
    }
}
