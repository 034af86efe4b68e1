/*
 * Pairs a required call session with a SurfaceView that may be null. Only the view has a getter;
 * the session is stored without one.
 */
package com.live.play.xinlian.call.model;

import kotlin.jvm.internal.Intrinsics;

import android.view.SurfaceView;

import io.rong.calllib.RongCallSession;

/**
 * 通话会话与视频视图的封装。
 */
public final class CallSurfaceInfo {

    private final RongCallSession callSession;
    private final SurfaceView surfaceView;

    public CallSurfaceInfo(RongCallSession callSession, SurfaceView surfaceView) {
        Intrinsics.checkNotNullParameter(callSession, "callSession");
        this.callSession = callSession;
        this.surfaceView = surfaceView;
    }

    public final SurfaceView getSurfaceView() {
        return surfaceView;
    }
}
