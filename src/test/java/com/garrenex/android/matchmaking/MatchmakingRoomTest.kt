/*
 * The matchmaking-room jobs from the start command, as a user does them: the room list of
 * the home page's 相亲 tab and entering a room, the own room, seat applications and invitations,
 * moderation, the own seat, the room chat, gifts and the throne, sharing, the participant card, the
 * matchmaker application, collapsing and leaving, and the viewers; then the rules they rest on: a
 * muted viewer's chat, a kicked viewer kept out, the level and real-name gates of opening a room
 * and of the matchmaker application, and a gift beyond the balance. The app runs on the backend, IM and RTC stand-ins; other users act through the
 * backend stand-in, and what it stored is checked. Room 3001 is the seeded one: 星星 owns it and
 * sits on the matchmaker seat; the tests leave it so.
 */
package com.garrenex.android.matchmaking

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrenex.android.AppDriver
import com.garrenex.android.R
import com.garrenex.android.ui.matchmaking.MatchmakingRoomActivity
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.settings.RealNameAuthActivity
import com.garrenex.backend.BackendServer
import com.garrenex.backend.Rooms
import com.garrenex.backend.Store
import im.zego.zegoexpress.ZegoCloud
import io.rong.imlib.ImCloud
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Every test shares room 3001, the backend's users and the client singleton
 * RoomManager.matchMakingRoom, so each test restores what it changes (often in a finally block),
 * and leave() resets the room after every test.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the home page's header leaves its room lists no height on the default one.
@Config(qualifiers = "w411dp-h1400dp")
class MatchmakingRoomTest {
    /**
     * The companion's init runs when the test class is initialized, so the backend server is up
     * before any test instance, driver or call() exists.
     */
    companion object {
        init {
            BackendServer.startForApp()
        }

        /**
         * These are backend user ids; the tests build IM user ids as "TF:<id>" and RTC user ids as
         * "TF-<id>" from them.
         */
        const val OWNER = 1000006L      // 星星, 13900000005
        const val AJIE = 1000002L       // 阿杰, 13900000001
        const val DAPENG = 1000005L     // 大鹏, 13900000004
    }

    /**
     * A getter rather than a stored value: each read looks up room 3001 in the backend's map
     * again, and !! fails the test at once if that room is missing.
     */
    private val room get() = Rooms.matchmaking["3001"]!!

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh driver.
     */
    private val d = AppDriver()

    /** The app lets go of the room without closing it; the other users leave it and their seats. */
    @After
    fun leave() {
        // The client room singleton is released first. Then both guest users are made to leave
        // through the backend. call() wraps the request in runCatching, so a user who never joined
        // does not break the teardown.
        RoomManager.matchMakingRoom.exitRoom()
        for (id in listOf(AJIE, DAPENG)) call("as/$id/api/v1/live-room-leave?roomId=3001")
        d.finishAll()
    }

    /** Logs in and enters room 3001 from the 相亲 tab of the home page, camera and mic allowed. */
    private fun enter(phone: String): AppDriver {
        // Permissions are granted on the Robolectric application before the room is entered, so
        // the room's camera and microphone checks pass.
        val host = login(phone)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        host.tap("相亲")
        // The room list loads asynchronously. The owner's nickname is the text on room 3001's
        // card, and tapping that text opens the room.
        host.until { host.find("星星") != null }
        host.tap("星星")
        // Waiting for the id label as well as the activity means the room's data has arrived, not
        // just its screen.
        host.until { host.top is MatchmakingRoomActivity && host.shows("房间ID:3001") }
        host.settle(1000)
        return host
    }

    /** Logs in as the user of this phone and opens the main screen, as the start chain does. */
    private fun login(phone: String): AppDriver {
        d.loginAs(phone)
        return d.start(Intent(d.app, MainActivity::class.java)).settle(1000)
    }

    /**
     * This is the client's view of a seat. Index 0 holds the matchmaker and index 1 is the male
     * guest seat. It is compared with the backend's room.seats.
     */
    private fun seat(index: Int) = RoomManager.matchMakingRoom.getSeatDataList()[index]

