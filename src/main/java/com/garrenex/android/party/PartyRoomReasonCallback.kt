/*
 * The callback that takes the reason typed for a room tool: it is the switch action of the same
 * flag index, which sends the reason with the switch.
 */
package com.garrenex.android.party

internal typealias PartyRoomReasonCallback = SwitchAction
