package com.lorvinix.logging;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.lorvinix.TestService;
import com.lorvinix.repository.ConfigRepository;

public final class DependencyResolver {
    
    /**
     * The receiver is only checked, never used; repository must also be an
     * org.koin.O00000Oo.O00000o0_2, or the cast throws.
     */
    public static final TestService resolveService(TestService $this$resolveService, ConfigRepository repository) {
        Intrinsics.checkNotNullParameter($this$resolveService, "<this>");
        Intrinsics.checkNotNullParameter(repository, "repository");
        return (TestService)((org.koin.O00000Oo.O00000o0_2)repository).O00000o0().O000000o().O00000o().O00000Oo(Reflection.getOrCreateKotlinClass(TestService.class), (org.koin.O00000Oo.O0000OOo.O000000o_2)null, (kotlin.jvm.functions.Function0)null);
    }
}
