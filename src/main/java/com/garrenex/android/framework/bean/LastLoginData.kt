/*
 * An immutable, Serializable login record; ip, device_id and active_time may be null, and the rest
 * are required.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class LastLoginData(
    val ip: String?,
    val device_id:String?,
    val active_time:String?,
    val pkg:String,
    val version:String,
    val time:String):Serializable
