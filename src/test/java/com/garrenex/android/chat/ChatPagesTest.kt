/*
 * The chat's other pages from the start command: the private-chat settings that pin, block and
 * clear, system notices and their links, the customer-service group and a gift
 * sent in a chat, paid from the balance. 阿杰 (user 1000002) is logged in; 小雨 (user 1000001) is the other side.
 */
package com.garrenex.android.chat

import android.content.Intent
import com.garrenex.android.AppDriver
import com.garrenex.android.im.messages.HiGiftMessage
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.question.CSQuestionActivity
import com.garrenex.android.ui.settings.PrivateChatSettingActivity
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.backend.Store
import io.rong.imlib.ImCloud
import io.rong.imlib.model.Conversation.ConversationType.GROUP
import io.rong.imlib.model.Conversation.ConversationType.PRIVATE
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatPagesTest {
    private val d = AppDriver()

    @After
    fun leave() = d.finishAll()

    @Test
    fun theChatSettingsPinBlockAndClear() {
        d.chatWithHer("settings-please").tap("#tvMore")
        d.waitFor(PrivateChatSettingActivity::class.java)
        d.settle(1000).tap("#imageConversationTop").settle(500)
        assertTrue(ImCloud.conversationOf(ME, PRIVATE, HER).isTop)
        d.tap("#imageBlackState").settle(500)
        assertTrue(synchronized(Store) { Store.blacks.contains(1000002L to 1000001L) })
        d.tap("#imageBlackState").settle(500)
        assertFalse(synchronized(Store) { Store.blacks.contains(1000002L to 1000001L) })
        d.tap("#llClearMessage").tap("清空").settle(500)
        assertTrue(ImCloud.messagesOf(ME, PRIVATE, HER).isEmpty())
    }

    // the service team sends a notice as the system account; it lists under 系统消息
    @Test
    fun aSystemNoticeOpensItsLink() {
        d.messageTab().stub("message?from=2339&to=1000002&type=TF:SystemInformMsg&content=" + java.net.URLEncoder.encode(
            """{"title":"活动上线","txt":"notice-with-a-link","jumpType":"url","jumpPage":"https://h5.example/act"}""", "UTF-8"))
        assertTrue(d.settle(1500).texts().containsAll(listOf("系统消息", "notice-with-a-link")))
        d.tap("系统消息").settle(1500)
        assertTrue(d.texts().containsAll(listOf("系统通知", "活动上线", "notice-with-a-link")))
        d.tap("notice-with-a-link")
        assertEquals("https://h5.example/act", d.waitFor(WebActivity::class.java).intent.getStringExtra("url"))
    }

    @Test
    fun theCustomerServiceGroupChats() {
        d.messageTab()
        // The inline contact link gives way to the floating one while it is on screen
        d.start(Intent(d.app, CSQuestionActivity::class.java)).settle(1500)
        d.tap(if (d.find("#textContact") != null) "#textContact" else "#textContactFl")
        d.waitFor(ConversationActivity::class.java)
        d.settle(1000)
        d.type("#edit_conversation_pp", "help me please").tap("#textSendAction").settle(500)
        val sent = ImCloud.messagesOf(ME, GROUP, "TF:CSS:1000002").last().content as TextMessage
        assertEquals("help me please", sent.content)
        d.stub("message?from=1000003&group=TF:CSS:1000002&text=agent-here")
        assertTrue(d.settle(1000).texts().contains("agent-here"))
    }

    @Test
    fun aGiftSentInAChatIsPaidFromTheBalance() {
        d.chatWithHer("send-me-a-gift")
        val before = Store.users[1000002L]!!.coins
        d.tap("#imgSendGift").settle(1500)
        assertEquals("1", d.text("#textGiftCount"))
        d.tap("#textSendGift").settle(1500)
        assertTrue(Store.users[1000002L]!!.coins < before)
        assertTrue(lastContent(HER, ME) is HiGiftMessage)
    }

    // a gift without an animation leaves the dialog open, and its send button sends the next one
    @Test
    fun theGiftDialogSendsASecondGift() {
        d.chatWithHer("two-gifts-please")
        d.tap("#imgSendGift").settle(1500)
        d.tap("#textSendGift")
        d.until(what = "the send button back") { d.find("#textSendGift") != null }
        val before = Store.users[1000002L]!!.coins
        d.tap("#textSendGift")
        d.until(what = "the second gift paid") { Store.users[1000002L]!!.coins < before }
    }
}
