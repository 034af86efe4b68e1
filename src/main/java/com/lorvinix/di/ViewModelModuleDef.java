/*
 * A Koin module body that binds TestViewModel to ConfigViewModelDefinition in the root scope, with
 * no qualifier and no secondary types. It then marks the definition as a view model. invoke casts
 * its argument to Module, runs defineViewModel and returns Unit.
 */
package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import com.lorvinix.TestViewModel;

import java.util.List;

import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.qualifier.Qualifier;

/**
 * Registers TestViewModel as a factory, so every resolve builds a new instance.
 */
final class ViewModelModuleDef extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ViewModelModuleDef INSTANCE = new ViewModelModuleDef();

    @Override
    public Object invoke(Object obj) {
        defineViewModel((org.koin.core.module.Module) obj);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public final void defineViewModel(org.koin.core.module.Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2 definition = ConfigViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier = null;
        Definitions kind = Definitions.INSTANCE;
        Qualifier registry = module.getRootScope();
        // Both makeOptions flags are false, as in the repository module.
        Options options = module.makeOptions(false, false);
        List list = kotlin.collections.CollectionsKt.emptyList();
        // The definition is held in a local so that the same object can be flagged after it is
        // added.
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(registry, Reflection.getOrCreateKotlinClass(TestViewModel.class), qualifier, definition, Kind.Factory, list, options, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
        // Only this module body marks its definition with setIsViewModel. The network and
        // repository bodies add theirs without this step.
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
    }

    ViewModelModuleDef() {
        super(1);
    }
}
