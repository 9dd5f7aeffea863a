/*
 * Holds a gift with its count and expiry time, and writes them into a JSONObject for the cache;
 * putOpt leaves out any field that is null.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import org.json.JSONObject

data class GiftBag(
    val gift: Gift? = null,
    val count: Long? = null,
    val expire_time:String?=null
): CacheSerialize{
    override fun serial(): JSONObject =JSONObject().apply {
        putOpt("gift",gift?.serial())
        putOpt("count",count)
        putOpt("expire_time",expire_time)

    }

}
