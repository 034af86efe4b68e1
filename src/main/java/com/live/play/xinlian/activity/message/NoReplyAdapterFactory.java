/*
 * Supplies a new NoReplyRoomAdapter as a Kotlin Function0, so NoReplyActivity's lazy value can
 * build its adapter on first use through the shared INSTANCE.
 */
package com.live.play.xinlian.activity.message;

import com.live.play.xinlian.adapter.NoReplyRoomAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoReplyAdapterFactory extends Lambda implements Function0 {
    public static final NoReplyAdapterFactory INSTANCE = new NoReplyAdapterFactory();

    public final NoReplyRoomAdapter createAdapter() {
        return new NoReplyRoomAdapter();
    }

    @Override
    public Object invoke() {
        // Function0 callers go through invoke, which only delegates to createAdapter.
        return createAdapter();
    }

    NoReplyAdapterFactory() {
        super(0);
    }
}
