/*
 * Models one gift with catalog fields that are all nullable and default to null, so any subset can
 * be given, plus sender and recipient fields set after construction.
 */
package com.garrenex.android.framework.bean

data class PPGiftItem(
        var localGiftType: Int? = null,
        var id: Long? = null,
        var name: String? = null,
        var category: Long? = null,
        var sort: Long? = null,
        var price: Long? = null,
        var imgUrl: String? = null,
        var animationUrl: String? = null,
        var animationFormat: String? = null,
        var tag: String? = null,
        var tagFontColor: String? = null,
        var tagBackgroundColor: String? = null,
        var desc: String? = null,
        var lucky: Boolean? = null,
        var selfAdaption: Boolean? = null,
        var number: Long? = null,
        var corner_data: Gift.CornerData? = null,
        var enable: Boolean? = null,
        var sale: Boolean? = null,
        var giftCount: Long? = null
) {
    /**
     * Records the clock in milliseconds when the object is built. Because it and the sender fields
     * below are declared in the body, they are left out of the generated equals, hashCode, copy
     * and toString.
     */
    var timestamp = System.currentTimeMillis()
    var sendToUserId: Long? = null
    var sendToUserName: String? = null
    var sendUserAvatar: String? = null
    var sendUserId: Long? = null
    var sendUserName: String? = null
}
