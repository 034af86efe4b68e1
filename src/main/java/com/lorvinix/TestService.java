package com.lorvinix;

import O00000oO.O00000o0.O00000o_2;

import O00000oo.O00000Oo.O00O000o;

public interface TestService {
    @O00O000o(O000000o = "api/version/getSystemConfig")
    Object getSystemConfig(O00000o_2<? super Object> continuation);
}