    @Test
    fun roomListShowsTheOpenRooms() {
        // 大鹏 takes the male guest seat; the female one is still open
        call("apply-seat?userId=$DAPENG&roomId=3001&index=1")
        call("as/$OWNER/api/v1/matchmaking-apply-stream-operate?roomId=3001&userId=$DAPENG&pass=true")
        val host = login("13900000001")
        host.tap("相亲")
        host.until { host.find("星星") != null }
        assertTrue(host.shows("成都 | 26岁"))
        assertTrue(host.shows("等待中"))
    }

    @Test
    fun theOwnerOpensTheOwnRoom() {
        val host = login("13900000005")
        host.tap("相亲")
        host.until { host.find("我的房间") != null }
        host.tap("我的房间")
        host.until { host.top is MatchmakingRoomActivity && host.shows("当前0人正在排队") }
        // The queue count is the sign that the owner's room view has loaded.
        // hasRoomOwnerPermission then confirms the client treats him as the owner.
        assertTrue(RoomManager.matchMakingRoom.hasRoomOwnerPermission())
    }

    @Test
    fun enteringARoomJoinsItsVideoAndChat() {
        val host = enter("13900000001")
        // Each assertion covers one side of joining: the chat notice, the RTC user in "zmm_3001",
        // the backend's viewer set, and the client's synced seat 0.
        assertTrue(host.shows("示例平台在此提醒您"))
        assertTrue("TF-$AJIE" in ZegoCloud.userIDs("zmm_3001"))
        assertTrue(AJIE in room.viewers)
        assertEquals("星星", seat(0).userInfo?.nickName)
        // the seats lie under the controls' space that is kept for them
        val top = { id: String -> IntArray(2).also { host.find(id)!!.getLocationOnScreen(it) }[1] }
        assertEquals(top("#viewVideoSpace"), top("#video_seat_layout"))
        // his viewer list gives a plain viewer none of the host's buttons
        host.tap("#textAudienceCountRoom")
        host.until { host.find("阿杰") != null }
        // The elvis chain yields the first host button found, so null means none of the three is
        // in the list.
        assertNull(host.find("#settingBtn") ?: host.find("#hostBtn") ?: host.find("#baomaiBtn"))
        host.back()
        // the config's 15 s (real time) later, the room invites him, an unseated man, to the empty male seat
        host.until(millis = 120000, what = "the invitation") { host.find("#acceptMic") != null }
        assertFalse(ShadowToast.getTextOfLatestToast() == "没有权限")
        host.tap("#acceptMic")
        host.until { seat(1).userId == AJIE }
    }

    @Test
    fun aSeatApplicationIsApprovedByTheHost() {
        val host = enter("13900000004")
        host.tap("#clSeatApply")
        assertEquals("已成功发起申请", ShadowToast.getTextOfLatestToast())
        // The owner's approval comes through the backend while DAPENG's app is in the room. The
        // backend must push the new seat to his client.
        host.stub("as/$OWNER/api/v1/matchmaking-apply-stream-operate?roomId=3001&userId=$DAPENG&pass=true")
        host.until { seat(1).userId == DAPENG && host.shows("大鹏") }
        // The RTC stream id has the form "s_<userId>_<roomId>". Its presence in "zmm_3001" shows
        // that he publishes once seated.
        assertTrue("s_${DAPENG}_3001" in ZegoCloud.streamIDs("zmm_3001"))
        // The emptied seat no longer shows his name
        val name = host.top!!.findViewById<View>(R.id.viewSeatMale).findViewById<View>(R.id.textUserName)
        assertTrue(name.isShown)
        host.stub("as/$DAPENG/api/v1/matchmaking-operation-down-streamer?roomId=3001")
        host.until { seat(1).userId == null }
        assertFalse(name.isShown)
    }

    @Test
    fun theHostApprovesAnApplicationInTheSeatDialog() {
        val host = enter("13900000005")
        host.stub("apply-seat?userId=$DAPENG&roomId=3001&index=1")
        host.until { host.shows("当前1人正在排队") }
        host.tap("#clSeatManager")
        host.until { host.find("#acceptBtn") != null }
        host.tap("#acceptBtn")
        host.until { seat(1).userId == DAPENG && host.shows("当前0人正在排队") }
        // The backend's seat map shows the approval reached the server, not only the client.
        assertEquals(DAPENG, room.seats[1]?.userId)
    }

