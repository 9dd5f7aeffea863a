/*
 * Turns a received room text message into a styled SpannableStringBuilder for a TextView. The
 * one-argument toSpanString reads the fan-club name from LiveRoomInfoManager and makes nickname
 * taps post a DataChangeNotification, then delegates through the overloads to the full builder.
 * The builder appends badges in a fixed order: pay level, room rank, fan or guard badge, pretty
 * number, owner, admin, then user level or charm level, each followed by a space. After the badges
 * come the clickable nickname, a space and the message text. Badges depend only on the sender
 * `from`, and null sender data leaves the matching badge out.
 */
package com.garrenex.android.roommsg

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.garrenex.android.R
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.utils.LevelSpanUtils
import com.garrenex.android.utils.MessageUtils

import java.io.IOException
import java.io.Serializable

import unnamed.UiRoomMessage

/**
 * A serializable text message from a sender to an optional recipient. toUiMessage wraps it for the
 * UI and toSpanString renders it.
 */
class RoomTxtMessageRecv : BaseRoomMessage(null), Serializable {

    /**
     * 发送者
     */
    var from: RoomUser? = null

    /**
     * 接收者
     */
    var to: RoomUser? = null

    /**
     * 用户等级
     */
    var level: Int? = 0


    /**
     * Neither this nor level above is read by toSpanString, which takes from.level and
     * from.charm_level instead.
     */
    var charm_level: Int? = 1

    /**
     * 文本消息内容
     */
    var content: String = ""

    var robot_msg: String = ""

    /**
     * Fixed action key that identifies this message type.
     */
    override fun getsAction(): String {
        return "room.tf_text_msg"
    }

    var levelUp: Boolean? = null

    /**
     * 消息产生的聊天气泡
     */
    var chat_frame: Int = 0


    var server_type: String = ""


    /**
     * Wraps this message unchanged as the payload of a UiRoomMessage.
     */
    override fun toUiMessage(): UiRoomMessage {
        return UiRoomMessage(UiRoomMessage.TEXT, this)
    }


    @Throws(IOException::class)
    override fun toSpanString(
        view: TextView?,
    ): SpannableStringBuilder {
        // The value may be null. The safe calls and orEmpty() then give an empty
        // fan-club name.
        val any = LiveRoomInfoManager.getInstance().preEnterRoomLiveData.value
        val fansName = any?.fans_setting?.name
        // Tapping the nickname posts the sender id under ISSUE_SHOW_USER_CARD for the observer
        // that shows the user card.
        return toSpanString(view, fansName.orEmpty()){ user ->
            //发送 DataChangeNotification 通知，展示用户卡片
            DataChangeNotification.getInstance()
                .notifyValue(
                    IssueKey.ISSUE_SHOW_USER_CARD, user.id,
                )
        }
    }

    @Throws(IOException::class)
    fun toSpanString(
        view: TextView?,
        fansName: String,
        onUserClick:(user:RoomUser)->Unit
    ): SpannableStringBuilder {
        // Shows the fan badge by default. Callers that must hide it use the four-argument
        // overload.
        return toSpanString(view, fansName, true, onUserClick)
    }


