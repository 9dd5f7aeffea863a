/*
 * Inflates the entry banner and fills its nickname and label texts from one RoomUserEnterMessage.
 * The label also reads the fans setting name from LiveRoomInfoManager's pre-enter room data, so it
 * reflects whatever room data is current when setData runs.
 */
package com.garrenex.android.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrenex.android.R
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.roommsg.RoomUserEnterMessage
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager

@SuppressLint("SetTextI18n")
class TrueLoveUserEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val trueLoveMingPai: TextView
    private val nick: TextView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_true_love_user_enter_pop, this, true)
        trueLoveMingPai = findViewById(R.id.trueLoveMingPai)
        nick = findViewById(R.id.nick)
    }

    fun setData(message: RoomUserEnterMessage) {
        // The nickname goes through StringUtils.formatStringMaxLength with a limit of 6.
        nick.text = "${StringUtils.formatStringMaxLength(message.data?.user?.nickName, 6)}"
        val preEnterData = LiveRoomInfoManager.getInstance().preEnterRoomLiveData.value
        val trueLoveLabel = preEnterData?.fans_setting?.name ?: ""
        // Missing room data gives an empty name and a missing level gives 0, so the text always
        // has the form name, space, level, e.g. "Name 3".
        trueLoveMingPai.text = "$trueLoveLabel ${message.data?.fans_level?.level ?: 0}"
    }
}
