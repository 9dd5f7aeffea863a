/*
 * Task that carries a DownloadEvent, which may be null. toString shows the event code and the
 * message targetId, and prints null when either is missing.
 */
package com.garrenex.android.im.conversationlist

import io.rong.imkit.event.actionevent.DownloadEvent

/**
 * 下载消息事件的控制任务
 */
class OnDownloadMessage(
        val event: DownloadEvent?
) : ConversationControlTask {
    override fun toString() = "OnDownloadMessage{event:${event?.event}, targetId:${event?.message?.targetId}}"
}
