/*
 * Pure predicates for a party room: each takes room, user and seat state already read by the
 * caller and returns whether something is allowed, shown or accepted, keeping no state of its own.
 */
package com.garrenex.android.party

object PartyStateRules {
    /**
     * Room ids are compared as doubles, so an Int, Long or Double id equal to businessId matches;
     * a non-number or null id passes only when fromRoomSocket is true.
     */
    fun forwardRawMessage(
        fromRoomSocket: Boolean,
        roomId: Any?,
        businessId: Long,
    ) = fromRoomSocket || (roomId as? Number)?.toDouble() == businessId.toDouble()

    fun canChangeDevice(
        active: Boolean,
        open: Boolean,
        mineIndex: Int?,
        index: Int,
        type: Int,
        value: Int,
        video: Boolean,
    ) = active &&
        open &&
        index >= 0 &&
        mineIndex != null &&
        mineIndex == index &&
        value in 0..1 &&
        (type == 0 || type == 1 && video)

    /**
     * The if takes the rest of the line: in guild rooms only listedHost counts, otherwise
     * seatedHost or labeledHost does.
     */
    fun manager(
        guild: Boolean,
        identity: Int,
        owner: Boolean,
        listedHost: Boolean,
        seatedHost: Boolean,
        labeledHost: Boolean,
    ) = identity == 1 || identity == 2 || identity == 5 || owner ||
        if (guild) listedHost else seatedHost || labeledHost

    fun canApply(
        guild: Boolean,
        profileIdentity: String?,
        ownerId: Long,
        profileOwnerId: Long?,
    ) = profileIdentity in listOf("ACTOR", "GUILD_PEOPLE") &&
        (!guild || ownerId > 0 && profileOwnerId != null && ownerId == profileOwnerId)

    fun currentProfileMatches(
        userId: Long,
        loginId: Long,
        profileId: Long?,
    ) = userId > 0 && loginId == userId && profileId == userId

    fun showApplyEntry(
        manager: Boolean,
        onSeat: Boolean,
        eligible: Boolean,
        state: PartySession.Apply,
    ) = !manager && !onSeat && eligible && state == PartySession.Apply.Idle

    fun giftRecipientValid(
        selected: Triple<Long, Int, Long>?,
        current: Triple<Long, Int, Long>?,
    ) = selected != null && selected.first > 0 && selected == current

    /**
     * Example: (2, 5) then (2, 7) with generation 3 gives 4; equal pairs, including both null,
     * keep 3.
     */
    fun nextSeatGeneration(
        previous: Pair<Int, Long>?,
        current: Pair<Int, Long>?,
        generation: Long,
    ) = if (previous == current) generation else generation + 1L

    /**
     * True only for the latest request while still Submitting, so replies to an older request or
     * after closing are refused.
     */
    fun acceptApplyResponse(
        closed: Boolean,
        requestVersion: Long,
        currentVersion: Long,
        state: PartySession.Apply,
    ) = !closed && requestVersion == currentVersion && state == PartySession.Apply.Submitting

    fun applicationBadge(manager: Boolean, count: Int) = manager && count > 0

    fun canHost(
        guild: Boolean,
        identity: Int,
        owner: Boolean,
        listedHost: Boolean,
    ) = identity == 2 || guild && (identity == 1 || owner || listedHost)

    fun canSendGift(identity: Int, guild: Boolean, eligibleActor: Boolean) =
        identity == 0 && (!guild || !eligibleActor)

    /**
     * Only itemType 3 is hidden, and only when onlyChat is set.
     */
    fun showFeedMessage(onlyChat: Boolean, itemType: Int) = !onlyChat || itemType != 3

    fun videoEnabled(mode: Int) = mode == 1
}