    /**
     * showFansBadge 是否展示粉丝牌
     */
    @Throws(IOException::class)
    fun toSpanString(
        view: TextView?,
        fansName: String,
        showFansBadge: Boolean,
        onUserClick:(user:RoomUser)->Unit
    ): SpannableStringBuilder {
        // Each optional badge below is appended only when its span factory returns non-null. A
        // null result drops both that badge and its trailing space.
        val resultBuilder = SpannableStringBuilder()


        //==========================  直播间标签处理 start =============================
        val payLevel: Int? = this.from?.pay_level

        //占位文本，实际显示内容由设置的 span 决定
        var customSpan1: SpannableString;

        // A pay level that is zero, negative or absent adds no badge.
        if (payLevel != null && payLevel > 0) {
            //土豪等级
            customSpan1 = SpannableString("paylevel_")
            LevelSpanUtils.getPayLevelSpan(view, payLevel, 20)
                ?.let {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps each badge span from spreading over the space
                    // and text appended after it.
                    customSpan1.setSpan(it, 0, customSpan1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    resultBuilder.append(customSpan1)
                    resultBuilder.append(" ")
                }
        }


        val rank = this.from?.room_user_info?.rank
        if (rank != null) {
            //房间内排行榜
            customSpan1 = SpannableString("room_rank_")
            // The rank badge gets an explicit 38 by 16 dp size, unlike the other badges, which
            // pass 20.
            LevelSpanUtils.getRankSpan(view, rank, dp2px(38), dp2px(16))
                ?.let {
                    customSpan1.setSpan(it, 0, customSpan1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    resultBuilder.append(customSpan1)
                    resultBuilder.append(" ")
                }
        }

        // When false, the fan or guard badge is skipped even if the sender has a fans_type.
        if (showFansBadge){
            val fansType = this.from?.room_user_info?.fans_type
            if (fansType != null) {
                //粉丝团标签
                customSpan1 = SpannableString("truelove_")
                // A missing fan level falls back to 0.
                val fansLevel = this.from?.room_user_info?.fans_level ?: 0
                // Only the exact value "NORMAL" picks the fan-club badge. Any other non-null
                // fans_type shows the guard badge.
                val fansSpan = if (this.from?.room_user_info?.fans_type == "NORMAL") {
                    LevelSpanUtils.getTrueLoveSpan(view, fansName, fansLevel, 20)
                } else {
                    //守护标签
                    LevelSpanUtils.getGuardSpan(view, fansName, fansLevel, 20)
                }
                fansSpan
                    ?.let {
                        customSpan1.setSpan(it, 0, customSpan1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        resultBuilder.append(customSpan1)
                        resultBuilder.append(" ")
                    }
            }
        }


        val pretty_no = this.from?.pretty_no
        if (pretty_no != null) {
            //靓号
            customSpan1 = SpannableString("prettyno_")
            LevelSpanUtils.getPrettyNoSpan(view, pretty_no, 20)
                ?.let {
                    customSpan1.setSpan(it, 0, customSpan1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    resultBuilder.append(customSpan1)
                    resultBuilder.append(" ")
                }
        }

        //房主
        if (this.from?.room_user_info?.is_owner == true) {
            customSpan1 = SpannableString("room_owner_")
            // The !! makes a non-null view a precondition here. A null view with an owner sender
            // throws NullPointerException.
            MessageUtils.getImageSpan(
                view?.context!!,
                view,
                R.drawable.room_owner_icon,
                dp2px(35),
                dp2px(16)
            )
                ?.let {
                    customSpan1.setSpan(it, 0, customSpan1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    resultBuilder.append(customSpan1)
                    resultBuilder.append(" ")
                }
        }

        //房间管理员
        if (this.from?.room_user_info?.is_admin == true) {
            customSpan1 = SpannableString("room_admin_")
            // Same precondition as the owner badge: view must be non-null when the sender is an
            // admin.
            MessageUtils.getImageSpan(
                view?.context!!,
                view,
                R.drawable.room_admin_icon,
                dp2px(32),
                dp2px(16)
            )
                ?.let {
                    customSpan1.setSpan(it, 0, customSpan1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    resultBuilder.append(customSpan1)
                    resultBuilder.append(" ")
                }
        }



        // A null sender, or one that is not the current room's star, gets the user-level badge
        // with level defaulting to 1. Only a star gets the charm-level badge.
        if (this.from?.is_curr_room_star != true) {
            customSpan1 = SpannableString("level_")
            val level = this.from?.level ?: 1
            // Unlike the badges above, this one is set without a null check and is always appended
            // with its space.
            customSpan1.setSpan(LevelSpanUtils.getUserLevelSpan(view, level, 20), 0, customSpan1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            resultBuilder.append(customSpan1)
            resultBuilder.append(" ")
        } else {
            //魅力值
            customSpan1 = SpannableString("charm_")
            val charmLevel = this.from?.charm_level ?: 1
            customSpan1.setSpan(LevelSpanUtils.getUserCharmLevelSpan(view, charmLevel, 20), 0, customSpan1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            resultBuilder.append(customSpan1)
            resultBuilder.append(" ")
        }


        //==========================  直播间标签处理 end =============================

        //发送者
        val nickname = this.from?.nickname ?: ""
        // An absent nickname gives an empty span, so the tap target has zero length.
        val spannableString = SpannableString(nickname)
        //设置发送者昵称可以点击
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Reads the sender at click time. If from is null, the tap does nothing.
                from?.let { onUserClick(it) }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //设置为蓝色
                ds.color = Color.parseColor("#90CEFF")
                //设置为无下划线
                ds.isUnderlineText = false
                // 清除阴影
                ds.clearShadowLayer()
            }
        }

        spannableString.setSpan(
            clickSpan,
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        resultBuilder.append(spannableString)
        if (null != view) {
            // Without LinkMovementMethod, the TextView would not dispatch taps to the
            // ClickableSpan.
            view.movementMethod = LinkMovementMethod.getInstance()
        }

        //内容
        resultBuilder.append(" ") // 给文字留点空格
        //消息发给自己时，开头 @本人昵称 的文本替换为 @我 展示
        var content = this.content

        // Compares the recipient id with the logged-in user's id. A message with no recipient
        // matches only if loginId() is also null.
        val isSelfSend = this.to?.id == TFLoginInfoManager.loginId()
        val myNickName = "@" + TFLoginInfoManager.getInstance().nickName
        // Only the leading mention is swapped. With nickname Tom, "@Tom hi @Tom" becomes "@我 hi
        // @Tom". The mention must be followed by whitespace or the end, so "@Tomas hi" is kept.
        val contentSS = if (isSelfSend && content.startsWith(myNickName) && content.getOrNull(myNickName.length)?.isWhitespace() != false) {
            "@我" + content.substring(myNickName.length)
        } else {
            content
        }

        // The content is appended without spans, so only the nickname is clickable.
        resultBuilder.append(SpannableString(contentSS))

        return resultBuilder
    }
}
