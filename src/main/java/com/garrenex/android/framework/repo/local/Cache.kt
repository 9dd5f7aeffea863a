/*
 * Stores strings, JSON objects and CacheSerialize values in the store that Preferences.getMMKV
 * returns for "cache_object", and reads them back. Objects are written as their serial() JSON
 * text. get rebuilds them by reflectively calling the class's constructor that takes a JSONObject,
 * so a round trip works only for classes with such a constructor. Storage and parsing failures are
 * logged and become null or a no-op instead of being thrown.
 */
package com.garrenex.android.framework.repo.local

import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import org.json.JSONObject

object Cache {
    private val diskMMKV = Preferences.getMMKV("cache_object")
    @JvmStatic
    fun <T : CacheSerialize> put(key: String, value: T) {
        putJsonObject(key, value.serial())
    }


    @JvmStatic
    fun <T> get(key: String, cls: Class<T>): T? {
        return try {
            val json = getString(key) ?: return null
            val jsonObject = JSONObject(json)
            // getConstructor finds public constructors only. If none takes a JSONObject, a debug
            // toast names the class and null is returned.
            val constructor = cls.getConstructor(JSONObject::class.java)
            constructor.newInstance(jsonObject)
        } catch (e: NoSuchMethodException) {
            PromptUtils.showDebugToast("${cls.name}需添加JSONObject构造方法")
            null
        } catch (e: Exception) {
            LogUtils.e("Cache", "get->key:$key", e)
            null
        }
    }

    @JvmStatic
    fun putJsonObject(key: String, value: JSONObject) {
        value.toString().let { putString(key, it) }
    }

    @JvmStatic
    fun getJsonObject(key: String): JSONObject? {
        return try {
            val json = getString(key) ?: return null
            JSONObject(json)
        } catch (e: Exception) {
            LogUtils.e("Cache", "getJsonObject->key:$key", e)
            null
        }
    }


    @JvmStatic
    fun putString(key: String, value: String) {
        try {
            diskMMKV.edit().putString(key, value).apply()
        } catch (e: Exception) {
            LogUtils.e("Cache", "putString->key:$key", e)
        }
    }


    @JvmStatic
    fun getString(key: String): String? {
        return try {
            diskMMKV.getString(key, null)
        } catch (e: Exception) {
            LogUtils.e("Cache", "getString->key:$key", e)
            null
        }
    }


    @JvmStatic
    fun remove(key: String) {
        try {
            diskMMKV.edit().remove(key).apply()
        } catch (e: Exception) {
            LogUtils.e("Cache", "remove->key:$key", e)
        }
    }
}
