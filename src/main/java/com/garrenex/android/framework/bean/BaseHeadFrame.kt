/*
 * Head frame item data in nullable constructor properties, converted to JSON by serial() for
 * CacheSerialize and Serializable for Java object serialization. Its fields and keys match the
 * bubble and car types exactly, so a change to one shape usually needs the same change in the
 * others. serial() needs no setup and reflects the fields at the moment it runs.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import java.io.Serializable
import org.json.JSONObject

open class BaseHeadFrame constructor(var id: Int? = null,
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
     * Keys repeat the snake_case property names as literal strings; null properties are skipped by
     * putOpt, so a frame with enable = false still writes {"enable":false}.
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