    @Test
    fun aViewerAcceptsTheHostsInvitation() {
        val host = enter("13900000001")
        // index=4 picks the seat, and afterwards both the client's and the backend's seat 4 must
        // hold AJIE.
        host.stub("as/$OWNER/api/v1/matchmaking-room-send-invite-up-streamer?roomId=3001&userId=$AJIE&index=4")
        host.until { host.find("#acceptMic") != null }
        host.tap("#acceptMic")
        host.until { seat(4).userId == AJIE }
        assertEquals(AJIE, room.seats[4]?.userId)
    }

    @Test
    fun withAutoApproveOnAnApplicationTakesTheSeat() {
        val host = enter("13900000005")
        // autoPass is backend state shared with later tests, so the finally block turns it off
        // even if an assertion fails.
        try {
            host.tap("#clSeatManager")
            host.until { host.find("#autoPassApply") != null }
            host.tap("#autoPassApply")
            // The test waits for the toggle to reach the backend before applying, so the
            // application is handled with auto-approve already on.
            host.until { room.autoPass }
            host.stub("apply-seat?userId=$DAPENG&roomId=3001&index=3")
            host.until { seat(3).userId == DAPENG }
            // An auto-approved application must not also stay queued.
            assertFalse(DAPENG in room.applications)
        } finally {
            room.autoPass = false
        }
    }

    @Test
    fun theHostInvitesAViewerWhoDeclines() {
        val host = enter("13900000005")
        // DAPENG joins as a viewer so that his row, with its invite button, appears in the viewer
        // list.
        host.stub("join-room?userId=$DAPENG&roomId=3001")
        host.tap("#textAudienceCountRoom")
        host.until { host.find("大鹏") != null }
        host.tapInRow("大鹏", "baomaiBtn")
        // invitations maps each invited user to a seat index; here 1 is the male guest seat.
        host.until { room.invitations[DAPENG] == 1 }
        assertEquals("成功发出邀请，请耐心等待", ShadowToast.getTextOfLatestToast())
        // The refusal goes straight to the backend, so the pending invitation is gone and seat 1
        // is empty as soon as stub returns.
        host.stub("as/$DAPENG/api/v1/matchmaking-invite-stream-operate?roomId=3001&index=1&accept=false")
        assertFalse(DAPENG in room.invitations)
        assertNull(room.seats[1])
    }

    @Test
    fun theHostTakesOffSeatMutesMakesManagerAndKicks() {
        val host = enter("13900000005")
        host.stub("join-room?userId=$DAPENG&roomId=3001")
        host.stub("apply-seat?userId=$DAPENG&roomId=3001&index=3")
        host.stub("as/$OWNER/api/v1/matchmaking-apply-stream-operate?roomId=3001&userId=$DAPENG&pass=true")
        // The three backend steps seat DAPENG on seat 3 before the host opens the seat manager.
        host.until { seat(3).userId == DAPENG }
        host.tap("#clSeatManager")
        host.tap("#textHotTopics")
        host.until { host.find("主持麦") != null }
        // A RecyclerView only has views for rows it has laid out, so the list is scrolled until
        // DAPENG's row, with its kick button, exists.
        host.scrollList("主持麦", 3)
        host.tapInRow("大鹏", "kickDownMic")
        // Both the backend's seat and the client's seat must be empty.
        host.until { room.seats[3] == null && seat(3).userId == null }
        host.back()

        host.tap("#textAudienceCountRoom")
        host.until { host.find("大鹏") != null }
        // Each pair is a menu item and the backend condition it must produce. The settings menu is
        // reopened for every action. The kick comes last because it removes him from the viewer
        // list, where his row is found.
        for ((action, done) in listOf<Pair<String, () -> Boolean>>(
            "禁言1小时" to { DAPENG in room.mutes },
            "设为管理" to { DAPENG in room.managers },
            "踢出房间" to { DAPENG in room.kicked && DAPENG !in room.viewers },
        )) {
            host.tapInRow("大鹏", "settingBtn")
            host.until { host.find(action) != null }
            host.tap(action)
            host.until(cond = done)
        }
        // These three sets are shared backend state; clearing them lets later tests treat DAPENG
        // as a plain user.
        room.kicked.remove(DAPENG)
        room.mutes.remove(DAPENG)
        room.managers.remove(DAPENG)
    }

