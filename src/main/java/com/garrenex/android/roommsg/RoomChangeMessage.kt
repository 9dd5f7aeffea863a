/*
 * Renders a room entry notice as styled text: an optional pay-level badge, then a user or charm
 * level badge, the nickname, and a white entered-the-room phrase.
 */
package com.garrenex.android.roommsg

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.garrenex.android.utils.LevelSpanUtils

import java.io.IOException

class RoomChangeMessage: BaseRoomMessage() {
    var data: RoomUser? = null

    /**
     * Appends pieces to one builder in a fixed order, each followed by a space; pay_level 3 with
     * is_curr_room_star false gives pay badge, user badge, nickname, phrase.
     */
    @Throws(IOException::class)
    override fun toSpanString(textView: TextView?) : SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        // A null, zero or negative pay level adds no badge, and a null span from getPayLevelSpan
        // skips it too.
        if (data?.pay_level != null && data?.pay_level!! > 0) {
            var textSpan = SpannableString("paylevel_")
            var imageSpan = LevelSpanUtils.getPayLevelSpan(textView, data?.pay_level!!, 20)
            imageSpan?.let {
                // The image span covers the whole placeholder text, so the placeholder is drawn as
                // the badge.
                textSpan.setSpan(it, 0, textSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(textSpan)
                spannableStringBuilder.append(" ")
            }
        }
        // A null is_curr_room_star counts as false, so only an explicit true picks the charm
        // badge; a missing level falls back to 1.
        if (data?.is_curr_room_star != true) {
            var textSpan = SpannableString("level_")
            var imageSpan = LevelSpanUtils.getUserLevelSpan(textView, (data?.level ?: 1), 20)
            textSpan.setSpan(imageSpan, 0, textSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(textSpan)
            spannableStringBuilder.append(" ")
        } else {
            var textSpan = SpannableString("charm_")
            var imageSpan = LevelSpanUtils.getUserCharmLevelSpan(textView, (data?.charm_level ?: 1), 20)
            textSpan.setSpan(imageSpan, 0, textSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(textSpan)
            spannableStringBuilder.append(" ")
        }
        var userNameSpan = SpannableString(data?.nickname ?: "")
        // Alpha 0x7f draws the nickname in roughly half-transparent white.
        userNameSpan.setSpan(ForegroundColorSpan(Color.parseColor("#7fffffff")), 0, userNameSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(userNameSpan)
        spannableStringBuilder.append(" ")

        var sp1 = SpannableString("进入了房间")
        sp1.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), 0, sp1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(sp1)
        return spannableStringBuilder
    }
}
