package com.lorvinix.logging;

import O00000oO.O00000oo.O00000Oo.O0000o0;
import O00000oO.O00000oo.O00000Oo.O000OO;

import com.lorvinix.TestService;
import com.lorvinix.repository.ConfigRepository;

public final class DependencyResolver {
    
    /**
     * The receiver is only checked, never used; repository must also be an
     * org.koin.O00000Oo.O00000o0_2, or the cast throws.
     */
    public static final TestService resolveService(TestService $this$resolveService, ConfigRepository repository) {
        O0000o0.O00000o($this$resolveService, "<this>");
        O0000o0.O00000o(repository, "repository");
        return (TestService)((org.koin.O00000Oo.O00000o0_2)repository).O00000o0().O000000o().O00000o().O00000Oo(O000OO.O00000Oo(TestService.class), (org.koin.O00000Oo.O0000OOo.O000000o_2)null, (O00000oO.O00000oo.O000000o.O000000o_2)null);
    }
}
