/*
 * A Koin module body that registers ConfigRepository as a single. ConfigRepositoryDefinition
 * builds it in the module's root scope, with no qualifier. invoke casts its argument to Module,
 * runs defineRepository and returns Unit. The repository needs TestService, so the network module
 * must be loaded too.
 */
package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import com.lorvinix.repository.ConfigRepository;

import java.util.List;

import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.qualifier.Qualifier;

final class RepositoryModuleDef extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final RepositoryModuleDef INSTANCE = new RepositoryModuleDef();

    @Override
    public Object invoke(Object obj) {
        defineRepository((org.koin.core.module.Module) obj);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public final void defineRepository(org.koin.core.module.Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2 definition = ConfigRepositoryDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier = null;
        Definitions kind = Definitions.INSTANCE;
        Qualifier registry = module.getRootScope();
        // Both makeOptions flags are false. The network module passes true for the first flag.
        Options options = module.makeOptions(false, false);
        // This empty list is the secondary types, so ConfigRepository resolves only by its own
        // class and not by any supertype or interface.
        List list = kotlin.collections.CollectionsKt.emptyList();
        // The properties start empty, as by default.
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(registry, Reflection.getOrCreateKotlinClass(ConfigRepository.class), qualifier, definition, Kind.Single, list, options, new org.koin.core.definition.Properties()));
    }

    RepositoryModuleDef() {
        super(1);
    }
}
