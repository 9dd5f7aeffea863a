/*
 * Describes a bubble item with nullable, defaulted properties and converts it to JSON through
 * serial(), its CacheSerialize implementation. The class is also Serializable, so Java object
 * serialization can write it whole. Each serial() call builds a new JSONObject from the current
 * values, so later changes to the object do not reach JSON returned earlier.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import java.io.Serializable
import org.json.JSONObject

open class BaseBubble constructor(var id: Int? = null,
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
     * putOpt skips a key whose value is null, so unset properties are left out instead of being
     * written as JSON null; a bubble with only id = 3 serializes to {"id":3}.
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
