/*
 * Reports a completed invitation key as present until 5000 ms after completion, and purges expired
 * entries on each contains.
 */
package com.garrenex.android.party

/**
 * Remembers completed invitation keys for five seconds.
 */
class PartyInvitationWindow {
    private val completed = linkedMapOf<String, Long>()

    fun contains(key: String, now: Long): Boolean {
        completed.entries.removeAll { now - it.value >= 5_000 }
        return completed.containsKey(key)
    }

    fun complete(key: String, now: Long) {
        completed[key] = now
    }
}
