/*
 * Gives Retrofit the StringConverter for calls whose body type is String, so such bodies arrive as
 * raw text; every other type is left to the next converter.
 */
package com.garrenex.android.framework.repo.net.retrofit

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class StringConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        if (type == String::class.java) StringConverter.INSTANCE else null

    companion object {
        @JvmStatic
        fun create(): StringConverterFactory = StringConverterFactory()
    }
}
