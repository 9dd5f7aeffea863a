/*
 * Open, mutable user record whose nullable fields all default to null, so unset values never read
 * as zero or false.
 */
package com.garrenex.android.framework.bean

open class BaomaiUser {

    var userId: Long? = null

    var pic: String? = null

    var nickName: String? = null

    var hasVip: Boolean? = null

    var roomRole: Int? = null

    var leveRole:Int? = null

    var charmLevel:Int? = null

    var richLevel:Int? = null
}
