/*
 * The host shown on a matchmaking room's card: picture, name, age, city, VIP mark, and whether the
 * viewer follows the host or how close they are.
 */
package com.garrenex.android.framework.bean

class LiveRoomCover {
    var img: String? = null
    var nickname: String? = null
    var age: Int? = null
    var city: String? = null
    var hasVip: Boolean? = null
    var followed: Boolean? = null
    var intimateLevel: Int? = null
}
