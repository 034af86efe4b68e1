package com.lorvinix.di;

import O00000oO.O00000oo.O000000o.O000O00o;
import O00000oO.O00000oo.O00000Oo.O0000o;
import O00000oO.O00000oo.O00000Oo.O0000o0;
import O00000oO.O00000oo.O00000Oo.O000OO;
import O00000oO.O00O0OOo;

import com.lorvinix.repository.ConfigRepository;

import java.util.List;

import org.koin.O00000Oo.O00000Oo.O00000o_2;
import org.koin.O00000Oo.O00000Oo.O0000O0o;
import org.koin.O00000Oo.O00000Oo.O0000OOo;
import org.koin.O00000Oo.O0000Oo.O00000o0_2;

/**
 * Registers ConfigRepository as a single instance, shared by every view model that resolves it.
 */
final class RepositoryModuleDef extends O0000o implements O00000oO.O00000oo.O000000o.O00000Oo_2 {
    public static final RepositoryModuleDef INSTANCE = new RepositoryModuleDef();

    @Override
    public Object invoke(Object obj) {
        defineRepository((org.koin.O00000Oo.O00000oo.O0000o) obj);
        O00O0OOo unit = O00O0OOo.O000000o;
        return unit;
    }

    public final void defineRepository(org.koin.O00000Oo.O00000oo.O0000o module) {
        O0000o0.O00000o(module, "$this$module");
        O000O00o definition = ConfigRepositoryDefinition.INSTANCE;
        org.koin.O00000Oo.O0000OOo.O000000o_2 qualifier = null;
        O00000o_2 kind = O00000o_2.O000000o;
        O00000o0_2 registry = module.O000000o();
        // Both flags false: default options, unlike the network module.
        O0000OOo options = module.O000000o(false, false);
        List list = O00000oO.O000000o.O0000o0.O000000o();
        // Mask 384 defaults the last two constructor arguments.
        O00000o0_2.O000000o(registry, new org.koin.O00000Oo.O00000Oo.O000000o_2(registry, O000OO.O00000Oo(ConfigRepository.class), qualifier, definition, O0000O0o.Single, list, options, null, null, 384, null), false, 2, null);
    }

    RepositoryModuleDef() {
        super(1);
    }
}
