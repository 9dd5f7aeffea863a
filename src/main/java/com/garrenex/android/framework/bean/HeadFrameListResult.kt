/*
 * Holds a list of head frames for the local cache. serial wraps each frame's JSON in an items
 * array, and the JSON constructor rebuilds the list by parsing the object back through JSONUtils.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import com.garrenex.android.framework.utils.JSONUtils
import org.json.JSONArray
import org.json.JSONObject

class HeadFrameListResult : BaseResult, CacheSerialize {
    var items: List<HeadFrame>? = null

    override fun serial(): JSONObject {
        val jsonArray = JSONArray()
        // A null items list still writes an empty items array, so the key is never missing.
        items?.forEach { jsonArray.put(it.serial()) }

        val jsonObject = JSONObject()
        jsonObject.putOpt("items", jsonArray)
        return jsonObject
    }

    constructor(jsonObject: JSONObject) : super() {
        items =
            JSONUtils.fromJsonString(jsonObject.toString(), HeadFrameListResult::class.java)?.items
    }
}
