/*
 * Cacheable list of login results. The constructor copies items from a JSONUtils parse of the same
 * JSON, and serial() writes each entry with its own serial() under items.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import com.garrenex.android.framework.utils.JSONUtils
import org.json.JSONArray
import org.json.JSONObject

class TFLoginResultDataList(jsonObject: JSONObject) : CacheSerialize {
    var items: MutableList<TFLoginResultData>? = null
    init {
        val data = JSONUtils.fromJsonString(jsonObject.toString(), TFLoginResultDataList::class.java)
        items = data?.items
    }

    override fun serial(): JSONObject {

        val ja = JSONArray()
        // Null items are written as an empty array.
        items?.let {
            it.forEach { s ->
                ja.put(s.serial())
            }
        }
        return JSONObject().apply {
            putOpt("items", ja)
        }
    }
}
