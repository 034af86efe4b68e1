package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.lorvinix.TestService;
import com.lorvinix.repository.ConfigRepository;

/**
 * Wraps the single TestService in one repository.
 */
final class ConfigRepositoryDefinition extends Lambda<ConfigRepository> implements Function2<org.koin.O00000Oo.O0000Oo.O000000o_2, org.koin.O00000Oo.O0000O0o.O000000o_2, ConfigRepository> {
    public static final ConfigRepositoryDefinition INSTANCE = new ConfigRepositoryDefinition();

    @Override
    public final ConfigRepository O000000o(org.koin.O00000Oo.O0000Oo.O000000o_2 scope, org.koin.O00000Oo.O0000O0o.O000000o_2 it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Requires a TestService definition in a loaded module, or resolution throws.
        return new ConfigRepository((TestService) scope.O00000Oo(Reflection.getOrCreateKotlinClass(TestService.class), (org.koin.O00000Oo.O0000OOo.O000000o_2) null, (kotlin.jvm.functions.Function0) null));
    }

    ConfigRepositoryDefinition() {
        super(2);
    }
}
