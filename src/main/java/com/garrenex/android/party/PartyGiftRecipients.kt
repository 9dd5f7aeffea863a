/*
 * Keeps per-seat lookup state keyed by uid, seat index and timestamp, so a reseat or rejoin forms
 * a new key. sync prunes keys that are no longer live and issues a ticket for each new seat.
 * pending lists ticketed seats without a name result, and complete accepts a result only for the
 * seat's current ticket, so stale lookups are dropped.
 */
package com.garrenex.android.party

import org.json.JSONObject

/**
 * Tracks pending name lookups and avatars for occupied seats other than the current user's.
 */
class PartyGiftRecipients {
    private val tickets = linkedMapOf<Triple<Long, Int, Long>, Long>()
    private val results = linkedMapOf<Triple<Long, Int, Long>, String?>()
    private val avatars = linkedMapOf<Triple<Long, Int, Long>, String>()
    private val roomIdentities = linkedSetOf<Triple<Long, Int, Long>>()
    private var sequence = 0L

    fun sync(seats: List<JSONObject>, self: Long) {
        val live = seats.filter {
            // Seats 0 to 8 and seat 100 count, while empty seats and the user's own seat are
            // excluded.
            it.uid() > 0 && it.uid() != self &&
                    (it.seatIndex() in 0..8 || it.seatIndex() == 100)
        }
        val liveKeys = live.map(::key).toSet()
        tickets.keys.retainAll(liveKeys)
        results.keys.retainAll(liveKeys)
        avatars.keys.retainAll(liveKeys)
        roomIdentities.retainAll(liveKeys)
        live.forEach {
            val key = key(it)
            if (!tickets.containsKey(key)) tickets[key] = ++sequence
            avatars[key] = it.optString("avatar")
            if (it.isNull("identity")) {
                // When a seat loses its room identity, its room-given result is cleared and a
                // fresh ticket is issued, so a lookup runs again.
                if (roomIdentities.remove(key)) {
                    results.remove(key)
                    tickets[key] = ++sequence
                }
            } else {
                roomIdentities.add(key)
                // Identity 3 or 4 gives the nickname, or the uid when the nickname is blank. Any
                // other value stores null, which still ends the lookup.
                results[key] = if (it.opt("identity") == 3 || it.opt("identity") == 4) {
                    it.optString("nickname").ifBlank { key.first.toString() }
                } else null
            }
        }
    }

    fun key(seat: JSONObject) = Triple(seat.uid(), seat.seatIndex(), seat.optLong("timestamp"))
    fun avatar(seat: Triple<Long, Int, Long>) = avatars[seat].orEmpty()
    fun pending() = tickets.filterKeys { it !in results }
    fun name(seat: Triple<Long, Int, Long>) = results[seat]

    fun complete(
        seat: Triple<Long, Int, Long>,
        ticket: Long,
        userId: Long,
        identity: String?,
        name: String
    ) {
        if (tickets[seat] != ticket || seat in results) return
        results[seat] =
            name.takeIf { userId == seat.first && (identity == "ACTOR" || identity == "GUILD_PEOPLE") }
    }
}
