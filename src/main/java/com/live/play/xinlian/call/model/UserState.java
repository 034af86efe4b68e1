package com.live.play.xinlian.call.model;

import O00000oO.O00000oo.O00000Oo.O0000o0;

/**
 * 用户状态信息模型：userId 及其开关状态。
 */
public final class UserState {

    private final String userId;
    private final boolean enabled;

    public UserState(String userId, boolean enabled) {
        // userId must be non-null; only enabled is exposed.
        O0000o0.O00000o(userId, "userId");
        this.userId = userId;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
