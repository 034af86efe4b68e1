/*
 * Checks that the user id and disconnect reason are non-null, then keeps neither; instances have
 * no fields or accessors.
 */
package com.live.play.xinlian.call.model;

import kotlin.jvm.internal.Intrinsics;

import io.rong.calllib.RongCallCommon;

/**
 * 用于表示通话被挂断时的信息。
 */
public final class CallHangupInfo {

    public CallHangupInfo(String userId, RongCallCommon.CallDisconnectedReason reason) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(reason, "reason");
    }
}
