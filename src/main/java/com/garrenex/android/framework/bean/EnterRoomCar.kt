/*
 * Extends BaseCar with optional discount and corner-label data, and adds both to the JSON that
 * BaseCar's serial() builds. Each nested class turns its own fields into a JSONObject, and the
 * outer serial() nests those under their own keys.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import java.io.Serializable
import org.json.JSONObject

class EnterRoomCar(
    val discount_data: DiscountData? = null,
    val corner_data: CornerData? = null
) : BaseCar(),
    CacheSerialize {

    data class DiscountData(
        val desc: String? = null,
        val discount_price: Long,
        val start_time: String? = null,
        val end_time: String? = null
    ) :
        Serializable,
        CacheSerialize {
        /**
         * putOpt skips null values, so a missing desc or time leaves its key out, while
         * discount_price is always written.
         */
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
        var color: String? = null
    ) : Serializable, CacheSerialize {
        override fun serial(): JSONObject {
            val json = JSONObject()
            json.putOpt("text", text)
            json.putOpt("color", color)
            return json
        }
    }

    /**
     * Adds to the parent's JSON, so a null section leaves its key absent.
     */
    override fun serial(): JSONObject = super.serial().apply {
        putOpt("discount_data", discount_data?.serial())
        putOpt("corner_data", corner_data?.serial())
    }

}
