package com.live.play.xinlian.call.model;

import O00000oO.O00000oo.O00000Oo.O0000o0;

import android.view.SurfaceView;

import io.rong.calllib.RongCallSession;

/**
 * 通话会话与视频视图的封装。
 */
public final class CallSurfaceInfo {

    private final RongCallSession callSession;
    private final SurfaceView surfaceView;

    public CallSurfaceInfo(RongCallSession callSession, SurfaceView surfaceView) {
        // callSession must be non-null; surfaceView is not checked and may be null.
        O0000o0.O00000o(callSession, "callSession");
        this.callSession = callSession;
        this.surfaceView = surfaceView;
    }

    public final SurfaceView getSurfaceView() {
        return surfaceView;
    }
}
