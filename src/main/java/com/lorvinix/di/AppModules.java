/*
 * Builds one Koin module per definition lambda and exposes all five through getModules as one
 * list. Each lambda registers its bindings on the module it receives. The network module binds
 * TestService. The repository module's ConfigRepository resolves TestService. The view-model
 * module's TestViewModel resolves that repository.
 */
package com.lorvinix.di;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.koin.core.module.Module;

public final class AppModules {
    /**
     * Both boolean flags are passed at their default, false.
     */
    private static final Module viewModelModule = org.koin.dsl.ModuleKt.module(false, false, ViewModelModuleDef.INSTANCE);
    private static final Module repositoryModule = org.koin.dsl.ModuleKt.module(false, false, RepositoryModuleDef.INSTANCE);
    private static final Module networkModule = org.koin.dsl.ModuleKt.module(false, false, NetworkModuleDef.INSTANCE);
    private static final Module emptyModule = org.koin.dsl.ModuleKt.module(false, false, EmptyModuleDef.INSTANCE);
    private static final Module httpClientModule = org.koin.dsl.ModuleKt.module(false, false, HttpClientModuleDef.INSTANCE);
    private static final List<Module> modules = CollectionsKt.listOf(new Module[]{viewModelModule, repositoryModule, networkModule, httpClientModule, emptyModule});

    /**
     * Returns the same list instance on every call.
     */
    public static final List<Module> getModules() {
        return modules;
    }
}
