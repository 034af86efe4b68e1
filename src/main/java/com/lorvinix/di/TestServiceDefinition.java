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

import O00000oo.O00O0o;
import O00000oo.O00OOo0;
import O00000oo.O00o00;

/**
 * Builds the Retrofit service from the OkHttpClient in the same Koin scope, so an OkHttpClient
 * definition must exist.
 */
final class TestServiceDefinition extends Lambda<TestService> implements Function2<org.koin.O00000Oo.O0000Oo.O000000o_2, org.koin.O00000Oo.O0000O0o.O000000o_2, TestService> {
    public static final TestServiceDefinition INSTANCE = new TestServiceDefinition();

    @Override
    public final TestService O000000o(org.koin.O00000Oo.O0000Oo.O000000o_2 scope, org.koin.O00000Oo.O0000O0o.O000000o_2 it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        O00o00.O000000o_2 builder = new O00o00.O000000o_2();
        // Chain order: client, Gson converter, CommonInterceptor adapter, base URL from
        // ConstantApi, then create.
        Object service = builder.O000000o((OkHttpClient) scope.O00000Oo(Reflection.getOrCreateKotlinClass(OkHttpClient.class), (org.koin.O00000Oo.O0000OOo.O000000o_2) null, (kotlin.jvm.functions.Function0) null))
                .O000000o((O00OOo0.O000000o_2) O00000oo.O000000o.O000000o.O000000o_2.O000000o(new O0000Oo0().O00000Oo()))
                .O000000o((O00O0o.O000000o_2) CommonInterceptor.Companion.create())
                .O000000o(ConstantApi.INSTANCE.getUrl())
                .O000000o().O000000o(TestService.class);
        // Guards against the builder returning null before the cast.
        Intrinsics.checkNotNullExpressionValue(service, "Builder()\n            .c\u2026(TestService::class.java)");
        return (TestService) service;
    }

    TestServiceDefinition() {
        super(2);
    }
}
