package com.lorvinix.di;

import O00000oO.O00000oo.O000000o.O000O00o;
import O00000oO.O00000oo.O00000Oo.O0000o;
import O00000oO.O00000oo.O00000Oo.O0000o0;
import O00000oO.O00000oo.O00000Oo.O000OO;

import com.lorvinix.TestService;
import com.lorvinix.repository.ConfigRepository;

/**
 * Wraps the single TestService in one repository.
 */
final class ConfigRepositoryDefinition extends O0000o<ConfigRepository> implements O000O00o<org.koin.O00000Oo.O0000Oo.O000000o_2, org.koin.O00000Oo.O0000O0o.O000000o_2, ConfigRepository> {
    public static final ConfigRepositoryDefinition INSTANCE = new ConfigRepositoryDefinition();

    @Override
    public final ConfigRepository O000000o(org.koin.O00000Oo.O0000Oo.O000000o_2 scope, org.koin.O00000Oo.O0000O0o.O000000o_2 it) {
        O0000o0.O00000o(scope, "$this$single");
        O0000o0.O00000o(it, "it");
        // Requires a TestService definition in a loaded module, or resolution throws.
        return new ConfigRepository((TestService) scope.O00000Oo(O000OO.O00000Oo(TestService.class), (org.koin.O00000Oo.O0000OOo.O000000o_2) null, (O00000oO.O00000oo.O000000o.O000000o_2) null));
    }

    ConfigRepositoryDefinition() {
        super(2);
    }
}
