/*
 * A stateless scroll callback that accepts every exposure parameter: invoke fails on a null
 * argument through the Kotlin intrinsic check and otherwise returns true.
 */
package com.bytedance.applog.exposure.scroll;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bytedance.applog.exposure.ViewExposureParam;

public final class DefaultScrollCallback
        extends Lambda
        implements Function1<ViewExposureParam, Boolean> {

    public final static DefaultScrollCallback INSTANCE = new DefaultScrollCallback();

    public DefaultScrollCallback() {
        // The arity 1 passed to Lambda matches the single parameter of invoke.
        super(1);
    }

    @Override
    public Boolean invoke(ViewExposureParam it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return true;
    }
}
