/*
 * Only rejects a null error code. The code is not stored, so instances carry no data.
 */
package com.live.play.xinlian.call.model;

import kotlin.jvm.internal.Intrinsics;

import io.rong.calllib.RongCallCommon;

/**
 * 通话错误信息。
 */
public final class CallErrorInfo {

    public CallErrorInfo(RongCallCommon.CallErrorCode errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    }
}
