/*
 * Call start parameters for a matched incoming call; it adds no fields.
 */
package com.garrenex.android.rtc.bean

class MatchReceiveCallParams(
        callBusinessType: Int,
        callMediaType: Int,
        targetId: Long
) : CallStartParams(callBusinessType, callMediaType, targetId)
