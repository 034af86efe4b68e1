/*
 * Immutable holder of a call session and a boolean flag. The session is not null-checked, so
 * getCallSession may return null.
 */
package com.live.play.xinlian.call.model;

import io.rong.calllib.RongCallSession;

/**
 * 通话会话状态模型：{@link RongCallSession} 及其开关状态。
 */
public final class CallSessionState {

    private final RongCallSession callSession;
    private final boolean enabled;

    public CallSessionState(RongCallSession callSession, boolean enabled) {
        this.callSession = callSession;
        this.enabled = enabled;
    }

    public final RongCallSession getCallSession() {
        return callSession;
    }

    public final boolean isEnabled() {
        return enabled;
    }

}
