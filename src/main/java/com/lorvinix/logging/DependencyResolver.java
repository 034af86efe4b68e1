package com.lorvinix.logging;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.lorvinix.TestService;
import com.lorvinix.repository.ConfigRepository;

public final class DependencyResolver {
    
    /**
     * The receiver is only checked, never used; repository must also be an
     * org.koin.core.component.KoinComponent, or the cast throws.
     */
    public static final TestService resolveService(TestService $this$resolveService, ConfigRepository repository) {
        Intrinsics.checkNotNullParameter($this$resolveService, "<this>");
        Intrinsics.checkNotNullParameter(repository, "repository");
        return (TestService)((org.koin.core.component.KoinComponent)repository).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TestService.class), (org.koin.core.qualifier.Qualifier)null, (kotlin.jvm.functions.Function0)null);
    }
}
