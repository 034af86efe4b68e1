package com.lorvinix;

import O00000oO.O00000oo.O00000Oo.O0000o;
import O00000oO.O00000oo.O00000Oo.O000OO;

import androidx.lifecycle.O00O0o;
import androidx.lifecycle.ViewModel;

/**
 * Zero-argument function that builds ConfigViewModel through Koin for the given owner. The
 * qualifier and parameters may be null to use the unqualified definition.
 */
public final class ConfigViewModelFactory extends O0000o implements O00000oO.O00000oo.O000000o.O000000o_2 {
    final O00O0o owner;
    final org.koin.O00000Oo.O0000OOo.O000000o_2 qualifier;
    final O00000oO.O00000oo.O000000o.O000000o_2 parameters;

    public final ViewModel createViewModel() {
        // Each call asks Koin for the view model scoped to the owner, so repeated calls return the
        // owner's existing instance.
        return org.koin.androidx.viewmodel.O00000Oo.O000000o.O000000o_2.O000000o(this.owner, O000OO.O00000Oo(TestViewModel.class), this.qualifier, this.parameters);
    }

    public ConfigViewModelFactory(O00O0o owner, org.koin.O00000Oo.O0000OOo.O000000o_2 qualifier, O00000oO.O00000oo.O000000o.O000000o_2 parameters) {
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
