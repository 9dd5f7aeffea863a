/*
 * The chat jobs from the start command: the conversation list with its unread counts, pinning,
 * removing and marking read; a private chat that sends text, pictures, voice, emoji and
 * phrases, shows what the other user sends, copies and recalls messages, shows the partner's card
 * and leads to the next unread chat. The app runs as at a start, logged in as
 * 阿杰 (user 1000002); 小雨 (user 1000001) is the other side.
 */
package com.garrenex.android.chat

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.view.MotionEvent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.garrenex.android.AppDriver
import com.garrenex.android.descendants
import com.garrenex.android.R
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.android.view.widget.ImFloatBannerView
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.backend.BackendServer
import com.garrenex.backend.Shapes
import com.garrenex.backend.Store
import com.garrenex.android.im.listener.ImNotificationListener
import java.util.concurrent.atomic.AtomicBoolean
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import io.rong.imkit.manager.PPAudioPlayManager
import io.rong.imlib.ImCloud
import io.rong.imlib.model.Conversation.ConversationType.PRIVATE
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Drives the app end to end under Robolectric, logged in as ME with HER as the partner, and checks
 * both the screens and the chat state behind them. Each test opens the message tab or a chat
 * through the AppDriver, makes the other side act by ImCloud.sendAs or by a stub URL on the
 * backend, and then waits or settles before asserting on visible texts, ImCloud conversations and
 * messages, or the backend Store. Store is read and written only inside synchronized(Store). Every
 * test leaves through finishAll, so the next one starts from a fresh start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatJobsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own AppDriver.
     */
    private val d = AppDriver()

    /**
     * Runs after every test, passed or failed, so no activity is left open for the next one.
     */
    @After
    fun leave() = d.finishAll()

    /**
     * The safe cast turns a last message that is not text into null, so assertEquals reports a
     * mismatch instead of throwing a ClassCastException.
     */
    private fun lastText(owner: String, target: String) = (lastContent(owner, target) as? TextMessage)?.content

    /**
     * The 500 ms settle gives the send time to finish before the caller asserts on it.
     */
    private fun send(text: String) {
        d.type("#edit_conversation_pp", text)
        d.tap("#textSendAction").settle(500)
    }

    @Test
    fun theListShowsAReceivedMessageWithItsUnreadCountAndOpensTheChat() {
        // The message arrives while the list is on screen, so the row and its badge are built from
        // a live update.
        d.messageTab().say("list-hello")
        assertTrue(d.texts().toString(), d.texts().containsAll(listOf("小雨", "list-hello")))
        // One message received and none read gives a badge of "1".
        assertEquals("1", d.rowOf("list-hello").findViewById<TextView>(R.id.textUnread).text.toString())
        d.tapRow("list-hello")
        assertTrue(d.top is ConversationActivity)
        assertTrue(d.texts().contains("list-hello"))
    }

    @Test
    fun aPrivateChatSendsTextAndShowsWhatTheOtherUserSends() {
        d.chatWithHer("chat-hello")
        send("hi from me")
        assertEquals("hi from me", lastText(HER, ME))
        assertTrue(d.texts().contains("hi from me"))
        d.say("answer")
        assertTrue(d.texts().contains("answer"))
    }

    @Test
    fun aLongPressPinsAndRemovesAConversation() {
        d.messageTab().say("pin-me")
        d.rowOf("pin-me").performLongClick()
        d.settle().tap("#mTVTop")
        assertTrue(ImCloud.conversationOf(ME, PRIVATE, HER).isTop)
        d.rowOf("pin-me").performLongClick()
        d.settle()
        // The same menu now offers to unpin, which shows that the pin took.
        assertTrue(d.texts().contains("取消置顶"))
        d.tap("#mTVDelete")
        assertEquals("删除会话成功", d.toast())
        assertFalse(d.texts().contains("pin-me"))
        // Deleting removes the conversation itself, not just its row, so the lookup returns null.
        assertNull(ImCloud.conversationOf(ME, PRIVATE, HER))
    }

    @Test
    fun markingEverythingReadClearsTheUnreadCounts() {
        d.messageTab().say("unread-one").say("unread-two")
        // Two messages give "2", and the row is found by the newer text because a row shows its
        // last message.
        assertEquals("2", d.rowOf("unread-two").findViewById<TextView>(R.id.textUnread).text.toString())
        // Clear button, menu item and confirmation must be tapped in this order.
        d.tap("#imageClearUnread").tap("一键全部已读").tap("确认").settle()
        assertEquals(0, ImCloud.conversationOf(ME, PRIVATE, HER).unreadMessageCount)
        // A cleared badge is hidden, not shown as "0".
        assertFalse(d.rowOf("unread-two").findViewById<TextView>(R.id.textUnread).isShown)
    }

    @Test
    fun aPrivateChatSendsAPictureFromThePicker() {
        d.chatWithHer("send-a-picture")
        val picture = File(d.top!!.cacheDir, "picked.png")
        // Writes an 8 by 8 PNG that the picker can hand back.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        d.tap("#imageSnePic")
        val picked = LocalMedia.generateLocalMedia(d.top!!, picture.absolutePath)
        // Instead of driving the picker's screens, the test calls the selector's result listener
        // with the file, just as a finished pick would.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        d.settle(2000)
        assertTrue(lastContent(HER, ME) is ImageMessage)
    }

    // a picture she sends shows in the open chat, whose row fetches it
    @Test
    fun aPictureSheSendsShowsInTheChat() {
        d.chatWithHer("a-picture-follows")
        // The remoteUrl points at a seed file on the test backend, so the fetch has something to
        // download.
        ImCloud.sendAs(HER, PRIVATE, ME, "RC:ImgMsg", """{"remoteUrl":"${BackendServer.url}files/seed/gift-1.png"}""")
        d.until(what = "her picture in the chat") { d.find("#rc_image") != null }
        d.until(what = "her picture fetched") { (lastContent(ME, HER) as? ImageMessage)?.localUri != null }
    }

    // the first press asks for the microphone; held 2 s, the clip is sent and plays when tapped
    @Test
    fun aPrivateChatSendsAVoiceClipWhileTheButtonIsHeldAndPlaysIt() {
        d.chatWithHer("send-a-voice")
        // The 300 ms hold only brings up the permission prompt, and nothing is recorded until
        // access is granted.
        d.tap("#imageVoiceSwitch").hold("按住说话", 300).tap("去授权").answerPermissions(true)
        d.hold("按住说话", 2000).settle(1000)
        // Held for 2000 ms, the clip must last at least 2 seconds.
        assertTrue((lastContent(HER, ME) as HQVoiceMessage).duration >= 2)
        d.tap("#rc_duration")
        assertTrue(PPAudioPlayManager.getInstance().isPlaying)
    }

    @Test
    fun aLongPressCopiesAndRecallsAMessage() {
        d.chatWithHer("copy-me")
        d.find("copy-me")!!.performLongClick()
        d.settle(500).tap("复制").settle(700)
        // The copy is read back as the first item of the system clipboard's primary clip.
        val clip = (d.app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text
        assertEquals("copy-me", clip.toString())
        // A new message of our own is sent for the recall, and the recall replaces it as the last
        // content with a recall notice.
        send("recall-me")
        d.find("recall-me")!!.performLongClick()
        d.settle(500).tap("撤回").settle(700)
        assertTrue(lastContent(HER, ME) is RecallNotificationMessage)
        assertFalse(d.texts().contains("recall-me"))
    }

    @Test
    fun anEmojiFromTheBoardGoesIntoTheTextAndIsSent() {
        d.chatWithHer("send-an-emoji")
        // The surrogate pair is a single emoji, and the tap must put exactly that, with nothing
        // around it, into the input.
        d.tap("#imageEmoji").settle(500).tap("\uD83D\uDE00")
        assertEquals("\uD83D\uDE00", d.text("#edit_conversation_pp"))
        d.tap("#textSendAction").settle(500)
        assertEquals("\uD83D\uDE00", lastText(HER, ME))
    }

    @Test
    fun aSavedPhraseIsAddedAndSent() {
        d.chatWithHer("send-a-phrase")
        d.tap("#imageTopics").settle(1000).tap("添加常用语")
        d.type("#edit_content", "my own phrase").tap("#tev_confirm").settle(1500)
        // Tapping a saved phrase sends it at once, with no tap on the send button.
        d.tap("my own phrase").settle(500)
        assertEquals("my own phrase", lastText(HER, ME))
    }

    @Test
    fun theTitleOpensThePartnersCard() {
        d.chatWithHer("show-your-card")
        d.tap("#textCenterTitle").settle(500)
        val card = d.popup()!!.contentView
        assertEquals("小雨", card.findViewById<TextView>(R.id.textName).text.toString())
    }

    // her gift raises the intimacy while the chat is open
    @Test
    fun theIntimacyPanelFollowsAGiftAndOpensTheLevelInfo() {
        // Dropping the stored intimacy for the pair lets the title start without any 亲密度 text.
        synchronized(Store) { Store.intimacy.remove(1000001L to 1000002L) }
        d.chatWithHer("how-close-are-we")
        assertFalse(d.texts().any { it.startsWith("亲密度") })
        d.stub("gift?from=1000001&to=1000002&giftId=5&count=1")
        // Read after the stubbed gift, so the value includes what the gift added.
        val value = synchronized(Store) { Store.intimacy(1000001L, 1000002L) }
        d.until(what = "the intimacy in the title") { d.texts().contains("亲密度$value") }
        d.tap("#clPrivateCenter").settle(500)
        val level = d.popup()!!.contentView.findViewById<TextView>(R.id.text_intimacy_level).text.toString()
        // The panel's level must match Shapes.intimacyLevel for the same value.
        assertEquals("亲密度 ${Shapes.intimacyLevel(value)}级", level)
    }

    // the level info's bar shows how far the intimacy is through its level
    @Test
    fun theIntimacyLevelInfoBarShowsTheShareOfTheLevel() {
        // Fixing the pair's intimacy at exactly 250 makes the bar's expected value computable.
        synchronized(Store) { Store.intimacy.remove(1000001L to 1000002L); Store.addIntimacy(1000001L, 1000002L, 250) }
        d.chatWithHer("how-far-to-the-next")
        d.until(what = "the intimacy in the title") { d.texts().contains("亲密度250") }
        d.tap("#clPrivateCenter").settle(500)
        val bar = d.popup()!!.contentView.findViewById<ProgressBar>(R.id.progressIntimacy)
        // 250 of the 400 that the next level needs; the bar reads a tenth of that share in percent
        assertEquals((250 * 0.1 / 400 * 100).toInt(), bar.progress)
    }

    @Test
    fun theMessageBannerOpensTheOtherChat() {
        d.chatWithHer("banner-first")
        // A fresh start: banners queued by earlier tests, and the slot their last banner took (freed
        // 4 s later on a main looper that has since been reset), stay in the listener's statics.
        val banners = ImNotificationListener.getInstance()
        banners.messageQueue.clear()
        // The flag is private, so reflection is used to clear it and let a new banner show.
        ImNotificationListener::class.java.getDeclaredField("showNotificationView")
            .apply { isAccessible = true }.let { (it.get(banners) as AtomicBoolean).set(false) }
        // The message comes from a third user, so its banner appears over the open chat with HER.
        d.stub("message?from=1000003&to=1000002&text=banner-from-another")
        d.tap("banner-from-another").settle(1500)
        // The target id carries the TF: prefix, as the numeric user 1000003 becomes "TF:1000003".
        assertEquals("TF:1000003", (d.top as ConversationActivity).getTargetId())
        assertTrue(d.texts().contains("banner-from-another"))
    }

    @Test
    fun theNextUnreadChatOpensInPlace() {
        // The stub comes first, so another conversation already has an unread message when the
        // chat with HER is opened.
        d.messageTab().stub("message?from=1000003&to=1000002&text=waiting-for-you")
        d.say("next-first").tapRow("next-first")
        d.tap("#flNextConversation").settle(1000)
        assertEquals("TF:1000003", (d.top as ConversationActivity).getTargetId())
        assertTrue(d.texts().contains("waiting-for-you"))
    }

    // the banner of the config
    @Test
    fun aFloatingBannerOpensItsPage() {
        d.chatWithHer("banner-please")
        // Takes the first RecyclerView inside the banner view as the pager and clicks its first
        // page.
        val pages = (d.find("#floatBannerView") as ImFloatBannerView).descendants().filterIsInstance<RecyclerView>().first()
        pages.getChildAt(0).performClick()
        val web = d.settle(500).waitFor(WebActivity::class.java)
        // The page URL must end with the partner's id, 1000001.
        assertTrue(web.intent.getStringExtra("url")!!.endsWith("h5/app/acts/center?targetId=1000001"))
    }

    // a received clip plays when tapped, and its long-press 转文字 shows the words she said in it
    @Test
    fun aReceivedVoiceClipPlaysAndConvertsToText() {
        d.chatWithHer("voice-to-text")
        // The stub gives a 3 second clip together with the text that 转文字 later shows.
        d.stub("""message?from=1000001&to=1000002&type=RC:HQVCMsg&content={"duration":3}&text=我到楼下了""")
        // The clip's row is found by its duration label, 3".
        d.settle(1500).tap("3\"").settle(1000)
        assertTrue(PPAudioPlayManager.getInstance().isPlaying)
        d.hold("3\"").tap("转文字").settle(700)
        assertTrue(d.settle(500).texts().contains("[AI转文字结果] 我到楼下了"))
    }

    @Test
    fun aTipLinkInAChatOpensItsPage() {
        d.chatWithHer("a-tip-follows")
        ImCloud.sendAs(HER, PRIVATE, ME, "TF:SystemTipMsg",
            """{"items":[{"content":"tip: "},{"content":"open the page","jumpType":"url","jumpPage":"https://h5.example/tip"}]}""")
        val tip = d.settle(1500).find("tip: open the page") as TextView
        (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java).single().onClick(tip)
        assertEquals("https://h5.example/tip", d.waitFor(WebActivity::class.java).intent.getStringExtra("url"))
    }

    // the service team's VIP link and custom message open their pages
    @Test
    fun aVipLinkAndACustomMessageInAChatOpenTheirPages() {
        d.chatWithHer("links-follow")
        // The link's content is nested under "content", and its linkName is the text that is
        // tapped.
        ImCloud.sendAs(HER, PRIVATE, ME, "VIP:LinkMsg", """{"content":{"linkName":"开通会员","linkUrl":"https://h5.example/vip"}}""")
        d.settle(1500).tap("开通会员")
        assertEquals("https://h5.example/vip", d.waitFor(WebActivity::class.java).intent.getStringExtra("url"))
        d.back().settle(500)
        ImCloud.sendAs(HER, PRIVATE, ME, "custom-message-with-sender",
            """{"title":"新人福利","items":[{"text":"去看看"}],"href":"#url#https://h5.example/offer"}""")
        d.settle(1500).tap("新人福利")
        assertEquals("https://h5.example/offer", d.waitFor(WebActivity::class.java).intent.getStringExtra("url"))
    }
}
