package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import com.garrenex.android.framework.utils.JSONUtils
import org.json.JSONArray
import org.json.JSONObject

class BubbleListResult(jsonObject: JSONObject) : BaseResult(), CacheSerialize{
    var items: List<Bubble>? = null
    /**
     * Parses the whole JSON text into a second BubbleListResult and copies only its items; a null
     * parse result leaves items null.
     */
    init {
        val instance = JSONUtils.fromJsonString(jsonObject.toString(), BubbleListResult::class.java)
        items = instance?.items
    }

    /**
     * Writes only items, each through Bubble.serial(); a null list still gives an empty items
     * array.
     */
    override fun serial(): JSONObject {
        val arr = JSONArray()
        items?.let {
            it.forEach {
                arr.put(it.serial())
            }
        }
        val json = JSONObject()
        json.putOpt("items", arr)
        return json
    }

}
