/*
 * The app's one Gson instance and the helpers that read JSON text into beans and write beans back
 * as text. Reading gives null instead of throwing when the text is empty or malformed.
 */
package com.garrenex.android.framework.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JSONUtils {

    @JvmField
    val GSON: Gson = Gson()

    @JvmStatic
    fun <T> fromJsonString(json: String?, cls: Class<T>?): T? = cls?.let { fromJsonString<T>(json, it as Type) }

    @JvmStatic
    fun <T> fromJsonString(json: String?, type: Type?): T? {
        if (json.isNullOrEmpty() || type == null) return null
        return try {
            GSON.fromJson<T>(json, type)
        } catch (e: Exception) {
            LogUtils.e("JSONUtils", "fromJsonString: $json", e)
            null
        }
    }

    inline fun <reified T> fromJsonString(json: String?): T? =
        fromJsonString<T>(json, object : TypeToken<T>() {}.type)

    @JvmStatic
    fun toJsonString(value: Any?): String = GSON.toJson(value)
}
