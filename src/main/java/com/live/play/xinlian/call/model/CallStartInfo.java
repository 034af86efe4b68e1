package com.live.play.xinlian.call.model;

import O00000oO.O00000oo.O00000Oo.O0000o0;

import android.view.SurfaceView;

import io.rong.calllib.RongCallSession;

/**
 * 通话开始信息。
 */
public final class CallStartInfo {

    public CallStartInfo(RongCallSession callSession, SurfaceView localView) {
        // callSession must be non-null; localView is unchecked and neither value is kept.
        O0000o0.O00000o(callSession, "callSession");
    }
}
