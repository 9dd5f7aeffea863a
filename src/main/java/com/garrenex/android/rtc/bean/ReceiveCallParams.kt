/*
 * Receive-call parameters that add a call id and can serialize to a request body.
 */
package com.garrenex.android.rtc.bean

import com.garrenex.android.framework.utils.toRequestBody
import okhttp3.RequestBody

class ReceiveCallParams(
    callBusinessType: Int,
    callMediaType: Int,
    targetId: Long,
    val callId: String?
) : CallStartParams(callBusinessType, callMediaType, targetId) {

    /**
     * The receive flag is true only when the business type is INVITE_CALL_RECEIVE_1V1, and callId
     * may be sent as null.
     */
    fun toRequestBody(): RequestBody {
        return mapOf(
            "receive" to (callBusinessType == CallBusinessType.INVITE_CALL_RECEIVE_1V1),
            "callId" to callId
        ).toRequestBody()
    }
}
