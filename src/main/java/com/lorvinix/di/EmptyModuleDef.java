package com.lorvinix.di;

import O00000oO.O00000oo.O00000Oo.O0000o;
import O00000oO.O00000oo.O00000Oo.O0000o0;
import O00000oO.O00O0OOo;

/**
 * Module with no definitions; loading it adds nothing.
 */
final class EmptyModuleDef extends O0000o implements O00000oO.O00000oo.O000000o.O00000Oo_2 {
    public static final EmptyModuleDef INSTANCE = new EmptyModuleDef();

    @Override
    public Object invoke(Object obj) {
        defineEmpty((org.koin.O00000Oo.O00000oo.O0000o) obj);
        O00O0OOo unit = O00O0OOo.O000000o;
        return unit;
    }

    EmptyModuleDef() {
        super(1);
    }

    public final void defineEmpty(org.koin.O00000Oo.O00000oo.O0000o module) {
        // Only the null check runs; nothing is registered.
        O0000o0.O00000o(module, "$this$module");
    }
}
