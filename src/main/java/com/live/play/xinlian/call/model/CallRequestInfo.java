/*
 * Checks that the user id and media type are non-null but stores neither, so instances have no
 * state.
 */
package com.live.play.xinlian.call.model;

import kotlin.jvm.internal.Intrinsics;

import io.rong.calllib.RongCallCommon;

/**
 * 通话请求信息：用户 ID 与媒体类型。
 */
public final class CallRequestInfo {

    public CallRequestInfo(String userId, RongCallCommon.CallMediaType mediaType) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
    }
}
