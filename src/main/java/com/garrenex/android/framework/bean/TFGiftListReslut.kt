/*
 * Gift list result that is parsed from JSON and can be written back for the local cache. The
 * constructor keeps only items from the parsed copy, and serial() emits them under items.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import com.garrenex.android.framework.utils.JSONUtils
import org.json.JSONArray
import org.json.JSONObject

class TFGiftListReslut(jsonObject: JSONObject) : BaseResult(), CacheSerialize {
    var items: List<Gift>? = null

    init {
        val data = JSONUtils.fromJsonString(jsonObject.toString(), TFGiftListReslut::class.java)
        items = data?.items
    }

    override fun serial(): JSONObject {
        val ja = JSONArray()
        // Each gift is written with its own serial(). Null items give an empty array.
        items?.let {
            it.forEach { g ->
                ja.put(g.serial())
            }
        }
        return JSONObject().apply {
            putOpt("items", ja)
        }
    }

}
