/*
 * A Koin module body that registers TestService as a single. TestServiceDefinition builds it in
 * the module's root scope, with no qualifier. invoke casts its argument to Module, runs
 * defineNetwork and returns Unit, which makes this usable as the module's setup lambda.
 */
package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import com.lorvinix.TestService;

import java.util.List;

import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.qualifier.Qualifier;

final class NetworkModuleDef extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final NetworkModuleDef INSTANCE = new NetworkModuleDef();

    @Override
    public Object invoke(Object obj) {
        defineNetwork((org.koin.core.module.Module) obj);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public final void defineNetwork(org.koin.core.module.Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // TestServiceDefinition builds the Retrofit service the first time TestService is
        // resolved.
        Function2 definition = TestServiceDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier = null;
        Definitions kind = Definitions.INSTANCE;
        Qualifier registry = module.getRootScope();
        // This passes true as the first makeOptions flag. The repository and view-model modules
        // pass false for both flags.
        Options options = module.makeOptions(true, false);
        // This empty list is the secondary types, so TestService resolves only by its own class.
        List list = kotlin.collections.CollectionsKt.emptyList();
        // The properties start empty, as by default. addDefinition keeps the default override
        // behaviour (no forced override), so a second TestService definition
        // clashes.
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(registry, Reflection.getOrCreateKotlinClass(TestService.class), qualifier, definition, Kind.Single, list, options, new org.koin.core.definition.Properties()));
    }

    NetworkModuleDef() {
        super(1);
    }
}
