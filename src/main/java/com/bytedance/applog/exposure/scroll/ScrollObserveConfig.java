/*
 * Holds the scroll exposure settings: a minimum offset and a callback deciding per
 * ViewExposureParam. The no-argument and mask constructors fill in the defaults, 30 and
 * DefaultScrollCallback.INSTANCE, then delegate to the two-argument constructor, which is the only
 * one that assigns fields. equals, hashCode and toString are all built from those two fields.
 */
package com.bytedance.applog.exposure.scroll;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bytedance.applog.exposure.ExposureConfig;
import com.bytedance.applog.exposure.ViewExposureParam;

public final class ScrollObserveConfig implements ExposureConfig {
    public final int minOffset;

    public final Function1<ViewExposureParam, Boolean> scrollCallback;

    public ScrollObserveConfig() {
        // Mask 3 sets both bits, so the 0 and null passed here are ignored and both defaults
        // apply.
        this(0, null, 3, null);
    }

    public ScrollObserveConfig(int minOffset,
                               Function1<? super ViewExposureParam, Boolean> scrollCallback
    ) {
        // A null callback throws here, before any field is assigned.
        Intrinsics.checkParameterIsNotNull(scrollCallback, "scrollCallback");
        this.minOffset = minOffset;
        this.scrollCallback = (Function1<ViewExposureParam, Boolean>) scrollCallback;
    }

    // Default-arguments constructor: bit 0 of mask selects minOffset 30, bit 1 the default callback
    public ScrollObserveConfig(int minOffset, Function1 scrollCallback, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the caller's minOffset but swaps in the default callback,
        // while mask 0 uses both arguments as given.
        this((mask & 1) != 0 ? 30 : minOffset, (mask & 2) != 0 ? DefaultScrollCallback.INSTANCE : scrollCallback);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof ScrollObserveConfig) {
            ScrollObserveConfig config = (ScrollObserveConfig) obj;

            if (minOffset == config.minOffset) {
                // Callbacks are compared with their own equals, so two configs holding different
                // lambda instances are unequal even when the offsets match.
                return Intrinsics.areEqual(scrollCallback, config.scrollCallback);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = minOffset;
        // Combines the same two fields that equals compares, so equal configs hash alike.
        result = 31 * result + (scrollCallback != null ? scrollCallback.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScrollObserveConfig(");
        sb.append("minOffset=").append(minOffset).append(", ");
        sb.append("scrollCallback=").append(scrollCallback);
        sb.append(")");
        return sb.toString();
    }
}
