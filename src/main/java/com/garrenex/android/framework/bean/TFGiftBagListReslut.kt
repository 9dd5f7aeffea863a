/*
 * Gift bag list result that is parsed from JSON and can be written back for the local cache. The
 * constructor keeps only the parsed items, and serial() rebuilds them under a single items key.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import com.garrenex.android.framework.utils.JSONUtils
import org.json.JSONArray
import org.json.JSONObject

class TFGiftBagListReslut(jsonObject: JSONObject) : BaseResult(), CacheSerialize {
    var items: List<GiftBag>? = null
    init {
        val data = JSONUtils.fromJsonString(jsonObject.toString(), TFGiftBagListReslut::class.java)
        items = data?.items
    }

    override fun serial(): JSONObject {
        val ja = JSONArray()
        // Null items still produce an empty items array, so the key is always present.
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
