/*
 * Gift item data with nullable, defaulted constructor properties, turned into JSON by serial() as
 * its CacheSerialize implementation and Serializable for Java object serialization. Unlike the
 * bubble, car and head-frame types, it carries an extra vap_url field. serial() reads the current
 * fields on each call, so no call order is needed.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import java.io.Serializable
import org.json.JSONObject

open class BaseGift constructor(var id: Int? = null,
                                var name: String? = null,
                                var desc: String? = null,
                                var pic_url: String? = null,
                                var preview_url: String? = null,
                                var svga_url: String? = null,
                                var mp4_url: String? = null,
                                var vap_url: String? = null,
                                var price: Int? = null,
                                var original_price: Int? = null,
                                var type: String? = null,
                                var bonus: Int? = null,
                                var show_type: String? = null,
                                var sale: Boolean? = null,
                                var enable: Boolean? = null) : Serializable, CacheSerialize {

    /**
     * Builds a new JSONObject each time, one key per property; putOpt leaves out null values, so a
     * default gift serializes to {}.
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
        // vap_url is the one key the other item types here do not write; a reader of this JSON
        // must treat it as optional, since it is absent whenever the property is null.
        json.putOpt("vap_url", vap_url)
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
