/*
 * The steps the chat tests share: 阿杰 (13900000001, user 1000002) logs in and opens the message
 * tab of the main screen; 小雨 (user 1000001) writes to him through the backend stand-in; list
 * rows, toasts and popup windows are found as a user sees them.
 */
package com.garrenex.android.chat

import android.content.Intent
import android.widget.PopupWindow
import com.garrenex.android.AppDriver
import com.garrenex.android.ui.main.MainActivity
import io.rong.imlib.ImCloud
import io.rong.imlib.model.Conversation.ConversationType.PRIVATE
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

const val ME = "TF:1000002"
const val HER = "TF:1000001"

/** Logs 阿杰 in on an empty IM cloud and opens the message tab. */
fun AppDriver.messageTab(): AppDriver {
    ImCloud.reset()
    loginAs("13900000001")
    start(Intent(app, MainActivity::class.java)).settle(2500)
    return tap("#textMessage").settle(1000)
}

/** 小雨 writes this text to me. */
fun AppDriver.say(text: String): AppDriver {
    stub("message?from=1000001&to=1000002&text=$text")
    return settle(1000)
}

/** Opens the chat with 小雨 from the list, after she wrote this text. */
fun AppDriver.chatWithHer(text: String): AppDriver = messageTab().say(text).tapRow(text)

fun AppDriver.tapRow(text: String): AppDriver {
    rowOf(text).performClick()
    return settle(1500)
}

fun AppDriver.toast(): String? = ShadowToast.getTextOfLatestToast()

/** The last popup window shown, if it still shows. */
fun AppDriver.popup(): PopupWindow? = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }

/** What the owner keeps of the private chat with target, last message last. */
fun lastContent(owner: String, target: String) = ImCloud.messagesOf(owner, PRIVATE, target).lastOrNull()?.content
