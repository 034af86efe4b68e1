package com.lorvinix.state;

import O00000oO.O00000oo.O00000Oo.O0000o0;

import com.lorvinix.error.ApiError;

public final class ExceptionsKt {
    /**
     * Every throwable maps to code 500. A null message becomes the text "null" through
     * String.valueOf.
     */
    public static final ApiError toErrorDetail(Throwable it) {
        O0000o0.O00000o(it, "it");
        return new ApiError(String.valueOf(it.getMessage()), 500);
    }
}