    @Test
    fun onTheOwnSeatTheMicIsClosedAndTheSeatLeft() {
        val host = enter("13900000001")
        host.stub("apply-seat?userId=$AJIE&roomId=3001&index=3")
        host.stub("as/$OWNER/api/v1/matchmaking-apply-stream-operate?roomId=3001&userId=$AJIE&pass=true")
        host.until { seat(3).userId == AJIE }
        // Tapping the own seat opens its menu. Closing the mic must reach both the backend's mic
        // flag and the client's micPlay.
        host.tap("#voiceSeatOne")
        host.until { host.find("关闭麦克风") != null }
        host.tap("关闭麦克风")
        host.until { room.seats[3]?.mic == false && !seat(3).micPlay }
        host.tap("#voiceSeatOne")
        host.until { host.find("下麦") != null }
        host.tap("下麦")
        // Leaving the seat must empty it on the client and on the backend.
        host.until { seat(3).userId == null }
        assertNull(room.seats[3])
    }

    @Test
    fun chatMessagesAreSentAndShown() {
        val host = enter("13900000001")
        // The sent line must appear on screen and also reach IM chat room "mm_3001" as "RC:TxtMsg"
        // from "TF:<id>".
        host.tap("#textMessageInput")
        host.type("#editTextInput", "大家好呀")
        host.tap("#textSendAction")
        host.until { host.shows("大家好呀") }
        assertTrue(ImCloud.chatRoomMessages("mm_3001").any { it.senderUserId == "TF:$AJIE" && it.objectName == "RC:TxtMsg" })
        // another viewer speaks; a long press on his portrait @mentions him in my next line
        host.stub("join-room?userId=$DAPENG&roomId=3001")
        host.stub("room-chat?userId=$DAPENG&roomId=3001&text=有人吗")
        host.until { host.shows("有人吗") }
        // A long press on that row's portrait sets the mention target. The target's name is read
        // after settle(300).
        host.rowOf("有人吗").findViewById<View>(R.id.imagePortrait).performLongClick()
        assertEquals("大鹏", host.settle(300).text("#textMentionName"))
        host.type("#editTextInput", "我在")
        host.tap("#textSendAction")
        // The mention travels in mentionedInfo as IM user ids, and the list must be exactly
        // ["TF:<DAPENG>"].
        host.until { ImCloud.chatRoomMessages("mm_3001").any { (it.content as? TextMessage)?.mentionedInfo?.mentionedUserIdList == listOf("TF:$DAPENG") } }
    }

    @Test
    fun aClosedMentionIsNotSent() {
        val host = enter("13900000001")
        host.stub("join-room?userId=$DAPENG&roomId=3001")
        host.stub("room-chat?userId=$DAPENG&roomId=3001&text=谁在")
        host.until { host.shows("谁在") }
        host.rowOf("谁在").findViewById<View>(R.id.imagePortrait).performLongClick()
        assertEquals("大鹏", host.settle(300).text("#textMentionName"))
        // 取消@ drops the mention, so the next line goes out without it
        host.tap("#imageMentionClose")
        host.type("#editTextInput", "不@了")
        host.tap("#textSendAction")
        // The message is matched by its text, and its mention list must be null or empty.
        host.until { ImCloud.chatRoomMessages("mm_3001").any { (it.content as? TextMessage)?.let { m -> m.content == "不@了" && m.mentionedInfo?.mentionedUserIdList.isNullOrEmpty() } == true } }
    }

