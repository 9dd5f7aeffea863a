/*
 * Gift adds optional discount and corner data to the BaseGift fields and turns itself into a
 * JSONObject for the CacheSerialize cache. Gift.serial starts from the object that BaseGift.serial
 * returns, then nests each part's own serial output under its key.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import java.io.Serializable
import org.json.JSONObject

class Gift(
    val discount_data: DiscountData? = null,
    val corner_data: CornerData? = null
):BaseGift(),CacheSerialize{
    override fun serial(): JSONObject =super.serial().apply {
            // putOpt skips null values, so a gift without discount or corner data has no such key
            // at all.
            putOpt("discount_data",discount_data?.serial())
            putOpt("corner_data",corner_data?.serial())
    }

    data class DiscountData(
        val desc: String? = null,
        val discount_price: Long,
        val start_time: String? = null,
        val end_time: String? = null
    ) : Serializable,CacheSerialize {
        override fun serial()= JSONObject().apply {
            putOpt("desc", desc)
            putOpt("discount_price", discount_price)
            putOpt("start_time", start_time)
            putOpt("end_time", end_time)
        }
    }

    data class CornerData(
        var text: String? = null,
        var color: String? = null
    ) : Serializable, CacheSerialize {
        override fun serial()=JSONObject().apply {
            putOpt("text", text)
            putOpt("color", color)

        }
    }
}
