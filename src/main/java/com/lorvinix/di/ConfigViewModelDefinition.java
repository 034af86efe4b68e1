package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.lorvinix.ConfigViewModel;
import com.lorvinix.repository.ConfigRepository;

/**
 * Creates a ConfigViewModel from the single ConfigRepository. It ignores the passed parameters but
 * rejects null.
 */
final class ConfigViewModelDefinition extends Lambda<ConfigViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ConfigViewModel> {
    public static final ConfigViewModelDefinition INSTANCE = new ConfigViewModelDefinition();

    @Override
    public final ConfigViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.DefinitionParameters params) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Fails at resolve time if no ConfigRepository is registered in a loaded module.
        return new ConfigViewModel((ConfigRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), (org.koin.core.qualifier.Qualifier) null, (kotlin.jvm.functions.Function0) null));
    }

    ConfigViewModelDefinition() {
        super(2);
    }
}