    @Test
    fun aGiftGoesToTheSeatAndTakesItsPrice() {
        val host = enter("13900000001")
        // The balance and the room's total for this sender are read first. The change can then be
        // measured whatever earlier tests left behind.
        val coins = Store.users[AJIE]!!.coins
        val given = room.coins[AJIE] ?: 0L
        host.tap("#imageGiftSend")
        // The gift panel shows the balance, so seeing it means the panel has loaded.
        host.until { host.shows("$coins") }
        host.tap("#gift_item_11")
        host.tap("#textSendGift")
        host.until { Store.users[AJIE]!!.coins < coins }
        // The price is derived from the balance drop; for example, 1000 before and 990 after gives
        // 10. The room's total for AJIE must grow by that same 10.
        val price = coins - Store.users[AJIE]!!.coins
        assertEquals(given + price, room.coins[AJIE])
        // The gift lands on the owner's wall. Gifts from earlier tests also count, so only
        // non-emptiness is checked.
        assertTrue(Store.users[OWNER]!!.giftWall.isNotEmpty())
        // the quick-gift icon on her seat sends its rose (1 diamond)
        host.back()
        // This is the gift icon inside the matchmaker seat view, found in the room activity after
        // the panel is closed.
        host.find("#viewSeatMatchmaker")!!.findViewById<View>(R.id.imageGift).performClick()
        host.until { room.coins[AJIE] == given + price + 1 }
    }

    @Test
    fun theThroneShowsWhatItTakes() {
        val host = enter("13900000001")
        // DAPENG's gift goes to the owner through the backend, and the throne data pushed to the
        // client must name him.
        host.stub("as/$DAPENG/api/v1/send-gift?giftId=4&toUserIds=$OWNER&scene=LIVE_ROOM&roomId=3001")
        host.until { RoomManager.matchMakingRoom.roomValueLiveData.value?.throneData?.userId == DAPENG }
        host.tap("#imageEmperorAvatarLayout")
        // AJIE must pass DAPENG's total by one. For example, totals of 50 and 0 need 51, and the
        // dialog must show that number.
        val needed = room.coins[DAPENG]!! - (room.coins[AJIE] ?: 0L) + 1
        host.until { host.shows("还需${needed}钻石即可登上帝王位喔~") }
    }

    @Test
    fun theRoomIsSharedWithAFriend() {
        val host = enter("13900000001")
        // A mutual follow puts DAPENG in the mutual-follow friend list. Shares counted beforehand
        // keep earlier tests from mattering.
        call("as/$AJIE/api/v1/user-follow?userId=$DAPENG")
        call("as/$DAPENG/api/v1/user-follow?userId=$AJIE")
        val shared = ImCloud.received("TF:$DAPENG").count { it.objectName == "TF:LiveRoomShare" }
        host.tap("#imageShare")
        host.tap("#textFriendMutualFollow")
        host.until { host.find("大鹏") != null }
        host.tap("大鹏")
        // Exactly one more share message must reach DAPENG's IM inbox.
        host.until { ImCloud.received("TF:$DAPENG").count { it.objectName == "TF:LiveRoomShare" } == shared + 1 }
    }

    @Test
    fun theParticipantCardFollowsTheUser() {
        // Unfollowing first makes Store.follows start out false. runCatching ignores any error if
        // he was not following.
        call("as/$AJIE/api/v1/user-follow-cancel?userId=$OWNER")
        val host = enter("13900000001")
        host.tap("#viewSeatMatchmaker")
        host.until { host.find("#imageMoreAction") != null && host.shows("星星") }
        host.tap("#imageMoreAction")
        host.until { host.find("关注") != null }
        host.tap("关注")
        host.until { Store.follows(AJIE, OWNER) }
    }

    @Test
    fun aViewerAppliesToBecomeTheMatchmaker() {
        // The owner leaves the matchmaker seat so it is empty and offers 申请月老. The finally block
        // seats him again by applying for index 0 and approving himself.
        call("as/$OWNER/api/v1/matchmaking-operation-down-streamer?roomId=3001")
        val user = Store.users[AJIE]!!
        // Both flags are set directly in the backend store so the real-name gate passes. They are
        // cleared again in finally.
        user.nameAuth = true
        user.realPersonAuth = true
        try {
            val host = enter("13900000001")
            host.tap("#viewSeatMatchmaker")
            host.until { host.find("申请月老") != null }
            host.tap("申请月老")
            host.until { host.find("#applyBtn") != null }
            host.tap("#applyBtn")
            host.until { Rooms.isMatchmaker(AJIE) }
        } finally {
            user.nameAuth = false
            user.realPersonAuth = false
            Rooms.matchmakers.remove(AJIE)
            call("as/$OWNER/api/v1/matchmaking-room-apply-seat?roomId=3001&index=0")
            call("as/$OWNER/api/v1/matchmaking-apply-stream-operate?roomId=3001&userId=$OWNER&pass=true")
        }
    }

