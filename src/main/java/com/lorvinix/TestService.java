package com.lorvinix;

import kotlin.coroutines.Continuation;

import O00000oo.O00000Oo.O00O000o;

public interface TestService {
    @O00O000o(O000000o = "api/version/getSystemConfig")
    Object getSystemConfig(Continuation<? super Object> continuation);
}
