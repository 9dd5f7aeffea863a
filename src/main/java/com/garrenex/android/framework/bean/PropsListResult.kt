/*
 * Holds a list of props read from JSON and turns it back into JSON for the cache; the constructor
 * fills items, and serial() writes them under the "items" key.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import com.garrenex.android.framework.utils.JSONUtils
import org.json.JSONArray
import org.json.JSONObject

class PropsListResult(jsonObject: JSONObject) : BaseResult(), CacheSerialize {
    var items: List<Prop>? = null

    init {
        // Parses the whole object text into a second instance and keeps only its items, so items
        // stays null if that parse gives null.
        val result = JSONUtils.fromJsonString(jsonObject.toString(), PropsListResult::class.java)
        this.items = result?.items
    }

    override fun serial(): JSONObject {
        val list = JSONArray()
        // A null items list still writes an empty "items" array.
        if (this.items != null) {
            for (item in this.items!!) {
                list.put(item.serial())
            }
        }

        return JSONObject().apply {
            putOpt("items", list)
        }
    }

    companion object {
        const val PRETTY_NO = "PRETTY_NO"
        const val CAR = "CAR"
        const val AVATAR_FRAME = "AVATAR_FRAME"
        const val SPEAK_FRAME = "SPEAK_FRAME"
    }


}
