/*
 * Throws on a null call session. Neither the session nor the local view is stored, so instances
 * hold no data.
 */
package com.live.play.xinlian.call.model;

import kotlin.jvm.internal.Intrinsics;

import android.view.SurfaceView;

import io.rong.calllib.RongCallSession;

/**
 * 通话开始信息。
 */
public final class CallStartInfo {

    public CallStartInfo(RongCallSession callSession, SurfaceView localView) {
        Intrinsics.checkNotNullParameter(callSession, "callSession");
    }
}
