/*
 * A prop (head frame, car, speech bubble, pretty number): its id and type as the server sends them
 * and its resources, such as image and animation links.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import com.garrenex.android.framework.utils.JSONUtils
import org.json.JSONObject

class Prop : CacheSerialize {
    var id: Any? = null
    var type: Any? = null
    var resources: Map<String, Any?>? = null

    override fun serial(): JSONObject = JSONObject(JSONUtils.toJsonString(this))
}
