package com.garrenex.android.ui.liveroom.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrenex.android.view.widget.RoundImageView

/**
 * 麦位条目中的各个视图
 */
data class ActorItemView(
    val itemLayout: View?,
    val status: ImageView?,
    val pic: RoundImageView?,
    val nickname: TextView?
)
