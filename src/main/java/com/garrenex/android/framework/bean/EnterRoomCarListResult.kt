/*
 * Holds a list of HeadFrame items read from a JSONObject, and writes them back as a JSON array
 * under the items key.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import com.garrenex.android.framework.utils.JSONUtils
import org.json.JSONArray
import org.json.JSONObject

class EnterRoomCarListResult(jsonObject: JSONObject) :
    BaseResult(),
    CacheSerialize {
    var items: List<HeadFrame>? = JSONUtils.fromJsonString(
        jsonObject.toString(),
        EnterRoomCarListResult::class.java
    )?.items

    override fun serial(): JSONObject {
        val array = JSONArray().apply {
            // When items is null, the loop is skipped, so an empty array is still written under
            // items.
            items?.forEach { put(it.serial()) }
        }
        return JSONObject().apply { putOpt("items", array) }
    }

}
