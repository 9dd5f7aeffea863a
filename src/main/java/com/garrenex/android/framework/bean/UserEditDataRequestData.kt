/*
 * Bundles one user's profile fields as nullable properties, each defaulting to null.
 */
package com.garrenex.android.framework.bean

/**
 * Any subset can be set by name. photos is a mutable ArrayList, delPhotos is a separate nullable
 * flag, and birthday stays a String rather than a date type.
 */
data class UserEditDataRequestData(
    var userId: Long? = null,
    var nickname: String? = null,
    var pic: String? = null,
    var photos: ArrayList<String>? = null,
    var delPhotos: Boolean? = null,
    var height: Int? = null,
    var wish:String? = null,
    var voiceSignature:String? = null,
    var voiceSignatureTime:Long? = null,
    var vocation:String? = null,
    var education:String? = null,
    var hometown:String? = null,
    var salary:String? = null,
    var emotionStatus:String? = null,
    var livingConditions:String? = null,
    var housingSituation:String? = null,
    var carSituation:String? = null,
    var cohabitationBeforeMarriage:String? = null,
    var datingAcceptance:String? = null,
    var birthday: String? = null
)
