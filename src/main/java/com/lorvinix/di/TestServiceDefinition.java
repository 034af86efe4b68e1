/*
 * Builds the Retrofit implementation of TestService. It takes the unqualified OkHttpClient from
 * the Koin scope. It adds a Gson converter made with default Gson settings, and
 * CommonInterceptor's factory as the call adapter. The base URL comes from ConstantApi.
 * NetworkModuleDef binds this as a single, so Koin caches and reuses the built service.
 */
package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.google.gson.GsonBuilder;
import com.live.play.xinlian.utils.ConstantApi;
import com.lorvinix.TestService;
import com.lorvinix.network.CommonInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

final class TestServiceDefinition extends Lambda<TestService> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, TestService> {
    public static final TestServiceDefinition INSTANCE = new TestServiceDefinition();

    @Override
    public final TestService invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        // The OkHttpClient must be resolvable without a qualifier, or Koin throws when TestService
        // is first resolved.
        Object service = builder.client((OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), (org.koin.core.qualifier.Qualifier) null, (kotlin.jvm.functions.Function0) null))
                .addConverterFactory((Converter.Factory) retrofit2.converter.gson.GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory((CallAdapter.Factory) CommonInterceptor.Companion.create())
                .baseUrl(ConstantApi.INSTANCE.getUrl())
                .build().create(TestService.class);
        // This throws NullPointerException if create returned null. The message quotes the source
        // expression.
        Intrinsics.checkNotNullExpressionValue(service, "Builder()\n            .c\u2026(TestService::class.java)");
        return (TestService) service;
    }

    TestServiceDefinition() {
        super(2);
    }
}
