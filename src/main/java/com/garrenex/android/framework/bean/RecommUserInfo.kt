/*
 * Summary of a recommended user; every constructor field is nullable and defaults to null, so an
 * instance can be built empty.
 */
package com.garrenex.android.framework.bean

data class RecommUserInfo(
    var userId: Long? = null,
    var nickName: String? = null,
    var pic: String? = null,
    var birthday: String? = null,
    var inactive: Boolean? = null,
    var onlineStatus: String? = null,
    var height: Int? = null,
    var wish: String? = null,
    var hasAuth: Boolean? = null,
    var intimacyLevel: Int? = null,
    var distance: Double? = null,
    var age: Int? = null,
    var hasVip: Boolean? = null,
    var buttonType: Int? = null,
    var city: String? = null
) {
    /**
     * Declared in the body, so copy, equals, hashCode and toString ignore it, and a copy starts
     * with false.
     */
    var playSvga = false
}
