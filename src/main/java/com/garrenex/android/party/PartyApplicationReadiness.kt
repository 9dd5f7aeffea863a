/*
 * Gates a party application on both the room and the current user's profile being confirmed, all
 * tied to one fixed user id. Every call checks the login id first. A mismatch or a non-positive
 * user id invalidates the instance and clears its state, so later results are ignored and canApply
 * stays false.
 */
package com.garrenex.android.party

/**
 * Allows an application only after both the room and the current user's profile were confirmed.
 */
class PartyApplicationReadiness(private val userId: Long) {
    var roomReady = false
        private set
    var profileReady = false
        private set
    var profileOwnerId: Long? = null
        private set
    var profileIdentity: String? = null
        private set
    private var invalid = false

    fun active(loginId: Long): Boolean {
        // Invalidation is one-way: nothing resets invalid, so a login switch needs a new instance.
        if (userId <= 0L || loginId != userId) invalidate()
        return !invalid
    }

    fun invalidate() {
        invalid = true
        roomReady = false
        profileReady = false
        profileOwnerId = null
        profileIdentity = null
    }

    fun roomResult(loginId: Long, success: Boolean): Boolean {
        if (!active(loginId)) return false
        roomReady = success
        return true
    }

    fun profileResult(loginId: Long, profileId: Long?, ownerId: Long?, identity: String?): Boolean {
        if (!active(loginId)) return false
        val matches = PartyStateRules.currentProfileMatches(userId, loginId, profileId)
        profileReady = matches
        // Owner and identity are kept only for a matching profile, so a stale profile cannot feed
        // canApply.
        profileOwnerId = if (matches) ownerId else null
        profileIdentity = if (matches) identity else null
        return true
    }

    fun canApply(loginId: Long, guild: Boolean, ownerId: Long): Boolean =
        active(loginId) && roomReady && profileReady &&
            PartyStateRules.canApply(guild, profileIdentity, ownerId, profileOwnerId)
}
