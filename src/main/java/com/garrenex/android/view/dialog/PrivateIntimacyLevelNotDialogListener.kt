package com.garrenex.android.view.dialog

import android.app.Dialog

/**
 * 密友等级未达到点击
 */
interface PrivateIntimacyLevelNotDialogListener {

    /**
     * 去私聊
     */
    fun toIm()

    /**
     * 送礼物 - 私聊内
     */
    fun toImGift()

    /**
     * 发起视频 - 私聊内
     */
    fun toImVideo()

    /**
     * 发送礼物 - 1级礼物
     */
    fun sendGift(dialog: Dialog, giftId: Long)
}
