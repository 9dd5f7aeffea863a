/*
 * Builds a gift notice as plain text from Data: sender nickname, the fixed " 送给 " phrase, receiver
 * nickname, count and gift name, with no spans applied.
 */
package com.garrenex.android.roommsg

import android.text.SpannableStringBuilder
import android.widget.TextView

import com.garrenex.android.framework.bean.Gift
import com.garrenex.android.framework.bean.TFCurrentUserData

class GiftNotifyMessage : BaseRoomMessage() {
    var data: Data? = null

    override fun toSpanString(view: TextView?): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val builder = StringBuilder()
        // A null anywhere in a chain is appended as the word "null", so a missing count gives "...
        // null个 ...".
        builder.append(data?.from?.nickName).append(" 送给 ")
            .append(data?.to?.nickName).append(' ').append(data?.count)
            .append('个').append(data?.gift?.name)
        ssb.append(builder.toString())
        return ssb
    }

    data class Data(
        val target: String?,
        val from: TFCurrentUserData?,
        val gift: Gift? = null,
        val count: Int? = null,
        val room_id: Long? = null,
        var to: TFCurrentUserData? = null
    )
}
