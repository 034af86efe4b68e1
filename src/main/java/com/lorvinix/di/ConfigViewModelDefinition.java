package com.lorvinix.di;

import O00000oO.O00000oo.O000000o.O000O00o;
import O00000oO.O00000oo.O00000Oo.O0000o;
import O00000oO.O00000oo.O00000Oo.O0000o0;
import O00000oO.O00000oo.O00000Oo.O000OO;

import com.lorvinix.TestViewModel;
import com.lorvinix.repository.ConfigRepository;

/**
 * Creates a TestViewModel from the single ConfigRepository. It ignores the passed parameters but
 * rejects null.
 */
final class ConfigViewModelDefinition extends O0000o<TestViewModel> implements O000O00o<org.koin.O00000Oo.O0000Oo.O000000o_2, org.koin.O00000Oo.O0000O0o.O000000o_2, TestViewModel> {
    public static final ConfigViewModelDefinition INSTANCE = new ConfigViewModelDefinition();

    @Override
    public final TestViewModel O000000o(org.koin.O00000Oo.O0000Oo.O000000o_2 viewModel, org.koin.O00000Oo.O0000O0o.O000000o_2 params) {
        O0000o0.O00000o(viewModel, "$this$viewModel");
        O0000o0.O00000o(params, "it");
        // Fails at resolve time if no ConfigRepository is registered in a loaded module.
        return new TestViewModel((ConfigRepository) viewModel.O00000Oo(O000OO.O00000Oo(ConfigRepository.class), (org.koin.O00000Oo.O0000OOo.O000000o_2) null, (O00000oO.O00000oo.O000000o.O000000o_2) null));
    }

    ConfigViewModelDefinition() {
        super(2);
    }
}
