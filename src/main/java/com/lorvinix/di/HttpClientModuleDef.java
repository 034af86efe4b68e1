/*
 * Koin module body in function-object form. invoke receives the Module and defineHttpClient adds
 * one Single BeanDefinition for OkHttpClient to it, with no qualifier, no secondary types and
 * default options. The bean is created by OkHttpClientDefinition.
 */
package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import java.util.List;

import okhttp3.OkHttpClient;

import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.qualifier.Qualifier;

/**
 * Module body that registers the OkHttpClient that the network module's TestService needs, as a single instance.
 */
final class HttpClientModuleDef extends Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Holds no state, so one shared instance serves every invocation.
     */
    public static final HttpClientModuleDef INSTANCE = new HttpClientModuleDef();

    @Override
    public Object invoke(Object obj) {
        // Unchecked cast: any argument that is not a Koin Module fails with ClassCastException.
        defineHttpClient((org.koin.core.module.Module) obj);
        return Unit.INSTANCE;
    }

    public final void defineHttpClient(org.koin.core.module.Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2 definition = OkHttpClientDefinition.INSTANCE;
        Qualifier registry = module.getRootScope();
        // Both option flags are false, so the bean uses default options.
        Options options = module.makeOptions(false, false);
        List list = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(registry, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, definition, Kind.Single, list, options, new org.koin.core.definition.Properties()));
    }

    HttpClientModuleDef() {
        // Arity 1 for Lambda, matching Function1.
        super(1);
    }
}
