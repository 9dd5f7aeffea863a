/*
 * Carries one prop's fields and turns them into a JSONObject for the local cache through serial().
 * The Any? fields go into the JSON as they are, and putOpt drops any field that is null, so
 * whoever reads the cached object must treat a missing key as null.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import com.garrenex.android.framework.utils.JSONUtils
import java.io.Serializable
import org.json.JSONObject

open class BaseProp(
        var id: Any? = null,// 道具id
        var name: String? = null,// 道具名称
        var desc: String? = null,// 描述
        var type: Any? = null,// 道具类型
        var enter_text: String? = null,// 按钮文案
        var pic_url: String? = null,// 道具图片
        var preview_url: String? = null, // 道具全屏预览图片地址
        var resources: Map<String, Any>? = null,
        var price: Any? = null, // 价格
        var sale: Any? = null, // 特价
        var enable: Any? = null // 道具是否可用
) : Serializable, CacheSerialize {
    override fun serial(): JSONObject {
        val json = JSONObject()
        json.putOpt("id", id)
        json.putOpt("name", name)
        json.putOpt("desc", desc)
        json.putOpt("enter_text", enter_text)
        json.putOpt("pic_url", pic_url)
        json.putOpt("preview_url", preview_url)
        val resourcesStr = JSONUtils.toJsonString(resources)
        // Resources are turned into a JSON string and parsed back; when the map is null, or the
        // string is empty or the text null, an empty object is stored instead, so the resources
        // key is always written.
        val resourcesJson = if (resources == null || resourcesStr!!.isEmpty() || resourcesStr == "null") {
            JSONObject()
        } else {
            JSONObject(resourcesStr)
        }
        json.putOpt("resources", resourcesJson)
        json.putOpt("price", price)
        json.putOpt("type", type)
        json.putOpt("sale", sale)
        json.putOpt("enable", enable)
        return json
    }
}
