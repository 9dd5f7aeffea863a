/*
 * A Retrofit converter that reads a whole response body into one String held in memory.
 */
package com.garrenex.android.framework.repo.net.retrofit

import okhttp3.ResponseBody
import retrofit2.Converter

class StringConverter : Converter<ResponseBody, String> {

    override fun convert(value: ResponseBody): String = value.string()

    companion object {
        val INSTANCE: StringConverter = StringConverter()
    }
}
