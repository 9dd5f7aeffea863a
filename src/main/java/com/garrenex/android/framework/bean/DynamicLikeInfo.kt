/*
 * Describes one like entry: the liker's profile, a photo, a time value, an unread count and VIP
 * flag, all nullable.
 */
package com.garrenex.android.framework.bean

data class DynamicLikeInfo(

    var unReadCount    : Int?,
    var userId         : Int?, //用户id
    var nickName       : String?, //用户昵称
    var pic            : String?, //用户头像
    var photo          : String?,
    var time           : Long?,
    var intimacyLevel  : Int?,
    var hasVip         : Boolean?
)
