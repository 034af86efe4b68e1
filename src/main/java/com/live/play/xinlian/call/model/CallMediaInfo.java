package com.live.play.xinlian.call.model;

import O00000oO.O00000oo.O00000Oo.O0000o0;

import android.view.SurfaceView;

import io.rong.calllib.RongCallCommon;

/**
 * 通话媒体信息封装。
 */
public final class CallMediaInfo {

    private final String userId;
    private final RongCallCommon.CallMediaType mediaType;
    private final int index;
    private final SurfaceView surfaceView;

    /**
     * userId and mediaType must be non-null; index is unchecked and surfaceView may be null.
     */
    public CallMediaInfo(String userId, RongCallCommon.CallMediaType mediaType, int index, SurfaceView surfaceView) {
        O0000o0.O00000o(userId, "userId");
        O0000o0.O00000o(mediaType, "mediaType");
        this.userId = userId;
        this.mediaType = mediaType;
        this.index = index;
        this.surfaceView = surfaceView;
    }

    /**
     * May be null, since the constructor accepts null.
     */
    public final SurfaceView getSurfaceView() {
        return surfaceView;
    }
}
