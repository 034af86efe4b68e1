package com.live.play.xinlian.call.model;

import O00000oO.O00000oo.O00000Oo.O0000o0;

import io.rong.calllib.RongCallCommon;

/**
 * 通话请求信息：用户 ID 与媒体类型。
 */
public final class CallRequestInfo {

    public CallRequestInfo(String userId, RongCallCommon.CallMediaType mediaType) {
        // Both values must be non-null; neither is stored.
        O0000o0.O00000o(userId, "userId");
        O0000o0.O00000o(mediaType, "mediaType");
    }
}