    @Test
    fun theRoomCollapsesToTheFloatingCardComesBackAndIsLeft() {
        val host = enter("13900000001")
        host.tap("#imageCollapseRoom")
        // Collapsing returns to the main screen, with the floating card inside it. The card's
        // first child is what brings the room back.
        host.until { host.top is MainActivity && floatCard(host) != null }
        floatCard(host)!!.getChildAt(0).performClick()
        host.until { host.top is MatchmakingRoomActivity }
        host.settle(500)
        host.tap("#imageCloseRoom")
        // Unlike collapsing, closing leaves the room: the backend drops the viewer, the client
        // room goes inactive and the card disappears.
        host.until { host.top is MainActivity && AJIE !in room.viewers }
        assertFalse(RoomManager.matchMakingRoom.isActive())
        assertNull(floatCard(host))
    }

    /**
     * The card is looked up in whichever activity is on top, and this returns null when that
     * activity has no such view.
     */
    private fun floatCard(host: AppDriver) = host.top!!.findViewById<ViewGroup>(R.id.matchmakingFloatView)

    @Test
    fun theViewersAreListedAndTheImListOpens() {
        val host = enter("13900000005")
        // The count is taken before DAPENG joins, so the label must rise to count + 1 and fall
        // back to count after he leaves.
        val count = room.viewers.size
        host.stub("join-room?userId=$DAPENG&roomId=3001")
        host.until { host.text("#textAudienceCountRoom") == "${count + 1}" }
        host.tap("#textAudienceCountRoom")
        host.until { host.find("大鹏") != null }
        host.back()
        host.stub("as/$DAPENG/api/v1/live-room-leave?roomId=3001")
        host.until { host.text("#textAudienceCountRoom") == "$count" }
        host.tap("#flMessage")
        host.until { host.top is MainActivity }
        // The message entry leads back to the main screen on pager page 1.
        assertEquals(1, host.top!!.findViewById<ViewPager2>(R.id.fragmentPager).currentItem)
    }

    @Test
    fun aMutedViewerSpeaksAgainOnlyWhenUnmuted() {
        val host = enter("13900000001")
        // After the mute, a send must be refused on the client with a toast. The chat room's
        // message count must stay the same.
        host.stub("as/$OWNER/api/v1/matchmaking-mute?roomId=3001&targetUserId=$AJIE&duration=1")
        host.until { host.shows("您已被禁言1小时") }
        val sent = ImCloud.chatRoomMessages("mm_3001").size
        host.tap("#textMessageInput")
        host.type("#editTextInput", "还能说话吗")
        host.tap("#textSendAction")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您已被禁言到"))
        assertEquals(sent, ImCloud.chatRoomMessages("mm_3001").size)

        // After the unmute, the same open input sends again without being reopened.
        host.stub("as/$OWNER/api/v1/matchmaking-cancel-mute?roomId=3001&targetUserId=$AJIE")
        host.until { host.shows("您已被解除禁言") }
        host.type("#editTextInput", "又能说话了")
        host.tap("#textSendAction")
        host.until { host.shows("又能说话了") }
    }

    @Test
    fun aKickedViewerIsPutOutOfTheRoomAndKeptOut() {
        val host = enter("13900000001")
        try {
            // The kick must close the room activity and deactivate the client room. navigation
            // must then refuse re-entry with a different toast. The finally block lifts the kick.
            host.stub("as/$OWNER/api/v1/matchmaking-kick-out?roomId=3001&targetUserId=$AJIE")
            host.until { host.top !is MatchmakingRoomActivity }
            assertEquals("您已被踢出房间", ShadowToast.getTextOfLatestToast())
            assertFalse(RoomManager.matchMakingRoom.isActive())
            RoomManager.matchMakingRoom.navigation("3001", host.top)
            host.until { ShadowToast.getTextOfLatestToast() == "你已被踢出该房间" }
            assertFalse(host.top is MatchmakingRoomActivity)
        } finally {
            room.kicked.remove(AJIE)
        }
    }
    @Test
    fun aRoomOpensOnlyFromLevelFive() {
        val host = login("13900000000")     // 小雨: wealth level 3, charm level 4
        host.tap("相亲")
        host.until { host.find("开房间") != null }
        host.tap("开房间")
        host.until { host.shows("财富等级或魅力等级达到5级才能开启房间哦") }
        // The check runs over all rooms, so no open room may belong to this user.
        assertTrue(Rooms.matchmaking.values.none { it.ownerId == d.user("13900000000").id && it.open })
    }

