/*
 * Banner row for one guard entry: it inflates its layout straight into this ConstraintLayout and
 * fills the nick text from a RoomUserEnterMessage.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrenex.android.R
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.roommsg.RoomUserEnterMessage

/**
 * 守护成员入场消息
 */
class GuardUserEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val nick: TextView


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_guard_user_enter_pop, this, true)
        this.nick = findViewById(R.id.nick)
        clipChildren = false
    }

    /**
     * The nickname is read through a null-safe chain and passed with limit 6 to
     * formatStringMaxLength, then the fixed greeting is put in front of it.
     */
    fun setData(message: RoomUserEnterMessage) {
        nick.text = "欢迎尊贵的守护 " + StringUtils
            .formatStringMaxLength(message.data?.user?.nickName, 6)
    }

}
