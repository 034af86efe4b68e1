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
final class ConfigViewModelDefinition extends Lambda<TestViewModel> implements Function2<org.koin.O00000Oo.O0000Oo.O000000o_2, org.koin.O00000Oo.O0000O0o.O000000o_2, TestViewModel> {
    public static final ConfigViewModelDefinition INSTANCE = new ConfigViewModelDefinition();

    @Override
    public final TestViewModel O000000o(org.koin.O00000Oo.O0000Oo.O000000o_2 viewModel, org.koin.O00000Oo.O0000O0o.O000000o_2 params) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Fails at resolve time if no ConfigRepository is registered in a loaded module.
        return new TestViewModel((ConfigRepository) viewModel.O00000Oo(Reflection.getOrCreateKotlinClass(ConfigRepository.class), (org.koin.O00000Oo.O0000OOo.O000000o_2) null, (kotlin.jvm.functions.Function0) null));
    }

    ConfigViewModelDefinition() {
        super(2);
    }
}
