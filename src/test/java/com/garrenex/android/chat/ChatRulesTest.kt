/*
 * The rules the chat jobs rest on: blank text is not sent, a system notice without a link opens
 * nothing while a link of another jump type goes through the app's own jumps, and the next-unread
 * float shows only while another conversation has unread messages.
 */
package com.garrenex.android.chat

import com.garrenex.android.AppDriver
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.main.MainActivity
import io.rong.imlib.ImCloud
import io.rong.imlib.model.Conversation.ConversationType.PRIVATE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatRulesTest {
    private val d = AppDriver()

    @After
    fun leave() = d.finishAll()

    private fun notice(json: String) {
        d.messageTab()
        ImCloud.sendAs("TF:2339", PRIVATE, ME, "TF:SystemInformMsg", json)
        d.settle(1500).tapRow("a-notice")
    }

    @Test
    fun blankTextIsNotSent() {
        d.chatWithHer("say-nothing")
        val kept = ImCloud.messagesOf(HER, PRIVATE, ME).size
        d.type("#edit_conversation_pp", "   ").tap("#textSendAction")
        assertEquals("不能发送空白消息", d.toast())
        assertEquals(kept, ImCloud.messagesOf(HER, PRIVATE, ME).size)
    }

    @Test
    fun aNoticeWithoutALinkOpensNothing() {
        notice("""{"title":"公告","txt":"a-notice"}""")
        assertNull(d.find("#flWatchMore"))
        d.tap("a-notice").settle(500)
        assertTrue(d.top is ConversationActivity)
    }

    @Test
    fun aNoticeLinkToTheMessageListOpensTheMessageTab() {
        notice("""{"title":"公告","txt":"a-notice","jumpType":"message_list","jumpPage":""}""")
        d.tap("a-notice")
        assertEquals(1, d.waitFor(MainActivity::class.java).binding.fragmentPager.currentItem)
    }

    @Test
    fun theNextUnreadFloatHidesWithoutAnotherUnreadChat() {
        d.chatWithHer("only-this-one")
        assertNull(d.find("#flNextConversation"))
    }
}
