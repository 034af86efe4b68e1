package com.live.play.xinlian.call.model;

import O00000oO.O00000oo.O00000Oo.O0000o0;

import io.rong.calllib.RongCallCommon;

/**
 * 通话错误信息。
 */
public final class CallErrorInfo {

    public CallErrorInfo(RongCallCommon.CallErrorCode errorCode) {
        // errorCode must be non-null; it is only checked and not stored.
        O0000o0.O00000o(errorCode, "errorCode");
    }
}
