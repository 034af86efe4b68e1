package com.lorvinix;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.O00O0o;
import androidx.lifecycle.ViewModel;

/**
 * Zero-argument function that builds ConfigViewModel through Koin for the given owner. The
 * qualifier and parameters may be null to use the unqualified definition.
 */
public final class ConfigViewModelFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    final O00O0o owner;
    final org.koin.O00000Oo.O0000OOo.O000000o_2 qualifier;
    final kotlin.jvm.functions.Function0 parameters;

    public final ViewModel createViewModel() {
        // Each call asks Koin for the view model scoped to the owner, so repeated calls return the
        // owner's existing instance.
        return org.koin.androidx.viewmodel.O00000Oo.O000000o.O000000o_2.O000000o(this.owner, Reflection.getOrCreateKotlinClass(TestViewModel.class), this.qualifier, this.parameters);
    }

    public ConfigViewModelFactory(O00O0o owner, org.koin.O00000Oo.O0000OOo.O000000o_2 qualifier, kotlin.jvm.functions.Function0 parameters) {
        // Arity 0 matches the parameterless invoke.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        return createViewModel();
    }
}
