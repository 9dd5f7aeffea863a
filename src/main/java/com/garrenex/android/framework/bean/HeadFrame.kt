/*
 * Models a head frame that may carry a discount and a corner badge, and writes it as JSON for the
 * local cache. serial starts from the base class's JSON and adds the serial output of each nested
 * part, so one top-level call builds the whole tree.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import java.io.Serializable
import org.json.JSONObject

class HeadFrame(
    val discount_data: DiscountData? = null,
    val corner_data: CornerData? = null
) : BaseHeadFrame(), CacheSerialize {
    override fun serial(): JSONObject {
        val jsonObject: JSONObject = super.serial()
        // putOpt skips a null value, so a missing discount or corner leaves its key out of the
        // JSON instead of writing null.
        jsonObject.putOpt("discount_data", discount_data?.serial())
        jsonObject.putOpt("corner_data", corner_data?.serial())
        return jsonObject
    }

    data class DiscountData(
        val desc: String? = null,
        val discount_price: Long,
        val start_time: String? = null,
        val end_time: String? = null
    ) : Serializable, CacheSerialize {
        override fun serial(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.putOpt("desc", desc)
            jsonObject.putOpt("discount_price", discount_price)
            jsonObject.putOpt("start_time", start_time)
            jsonObject.putOpt("end_time", end_time)
            return jsonObject
        }

    }

    data class CornerData(
        var text: String? = null,
        var color: String? = null
    ) : Serializable, CacheSerialize {
        override fun serial(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.putOpt("text", text)
            jsonObject.putOpt("color", color)
            return jsonObject
        }
    }
}
