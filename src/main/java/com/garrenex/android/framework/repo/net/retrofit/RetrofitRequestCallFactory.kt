/*
 * Lets Retrofit interfaces declare RetrofitRequest<T> as their return type: the call is wrapped
 * in a RetrofitRequest that knows the body type T, so it can also parse error bodies into it.
 */
package com.garrenex.android.framework.repo.net.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class RetrofitRequestCallFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != RetrofitRequest::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, RetrofitRequest<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): RetrofitRequest<Any> = RetrofitRequest(call, bodyType)
        }
    }
}
