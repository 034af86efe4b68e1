/*
 * Factory that Koin calls the first time the OkHttpClient singleton is resolved. It ignores the
 * scope and parameters and returns the client OkHttpManager already holds, so the Koin bean and
 * direct OkHttpManager callers share one client.
 */
package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.live.play.xinlian.http.client.OkHttpManager;

import okhttp3.OkHttpClient;

/**
 * Hands out the app's own OkHttpClient (timeouts, retry and host redirection of OkHttpManager), the client that
 * TestServiceDefinition builds its Retrofit on.
 */
final class OkHttpClientDefinition extends Lambda<OkHttpClient> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, OkHttpClient> {
    public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

    @Override
    public final OkHttpClient invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
        // Null checks only; neither argument is used afterwards.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return OkHttpManager.getInstance().getClient();
    }

    OkHttpClientDefinition() {
        // Arity 2, matching Function2.
        super(2);
    }
}
