/*
 * Maps any Throwable to an ApiError with code 500. A null message becomes the text "null".
 */
package com.lorvinix.state;

import kotlin.jvm.internal.Intrinsics;

import com.lorvinix.error.ApiError;

public final class ExceptionsKt {
    public static final ApiError toErrorDetail(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new ApiError(String.valueOf(it.getMessage()), 500);
    }
}
