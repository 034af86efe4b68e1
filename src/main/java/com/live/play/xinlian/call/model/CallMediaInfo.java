/*
 * Holds a user id, media type, index and SurfaceView for a call, with a getter only for the view.
 */
package com.live.play.xinlian.call.model;

import kotlin.jvm.internal.Intrinsics;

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
     * userId and mediaType must be non-null or Intrinsics throws. surfaceView is not checked and
     * may be null, and index takes any int.
     */
    public CallMediaInfo(String userId, RongCallCommon.CallMediaType mediaType, int index, SurfaceView surfaceView) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.userId = userId;
        this.mediaType = mediaType;
        this.index = index;
        this.surfaceView = surfaceView;
    }

    public final SurfaceView getSurfaceView() {
        return surfaceView;
    }
}
