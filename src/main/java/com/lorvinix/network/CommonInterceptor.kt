/*
 * Retrofit CallAdapter.Factory that takes only methods returning a parameterised Call and wraps
 * each such Call in EnvelopeCall. EnvelopeCall forwards every operation to the wrapped call, but
 * for both enqueue and execute it first passes the finished response through check. A non-null
 * result is delivered to onFailure or thrown. The private constructor means instances come only
 * from create().
 */
package com.lorvinix.network

import com.lorvinix.error.ApiError
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Call adapter that every call of a service built with it passes through. The server wraps each answer in the
 * common envelope {"state","result","msg","data"}; an answer whose state is false, or an HTTP failure, ends the
 * call with an ApiError carrying the server's msg and result code instead of a body.
 */
class CommonInterceptor private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null hands the method to the next registered factory; a raw Call with no type
        // argument is declined as well.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // The Call's type argument, for example Map<String, Any> in Call<Map<String, Any>>, is the
        // type the converter decodes into.
        val responseType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Any>): Call<Any> = EnvelopeCall(call)
        }
    }

    private class EnvelopeCall(private val delegate: Call<Any>) : Call<Any> {

        override fun enqueue(callback: Callback<Any>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val error = check(response)
                    if (error == null) {
                        // The callback receives the wrapper rather than the delegate, so a cancel
                        // or clone made from the callback still goes through EnvelopeCall.
                        callback.onResponse(this@EnvelopeCall, response)
                    } else {
                        callback.onFailure(this@EnvelopeCall, error)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onFailure(this@EnvelopeCall, t)
                }
            })
        }

        override fun execute(): Response<Any> {
            val response = delegate.execute()
            // Throws the same ApiError that enqueue would pass to onFailure.
            check(response)?.let { throw it }
            return response
        }

        /**
         * Wraps the cloned delegate, so a retried call is still checked.
         */
        override fun clone(): Call<Any> = EnvelopeCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()

        /** The error the answer stands for, or null when it is a good one. */
        private fun check(response: Response<Any>): ApiError? {
            if (!response.isSuccessful) {
                return ApiError(response.message(), response.code())
            }
            val body = response.body()
            // The envelope check applies only when the converter produced a Map; a body decoded
            // into a typed class counts as success. Only the Boolean false fails the call, so a
            // string "false" or a missing state passes.
            if (body is Map<*, *> && body["state"] == false) {
                // A missing msg gives an empty message, and a missing or non-numeric result gives
                // code 0. A decoded double such as 401.0 becomes 401.
                return ApiError(body["msg"]?.toString() ?: "", (body["result"] as? Number)?.toInt() ?: 0)
            }
            return null
        }
    }

    companion object {
        fun create(): CommonInterceptor = CommonInterceptor()
    }
}
