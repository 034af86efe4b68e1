/*
 * A Koin definition lambda for the view-model binding. ViewModelModuleDef registers INSTANCE as a
 * factory, so invoke runs again on each resolve of TestViewModel.
 */
package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.lorvinix.TestViewModel;
import com.lorvinix.repository.ConfigRepository;

/**
 * Creates a TestViewModel from the single ConfigRepository. It ignores the passed parameters but
 * rejects null.
 */
final class ConfigViewModelDefinition extends Lambda<TestViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, TestViewModel> {
    public static final ConfigViewModelDefinition INSTANCE = new ConfigViewModelDefinition();

    @Override
    public final TestViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.DefinitionParameters params) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // ConfigRepository is bound as a single, so every TestViewModel built here shares one
        // repository. Koin throws if no unqualified ConfigRepository definition is loaded.
        return new TestViewModel((ConfigRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), (org.koin.core.qualifier.Qualifier) null, (kotlin.jvm.functions.Function0) null));
    }

    ConfigViewModelDefinition() {
        // Arity 2 matches Function2: the scope and the parameters.
        super(2);
    }
}
