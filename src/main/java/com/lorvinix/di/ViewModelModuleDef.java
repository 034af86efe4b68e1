package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import com.lorvinix.TestViewModel;

import java.util.List;

import org.koin.O00000Oo.O00000Oo.O00000o_2;
import org.koin.O00000Oo.O00000Oo.O0000O0o;
import org.koin.O00000Oo.O00000Oo.O0000OOo;
import org.koin.O00000Oo.O0000Oo.O00000o0_2;

/**
 * Registers TestViewModel as a factory, so every resolve builds a new instance.
 */
final class ViewModelModuleDef extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ViewModelModuleDef INSTANCE = new ViewModelModuleDef();

    @Override
    public Object invoke(Object obj) {
        defineViewModel((org.koin.O00000Oo.O00000oo.O0000o) obj);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public final void defineViewModel(org.koin.O00000Oo.O00000oo.O0000o module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2 definition = ConfigViewModelDefinition.INSTANCE;
        org.koin.O00000Oo.O0000OOo.O000000o_2 qualifier = null;
        O00000o_2 kind = O00000o_2.O000000o;
        O00000o0_2 registry = module.O000000o();
        // Both option flags are defaulted through mask 2.
        O0000OOo options = org.koin.O00000Oo.O00000oo.O0000o.O000000o(module, false, false, 2, null);
        List list = kotlin.collections.CollectionsKt.emptyList();
        org.koin.O00000Oo.O00000Oo.O000000o_2 beanDefinition = new org.koin.O00000Oo.O00000Oo.O000000o_2(registry, Reflection.getOrCreateKotlinClass(TestViewModel.class), qualifier, definition, O0000O0o.Factory, list, options, null, null, 384, null);
        O00000o0_2.O000000o(registry, beanDefinition, false, 2, null);
        // Tags the definition as a view model so Koin's AndroidX integration keeps it in the
        // owner's ViewModelStore.
        org.koin.androidx.viewmodel.O000000o.O000000o_2.O000000o(beanDefinition);
    }

    ViewModelModuleDef() {
        super(1);
    }
}
