package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import com.lorvinix.repository.ConfigRepository;

import java.util.List;

import org.koin.O00000Oo.O00000Oo.O00000o_2;
import org.koin.O00000Oo.O00000Oo.O0000O0o;
import org.koin.O00000Oo.O00000Oo.O0000OOo;
import org.koin.O00000Oo.O0000Oo.O00000o0_2;

/**
 * Registers ConfigRepository as a single instance, shared by every view model that resolves it.
 */
final class RepositoryModuleDef extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final RepositoryModuleDef INSTANCE = new RepositoryModuleDef();

    @Override
    public Object invoke(Object obj) {
        defineRepository((org.koin.O00000Oo.O00000oo.O0000o) obj);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public final void defineRepository(org.koin.O00000Oo.O00000oo.O0000o module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2 definition = ConfigRepositoryDefinition.INSTANCE;
        org.koin.O00000Oo.O0000OOo.O000000o_2 qualifier = null;
        O00000o_2 kind = O00000o_2.O000000o;
        O00000o0_2 registry = module.O000000o();
        // Both flags false: default options, unlike the network module.
        O0000OOo options = module.O000000o(false, false);
        List list = kotlin.collections.CollectionsKt.emptyList();
        // Mask 384 defaults the last two constructor arguments.
        O00000o0_2.O000000o(registry, new org.koin.O00000Oo.O00000Oo.O000000o_2(registry, Reflection.getOrCreateKotlinClass(ConfigRepository.class), qualifier, definition, O0000O0o.Single, list, options, null, null, 384, null), false, 2, null);
    }

    RepositoryModuleDef() {
        super(1);
    }
}
