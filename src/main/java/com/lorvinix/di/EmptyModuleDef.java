/*
 * A module body that adds nothing: invoke only null-checks the module and returns Unit.
 * AppModules' emptyModule therefore holds no bindings.
 */
package com.lorvinix.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class EmptyModuleDef extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyModuleDef INSTANCE = new EmptyModuleDef();

    @Override
    public Object invoke(Object obj) {
        defineEmpty((org.koin.core.module.Module) obj);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    EmptyModuleDef() {
        // Arity 1 matches Function1, whose one argument is the module receiver.
        super(1);
    }

    public final void defineEmpty(org.koin.core.module.Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
    }
}
