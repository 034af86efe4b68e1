/*
 * Immutable record of a non-null user id and a flag. Only the flag has a getter; the id is stored
 * without one.
 */
package com.live.play.xinlian.call.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * 用户状态信息模型：userId 及其开关状态。
 */
public final class UserState {

    private final String userId;
    private final boolean enabled;

    public UserState(String userId, boolean enabled) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
