/*
 * A zero-argument Kotlin function that resolves a TestViewModel through Koin's getViewModel, using
 * the stored owner, qualifier and parameters. TestActivity passes it to LazyKt.lazy, so the lookup
 * runs only on the first access to the view model.
 */
package com.lorvinix;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModel;

public final class ConfigViewModelFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    final ViewModelStoreOwner owner;
    final org.koin.core.qualifier.Qualifier qualifier;
    final kotlin.jvm.functions.Function0 parameters;

    public final ViewModel createViewModel() {
        return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(this.owner, this.qualifier, null, Reflection.getOrCreateKotlinClass(TestViewModel.class), this.parameters);
    }

    public ConfigViewModelFactory(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        // Arity 0 matches Function0, because invoke takes no arguments.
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
