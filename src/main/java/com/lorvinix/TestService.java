/*
 * A Retrofit interface with one suspending call that POSTs to the system-config endpoint.
 */
package com.lorvinix;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface TestService {
    @POST(value = "api/version/getSystemConfig")
    Object getSystemConfig(Continuation<? super Object> continuation);
}