    @Test
    fun aRoomOpensOnlyAfterTheRealNameAndLeadsThere() {
        val host = login("13900000001")     // 阿杰: charm level 6, no real name
        host.tap("相亲")
        host.until { host.find("开房间") != null }
        host.tap("开房间")
        host.until { host.shows("请先完成实名认证才能开启房间") }
        host.tap("去认证")
        // The dialog's 去认证 must open the real-name screen.
        host.waitFor(RealNameAuthActivity::class.java)
    }

    @Test
    fun theMatchmakerApplicationAsksForTheRealNameFirst() {
        // This repeats the matchmaker application without the auth flags, so the gate must refuse
        // it and AJIE must not become a matchmaker.
        call("as/$OWNER/api/v1/matchmaking-operation-down-streamer?roomId=3001")
        try {
            val host = enter("13900000001")
            host.tap("#viewSeatMatchmaker")
            host.until { host.find("申请月老") != null }
            host.tap("申请月老")
            host.until { host.find("#applyBtn") != null }
            host.tap("#applyBtn")
            host.until { host.shows("请先完成实名认证才能成为月老哦") }
            assertFalse(Rooms.isMatchmaker(AJIE))
            host.tap("去认证")
            host.waitFor(RealNameAuthActivity::class.java)
        } finally {
            call("as/$OWNER/api/v1/matchmaking-room-apply-seat?roomId=3001&index=0")
            call("as/$OWNER/api/v1/matchmaking-apply-stream-operate?roomId=3001&userId=$OWNER&pass=true")
        }
    }

    @Test
    fun aGiftBeyondTheBalanceLeadsToRecharge() {
        val user = Store.users[AJIE]!!
        val coins = user.coins
        // The balance is zeroed directly in the backend store and restored in finally.
        user.coins = 0
        try {
            val host = enter("13900000001")
            val given = room.coins[AJIE] ?: 0L
            host.tap("#imageGiftSend")
            host.tap("#gift_item_11")
            host.tap("#textSendGift")
            host.until { host.shows("余额：0钻石") }
            assertEquals("余额不足，请及时充值", ShadowToast.getTextOfLatestToast())
            // The elvis operator treats a missing total as 0, so a refused gift must leave the
            // total unchanged.
            assertEquals(given, room.coins[AJIE] ?: 0L)
        } finally {
            user.coins = coins
        }
    }

    /** Calls a /_stub/ endpoint of the backend stand-in without waiting for the app. */
    private fun call(path: String) = runCatching { java.net.URL(System.getProperty("app.url") + "_stub/" + path).readText() }

    /**
     * This matches substrings of any text on screen, so a short text also matches longer texts
     * that contain it.
     */
    private fun AppDriver.shows(text: String) = texts().any { it.contains(text) }

    /** Scrolls the list that shows the text to a row, its top (the name) at the list's top, as a user's swipe does. */
    private fun AppDriver.scrollList(text: String, position: Int) {
        ((rowOf(text).parent as RecyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        // The settle lets layout run, so the rows at the new position exist before tapInRow looks
        // for them.
        settle(300)
    }

    /** Taps the view with this id in the list row that shows the text. */
    private fun AppDriver.tapInRow(text: String, id: String) {
        val row = rowOf(text)
        // The id is resolved by name at runtime. A name the row lacks resolves to 0, no view is
        // found, and the tap fails.
        row.findViewById<View>(row.resources.getIdentifier(id, "id", app.packageName)).performClick()
        settle(300)
    }
}
