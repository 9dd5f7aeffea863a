/*
 * Reads a gift from a JSONObject; opt getters give defaults instead of throwing on missing keys.
 */
package com.garrenex.android.framework.bean

import org.json.JSONObject

class PrivateIntimacyInitGift(jsonObject: JSONObject) {
    val id: Long = jsonObject.optLong("id")
    val name: String = jsonObject.optString("name")
    val price: Int = jsonObject.optInt("price")
    val imgUrl: String = jsonObject.optString("imgUrl")
}
