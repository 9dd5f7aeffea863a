/*
 * Holds car item data in nullable constructor properties and converts it to JSON through serial()
 * for CacheSerialize. It has the same fields and keys as the bubble and head-frame types, and is
 * Serializable, so Java object serialization can write it whole. Nothing is cached inside the
 * object; every serial() call reads the current fields.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import java.io.Serializable
import org.json.JSONObject

open class BaseCar constructor(var id: Int? = null,
                               var name: String? = null,
                               var desc: String? = null,
                               var pic_url: String? = null,
                               var preview_url: String? = null,
                               var svga_url: String? = null,
                               var mp4_url: String? = null,
                               var price: Int? = null,
                               var original_price: Int? = null,
                               var type: String? = null,
                               var bonus: Int? = null,
                               var show_type: String? = null,
                               var sale: Boolean? = null,
                               var enable: Boolean? = null) : Serializable, CacheSerialize {

    /**
     * Keys are hand-written strings, so renaming a property does not change its key; null values
     * are dropped by putOpt, and a car with name "A" and price 10 gives {"name":"A","price":10}.
     */
    override fun serial(): JSONObject {
        val json = JSONObject()
        json.putOpt("id", id)
        json.putOpt("name", name)
        json.putOpt("desc", desc)
        json.putOpt("pic_url", pic_url)
        json.putOpt("preview_url", preview_url)
        json.putOpt("svga_url", svga_url)
        json.putOpt("mp4_url", mp4_url)
        json.putOpt("price", price)
        json.putOpt("original_price", original_price)
        json.putOpt("type", type)
        json.putOpt("bonus", bonus)
        json.putOpt("show_type", show_type)
        json.putOpt("sale", sale)
        json.putOpt("enable", enable)
        return json
    }

}
