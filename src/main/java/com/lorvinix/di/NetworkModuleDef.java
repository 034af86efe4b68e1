package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import com.lorvinix.TestService;

import java.util.List;

import org.koin.O00000Oo.O00000Oo.O00000o_2;
import org.koin.O00000Oo.O00000Oo.O0000O0o;
import org.koin.O00000Oo.O00000Oo.O0000OOo;
import org.koin.O00000Oo.O0000Oo.O00000o0_2;

/**
 * Module body that registers TestService as a single instance.
 */
final class NetworkModuleDef extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final NetworkModuleDef INSTANCE = new NetworkModuleDef();

    @Override
    public Object invoke(Object obj) {
        defineNetwork((org.koin.O00000Oo.O00000oo.O0000o) obj);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public final void defineNetwork(org.koin.O00000Oo.O00000oo.O0000o module) {
        // Rejects a null module before anything is registered.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2 definition = TestServiceDefinition.INSTANCE;
        org.koin.O00000Oo.O0000OOo.O000000o_2 qualifier = null;
        O00000o_2 kind = O00000o_2.O000000o;
        O00000o0_2 registry = module.O000000o();
        // The first option flag is true here, unlike the other modules, which pass false.
        O0000OOo options = module.O000000o(true, false);
        List list = kotlin.collections.CollectionsKt.emptyList();
        // Mask 384 leaves the last two constructor arguments at their defaults. The trailing false
        // with mask 2 keeps the default override behaviour, so a second TestService definition
        // clashes.
        O00000o0_2.O000000o(registry, new org.koin.O00000Oo.O00000Oo.O000000o_2(registry, Reflection.getOrCreateKotlinClass(TestService.class), qualifier, definition, O0000O0o.Single, list, options, null, null, 384, null), false, 2, null);
    }

    NetworkModuleDef() {
        super(1);
    }
}
