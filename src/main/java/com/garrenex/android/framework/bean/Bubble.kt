/*
 * Extends BaseBubble with optional discount and corner data and nests both into the cache JSON.
 * Each class writes itself through serial(); Bubble starts from the JSONObject built by
 * BaseBubble's serial() and adds the two nested objects.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import java.io.Serializable
import org.json.JSONObject

class Bubble(
        val discount_data: DiscountData? = null,
        val corner_data: CornerData? = null) :
        BaseBubble(), CacheSerialize {
    override fun serial(): JSONObject {
        val json = super.serial()
        // A null discount_data or corner_data gives null through ?., which putOpt skips, so the
        // key is left out instead of being written as null.
        json.putOpt("discount_data", discount_data?.serial())
        json.putOpt("corner_data", corner_data?.serial())
        return json
    }

    /**
     * discount_price is a required non-null Long, so it is always written, unlike the optional
     * text fields.
     */
    data class DiscountData(
            val desc: String? = null,
            val discount_price: Long,
            val start_time: String? = null,
            val end_time: String? = null): Serializable, CacheSerialize {
        override fun serial(): JSONObject {
            val json = JSONObject()
            json.putOpt("desc", desc)
            json.putOpt("discount_price", discount_price)
            json.putOpt("start_time", start_time)
            json.putOpt("end_time", end_time)
            return json
        }
    }

    data class CornerData(
            var text: String? = null,
            var color: String? = null): Serializable, CacheSerialize {
        override fun serial(): JSONObject {
            val json = JSONObject()
            json.putOpt("text", text)
            json.putOpt("color", color)
            return json
        }
    }
}
