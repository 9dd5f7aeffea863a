/*
 * The rules the live room's jobs rest on: the room list handed to the pager is capped with the
 * picked room kept, the pager loops over the rooms and pages only the live ones when there are two,
 * a room banner inside a room switches the same screen, a room without an id closes, a kicked
 * viewer is turned away, a muted viewer's input closes (alone or with the whole room), and a gift
 * beyond the balance is refused before any request.
 */
package com.garrenex.android.live

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.roommsg.RoomChangeMessage
import com.garrenex.android.roommsg.RoomUser
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.TFLiveRoomActivity
import com.garrenex.android.ui.liveroom.adapter.LiveRoomFragmentAdapter
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.utils.EnterRoomUtils
import com.garrenex.backend.Rooms
import com.garrenex.backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import java.util.ArrayList

/**
 * Checks the live room's rules at two levels. Pure helpers are called directly, and room screens
 * are opened through AppDriver against BackendServer, whose Store holds rooms and users. Before
 * each test every room loses its admins, mutes, kicks, heartbeats, global mute and PK, and all
 * rooms but 2003 are live; after each test all activities are finished. A room counts as entered
 * once the manager's current room id matches and the backend holds a heartbeat from the logged-in
 * user.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomRulesTest {
    private val d = AppDriver()
    /**
     * A getter, so it reads the id of whoever is logged in when it is used, which is after
     * loginAs.
     */
    private val me get() = TFLoginInfoManager.loginId()

    @Before
    fun resetRooms() = synchronized(Store) {
        for (r in Rooms.live.values) {
            r.admins.clear(); r.shutUp.clear(); r.kicked.clear(); r.heartbeats.clear()
            r.globalShutUp = false; r.pk = null; r.live = r.id != 2003L
        }
    }

    @After
    fun end() = d.finishAll()

    private fun rooms(vararg ids: Long) = ids.map { RoomID().apply { id = it; live = it != 2003L } }

    /** The room opened as EnterRoomUtils opens it, with the list the home screen hands on. */
    private fun enter(phone: String, roomId: Long = 2001, list: List<RoomID> = rooms(2001, 2002)): AppDriver {
        d.loginAs(phone)
        d.start(Intent(d.app, TFLiveRoomActivity::class.java).putExtra(TFLiveRoomActivity.ROOM_ID, "$roomId")
            .putExtra(TFLiveRoomActivity.ROOM_LIST, ArrayList(list) as Serializable))
        // the room's buttons (the gift button) drop a tap within 300 ms of being bound
        return d.until(what = "room $roomId entered") {
            // Both must hold: the app has switched to the room, and the backend has a heartbeat
            // from me.
            LiveRoomInfoManager.getInstance().currentRoomId == roomId && synchronized(Store) { me in Rooms.live[roomId]!!.heartbeats }
        }.settle(400)
    }

    // a user who has set no nickname yet enters: the room's notice still reads that someone came in
    @Test
    fun anEntryNoticeOfAUserWithoutANicknameShows() {
        val notice = RoomChangeMessage().apply { data = RoomUser(id = 1000003L) }.toSpanString(TextView(d.app))
        assertTrue(notice.toString(), notice.toString().endsWith("进入了房间"))
    }

    @Test
    fun theRoomListIsCappedWithThePickedRoomKept() {
        val list = (1L..500L).map { RoomID().apply { id = it } }
        // A pick inside the first 300 rooms keeps rooms 1 to 300 as they are.
        assertEquals((1L..300L).toList(), EnterRoomUtils.getValidRoomList(50, list)!!.map { it.id })
        val far = EnterRoomUtils.getValidRoomList(420, list)!!
        assertEquals(300, far.size)
        assertEquals(420L, far.last().id)
        // A pick at 420 gives 300 rooms ending with 420, and 299 sits just before it at index 298.
        assertEquals(299L, far[298].id)
        assertEquals(rooms(1, 2), EnterRoomUtils.getValidRoomList(1, rooms(1, 2)))
    }

    @Test
    fun thePagerLoopsOverTheRoomsAndKeepsTheEnteredRoomUntilLeft() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val outside = RoomID().apply { id = 9 }
        val pager = LiveRoomFragmentAdapter(activity, rooms(1, 2, 3), 30, outside)
        // With three rooms, position 7 is expected to hold id 2, since 7 mod 3 = 1 picks the
        // second room.
        assertEquals(2L, pager.roomAt(7).id)
        // Position 30, the initial one, holds the room passed in from outside, id 9, and its item
        // id is Long.MAX_VALUE rather than the position.
        assertEquals(9L, pager.roomAt(30).id)
        assertEquals(Long.MAX_VALUE, pager.getItemId(30))
        // Releasing while still at position 30 keeps the outside room there.
        pager.releaseInitialRoom(30)
        assertEquals(9L, pager.roomAt(30).id)
        // Once the pager is at 31, position 30 goes back to the loop: 30 mod 3 = 0 gives room 1,
        // and the item id becomes the position.
        pager.releaseInitialRoom(31)
        assertEquals(1L, pager.roomAt(30).id)
        assertEquals(30L, pager.getItemId(30))
    }

    @Test
    fun withTwoLiveRoomsTheOffAirOnesAreSkipped() {
        enter("13900000001", list = rooms(2001, 2003, 2002))
        val pager = d.find("#roomPager") as ViewPager2
        // In the list 2001, 2003, 2002 the next page lands on 2002, because 2003 is off the air.
        pager.setCurrentItem(pager.currentItem + 1, false)
        d.until(what = "the next live room") { LiveRoomInfoManager.getInstance().currentRoomId == 2002L }
    }

    @Test
    fun aRoomBannerInsideARoomSwitchesTheSameScreen() {
        // The banners that aren't ROOM ones are taken out and put back at the head of the list in
        // finally, even if entering fails.
        val others = synchronized(Store) { Rooms.banners.filter { it["jump_type"] != "ROOM" }.also { Rooms.banners.removeAll(it) } }
        try { enter("13900000001", 2002) } finally { synchronized(Store) { Rooms.banners.addAll(0, others) } }
        val screen = d.top
        d.until(what = "the banner") { d.find("#image_content") != null }.tap("#image_content")
        d.until(what = "room 2001") { LiveRoomInfoManager.getInstance().currentRoomId == 2001L }
        // The same activity instance stays on top, so the banner switched rooms in place.
        assertSame(screen, d.top)
    }

    @Test
    fun aRoomWithoutAnIdCloses() {
        d.loginAs("13900000001")
        d.start(Intent(d.app, TFLiveRoomActivity::class.java)).settle(300)
        assertEquals("房间ID不存在", ShadowToast.getTextOfLatestToast())
        assertTrue(d.top !is TFLiveRoomActivity)
    }

    @Test
    fun aKickedViewerIsTurnedAway() {
        d.loginAs("13900000001")
        // A kick entry that expires ten minutes from now.
        synchronized(Store) { Rooms.live[2001]!!.kicked[me] = System.currentTimeMillis() + 600_000 }
        d.start(Intent(d.app, MainActivity::class.java)).settle(1500)
        EnterRoomUtils.enterRoom(2001, null, d.top)
        d.until(what = "the refusal") { ShadowToast.getTextOfLatestToast() == "您已被禁止进入该房间" }
        assertFalse(TFLiveRoomActivity::class.java in d.started)
    }

    @Test
    fun aMutedViewersInputClosesAloneOrWithTheRoom() {
        enter("13900000001")
        val input = d.find("#textMessageInput") as TextView
        // User 1000001 mutes me for ten minutes through a stub request; the input closes once the
        // app learns of it, within the 12 s wait.
        d.stub("as/1000001/api/v1/room-shut-up?roomId=2001&userId=$me&minute=10")
        d.until(12000, "the personal mute") { !input.isEnabled }
        assertEquals("你已被禁言", input.hint.toString())
        d.stub("as/1000001/api/v1/room-cancel-shut-up?roomId=2001&userId=$me")
        d.until(12000, "the mute lifted") { input.isEnabled }
        d.stub("as/1000001/api/v1/room-global-shut-up?roomId=2001")
        d.until(12000, "the room's mute") { !input.isEnabled }
    }

    @Test
    fun aGiftBeyondTheBalanceIsRefused() {
        val ajie = d.user("13900000001")
        val coins = ajie.coins
        // The balance is set below the gift's price; finally restores the earlier balance for
        // later tests.
        synchronized(Store) { ajie.coins = 20 }
        try {
            enter("13900000001").tap("#imageGiftSend").settle(1000).tap("蛋糕").tap("#textSendGift")
            assertEquals("余额不足，请及时充值", ShadowToast.getTextOfLatestToast())
            // The balance is unchanged, so nothing charged it.
            assertEquals(20L, synchronized(Store) { ajie.coins })
        } finally {
            synchronized(Store) { ajie.coins = coins }
        }
    }
}
