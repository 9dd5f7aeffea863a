/*
 * Accepts a JSON command string and posts it to the current receiver on the main looper, returning
 * whether it was accepted.
 */
package com.garrenex.android.party

import android.os.Handler
import android.os.Looper
import org.json.JSONObject

/**
 * Normalizes party-room commands into one envelope and hands them to the receiver on the main thread.
 */
object PartyCommands {
    var receiver: ((String) -> Unit)? = null

    fun deliver(data: String?, name: String? = null): Boolean {
        var envelope = runCatching { JSONObject(data.orEmpty()) }.getOrNull() ?: return false
        val action = envelope.optString("action")
        // A payload without a funny_room. action is wrapped under data with name as its action
        // when name has that prefix, otherwise rejected.
        if (!action.startsWith("funny_room.")) {
            if (name != null && name.startsWith("funny_room.")) {
                envelope = json("action" to name, "data" to envelope)
            } else {
                return false
            }
        }
        // The captured receiver is compared on delivery, so a command never reaches a receiver
        // replaced after posting.
        val target = receiver
        Handler(Looper.getMainLooper()).post {
            if (receiver === target) target?.invoke(envelope.toString())
        }
        return true
    }
}
