/*
 * The rules the party room's jobs rest on, without a room: who manages, hosts, applies, sends gifts
 * and changes devices; when an application is ready; which seats a gift may go to; which commands
 * reach the room.
 */
package com.garrenex.android.party

import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Checks PartyStateRules, PartyApplicationReadiness, PartyGiftRecipients and PartyCommands
 * directly. Robolectric supplies the main looper that PartyCommands posts to, and a working
 * org.json.
 */
@RunWith(RobolectricTestRunner::class)
class PartyRulesTest {

    @Test
    fun rolesAndDevices() {
        // guild rooms count only listed hosts; other rooms the seated or labelled host
        assertTrue(PartyStateRules.manager(false, 0, false, false, true, false))
        // Setting the first and last flags turns the previous row's true into false.
        assertFalse(PartyStateRules.manager(true, 0, false, false, true, true))
        assertTrue(PartyStateRules.manager(true, 0, false, true, false, false))
        assertTrue(PartyStateRules.canHost(false, 2, false, false))
        assertFalse(PartyStateRules.canHost(false, 1, true, true))
        assertTrue(PartyStateRules.canApply(false, "ACTOR", 0, null))
        assertFalse(PartyStateRules.canApply(true, "GUILD_PEOPLE", 7, 8))
        assertFalse(PartyStateRules.canApply(false, "NORMAL", 0, null))
        assertFalse(PartyStateRules.canSendGift(0, true, true))
        assertFalse(PartyStateRules.canSendGift(5, false, false))
        // only one's own seat, and the camera only while the room allows video
        assertTrue(PartyStateRules.canChangeDevice(true, true, 3, 3, 0, 1, false))
        // Differs from the row above only in the fifth argument, 1 instead of 0, which makes the
        // answer false.
        assertFalse(PartyStateRules.canChangeDevice(true, true, 3, 3, 1, 1, false))
        // The fourth argument, 4, differs from the third, 3.
        assertFalse(PartyStateRules.canChangeDevice(true, true, 3, 4, 0, 1, true))
        assertFalse(PartyStateRules.canChangeDevice(true, true, 3, 3, 0, 2, true))
        assertFalse(PartyStateRules.acceptApplyResponse(false, 1, 2, PartySession.Apply.Submitting))
        assertFalse(PartyStateRules.showApplyEntry(false, false, true, PartySession.Apply.Pending))
    }

    @Test
    fun anApplicationWaitsForTheRoomAndTheUsersOwnProfile() {
        // Readiness is bound to user 7. A profile answer for user 8 does not count, and only the
        // room result together with user 7's own profile makes canApply true.
        val readiness = PartyApplicationReadiness(7)
        readiness.roomResult(7, true)
        readiness.profileResult(7, 8, null, "ACTOR")
        assertFalse(readiness.canApply(7, false, 0))
        readiness.profileResult(7, 7, null, "ACTOR")
        assertTrue(readiness.canApply(7, false, 0))
        // another account invalidates it for good
        assertFalse(readiness.canApply(9, false, 0))
        assertFalse(readiness.canApply(7, false, 0))
        // After invalidation, a late profile result is refused and reports false.
        assertFalse(readiness.profileResult(7, 7, null, "ACTOR"))
    }

    /**
     * The nickname is always u<uid>, so name() results can be checked against it.
     */
    private fun seat(uid: Long, index: Int, timestamp: Long, identity: Any?) =
        json("uid" to uid, "index" to index, "timestamp" to timestamp, "nickname" to "u$uid", "identity" to identity)

    @Test
    fun giftRecipientsAreOtherStreamersOnSeatsOfThisSitting() {
        val recipients = PartyGiftRecipients()
        // Of four seats, user 9 is self and is left out. User 1 is named at once, user 2 gets no
        // name, and user 3, with a null identity, waits on a lookup. The pending key's first value
        // is the uid.
        recipients.sync(listOf(seat(1, 0, 10, 3), seat(2, 1, 10, 0), seat(3, 2, 10, null), seat(9, 3, 10, 3)), self = 9)
        assertEquals("u1", recipients.name(recipients.key(seat(1, 0, 10, 3))))
        assertNull(recipients.name(recipients.key(seat(2, 1, 10, 0))))
        assertEquals(setOf(3L), recipients.pending().keys.map { it.first }.toSet())
        val (key, ticket) = recipients.pending().entries.single()
        // a lookup for an earlier sitting of the seat is dropped
        recipients.sync(listOf(seat(3, 2, 11, null)), self = 9)
        recipients.complete(key, ticket, 3, "ACTOR", "old")
        val (next, nextTicket) = recipients.pending().entries.single()
        // A "NORMAL" answer leaves the seat without a name, and no lookup remains.
        recipients.complete(next, nextTicket, 3, "NORMAL", "u3")
        assertNull(recipients.name(next))
        assertTrue(recipients.pending().isEmpty())
    }

    @Test
    fun onlyPartyCommandsReachTheCurrentReceiver() {
        val got = mutableListOf<String>()
        PartyCommands.receiver = { got.add(it) }
        // The second argument names the action. room.cmd is not a party action, so it is refused,
        // as is a payload that is not JSON.
        assertFalse(PartyCommands.deliver("""{"action":"room.shut_up"}""", "room.cmd"))
        assertFalse(PartyCommands.deliver("not json", "funny_room.room_on"))
        // The payload is wrapped as data under the given action, which gives
        // {"action":"funny_room.room_on","data":{"room_id":1}}.
        assertTrue(PartyCommands.deliver("""{"room_id":1}""", "funny_room.room_on"))
        shadowOf(Looper.getMainLooper()).idle()
        // Delivered, so the call returns true. The receiver is swapped before the looper runs, and
        // got stays at one entry: the queued command reaches neither the old receiver nor the new
        // one.
        val stale = PartyCommands.deliver("""{"action":"funny_room.room_off","data":{}}""")
        PartyCommands.receiver = { got.add("late:$it") }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(stale)
        assertEquals(1, got.size)
        assertEquals("funny_room.room_on", JSONObject(got.single()).getString("action"))
        assertEquals(1, JSONObject(got.single()).getJSONObject("data").getInt("room_id"))
    }
}
