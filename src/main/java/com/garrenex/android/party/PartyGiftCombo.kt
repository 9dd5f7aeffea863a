/*
 * Runs the repeat-send (combo) button for room gifts. start snapshots a Send as the active combo
 * and sends it once. Each later combo click resends that same snapshot through session.work.
 * onGift shows the button only when the server echo of that gift arrives. The field last acts as
 * the identity token: every step compares it by reference, so stop, which clears it, makes any
 * in-flight send skip its follow-up work. busy allows one request at a time, and release should be
 * called when the host goes away.
 */
package com.garrenex.android.party

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.garrenex.android.R
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.view.widget.combo.ComboClickView
import java.util.concurrent.CancellationException
import org.json.JSONObject

class PartyGiftCombo(
    private val activity: PartyRoomActivity,
    private val session: PartySession,
) {
    /**
     * Immutable snapshot of one combo; roomId is the socket id taken at start, so a later room
     * change makes valid reject it.
     */
    data class Send(
        val gift: JSONObject,
        val quantity: Int,
        val bag: Boolean,
        val receiver: Triple<Long, Int, Long>,
        val roomId: Long,
        val category: String?,
    )

    val view = ComboClickView(activity).also { it.visibility = View.GONE }
    private val button = view.findViewById<View>(R.id.layoutComboView)
    /**
     * Posted after a send while the button is still hidden, so the combo ends if no echo arrives.
     */
    private val expire = Runnable { stop() }
    private var last: Send? = null
    var busy = false
        private set
    /**
     * captured marks a gesture that began on the visible button; cancelled means the button
     * already got a cancel for it and receives nothing more.
     */
    private var captured = false
    private var cancelled = false

    init {
        view.addListener(object : ComboClickView.OnComboViewListener {
            override fun onComboClick(isLongClick: Boolean) {
                val value = last ?: return
                // Clicks while hidden or during a request are dropped, not queued.
                if (!view.isShown || busy) return
                if (!valid(value)) {
                    stop()
                    return
                }
                view.clickComboAnimation()
                session.work { send(value) }
            }

            override fun onComboStop() {
                stop()
            }
        })
    }

    /**
     * Rejects a closed or unsendable session, a changed room, or a receiver who is the current
     * user or holds no seat. The seat's identity must be null, 3 or 4, and PartyStateRules makes
     * the final uid, seat index and timestamp match.
     */
    private fun valid(value: Send): Boolean {
        if (session.closed || !session.open || !session.canSendGift || session.socketId != value.roomId || value.receiver.first == session.userId) return false
        val seat = session.seats().firstOrNull { uid(it) == value.receiver.first } ?: return false
        if (!seat.isNull("identity") && seat.opt("identity") != 3 && seat.opt("identity") != 4) return false
        return PartyStateRules.giftRecipientValid(value.receiver, Triple(uid(seat), seatIndex(seat), seat.optLong("timestamp")))
    }

    fun refresh() {
        val value = last ?: return
        if (!valid(value)) stop()
    }

    suspend fun start(
        gift: JSONObject,
        quantity: Int,
        bag: Boolean,
        receiver: Triple<Long, Int, Long>,
        category: String?,
    ): Boolean {
        if (busy) return false
        stop()
        // The gift JSON is copied through its string form, so the bag count lowered after a send
        // leaves the caller's object unchanged.
        val value = Send(JSONObject(gift.toString()), quantity, bag, receiver, session.socketId, category)
        last = value
        return send(value)
    }

    suspend fun send(value: Send): Boolean {
        // Reference equality means a Send that was replaced or cleared by stop is never sent.
        if (busy || last !== value) return false
        if (!valid(value)) {
            stop()
            return false
        }
        busy = true
        return try {
            // A failed check throws IllegalStateException with a user-facing message, and the
            // catch below stops the combo and rethrows it. For example, price 10 and quantity 3
            // need a balance of at least 30; a missing finance record counts as 0.
            check(!value.bag || value.gift.optLong("number") >= value.quantity) { "背包礼物不足" }
            check(value.bag || value.gift.optLong("price") * value.quantity <= (TFLoginInfoManager.getFinance()?.balance ?: 0L)) { "余额不足，请在钱包充值" }
            if (value.category == "真爱团") {
                val info = session.repo.request("GET", "/api/v1/room/other-user-info/${value.roomId}/${session.userId}") as JSONObject
                check(info.optJSONObject("fans_info") != null) { "真爱团专属礼物，赠送前请先加入房主真爱团" }
            }
            // The requests above suspend, so the combo may have been stopped or become invalid
            // meanwhile.
            if (last !== value || !valid(value)) {
                if (last === value) stop()
                return false
            }
            session.repo.request(
                "POST",
                "/api/v1/gift/send-gift/ROOM/${value.gift.optLong("id")}/${value.quantity}",
                form = mapOf(
                    "target" to "SINGLE_USER",
                    "user_ids" to value.receiver.first.toString(),
                    "room_id" to value.roomId.toString(),
                    "send_by_bag" to value.bag.toString(),
                )
            )
            // Keeps the local bag count in step, never below zero, for the next click's check.
            if (value.bag) value.gift.put("number", (value.gift.optLong("number") - value.quantity).coerceAtLeast(0L))
            TFLoginInfoManager.getInstance().getUserInfo { }
            if (last === value) {
                if (!valid(value)) {
                    stop()
                } else if (view.visibility != View.VISIBLE) {
                    // Stop the combo unless the gift echo shows it within 3 seconds
                    view.removeCallbacks(expire)
                    view.postDelayed(expire, 3000)
                }
            }
            true
        } catch (error: CancellationException) {
            if (last === value) stop()
            throw error
        } catch (error: Exception) {
            if (last === value) stop()
            throw error
        } finally {
            busy = false
        }
    }

    fun onGift(data: JSONObject) {
        val value = last ?: return
        if (!valid(value)) return stop()
        // Only an echo of this user's own send of the same gift to the same single receiver in the
        // same room shows the button.
        if (data.optLong("room_id") != value.roomId || data.optJSONObject("from")?.optLong("id") != session.userId) return
        if (data.optJSONObject("gift")?.optLong("id") != value.gift.optLong("id") || data.optString("target") != "SINGLE_USER" || data.optJSONObject("to")?.optLong("id") != value.receiver.first) return
        with(view) {
            removeCallbacks(expire)
            setGiftCount(value.quantity)
            visibility = View.VISIBLE
            bringToFront()
            startComboAnimation()
        }
    }

    fun dispatchTouchEvent(event: MotionEvent, source: FrameLayout): Boolean {
        // Event coordinates are relative to source, so they are shifted to screen space to compare
        // with the button's global rect.
        val origin = IntArray(2).also(source::getLocationOnScreen)
        val x = event.x + origin[0]
        val y = event.y + origin[1]
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val rect = Rect()
            // Capture is decided only on ACTION_DOWN and then holds for the whole gesture.
            captured = view.isShown && button.getGlobalVisibleRect(rect) && rect.contains(x.toInt(), y.toInt())
            cancelled = false
        }
        if (!captured) return false
        if (!cancelled) {
            // Forward the gesture to the combo button in its own coordinates
            val buttonOrigin = IntArray(2).also(button::getLocationOnScreen)
            val copy = MotionEvent.obtain(event).apply {
                offsetLocation(origin[0] - buttonOrigin[0].toFloat(), origin[1] - buttonOrigin[1].toFloat())
            }
            val slop = ViewConfiguration.get(activity).scaledTouchSlop
            val outside = copy.x < -slop || copy.y < -slop || copy.x >= button.width + slop || copy.y >= button.height + slop
            // Moving beyond the touch slop, or the combo being hidden, turns this event into a
            // cancel; later events are swallowed but not forwarded.
            if (!view.isShown || event.actionMasked == MotionEvent.ACTION_MOVE && outside) {
                copy.action = MotionEvent.ACTION_CANCEL
                cancelled = true
            }
            try {
                button.dispatchTouchEvent(copy)
            } finally {
                copy.recycle()
            }
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) captured = false
        // Every captured event is consumed, so the host does not handle it as well.
        return true
    }

    fun stop() {
        last = null
        view.removeCallbacks(expire)
        // A gesture still being forwarded gets a synthetic cancel, so the button does not stay
        // pressed after the combo ends.
        if (captured && !cancelled) {
            cancelled = true
            val timestamp = SystemClock.uptimeMillis()
            val cancel = MotionEvent.obtain(timestamp, timestamp, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
            try {
                button.dispatchTouchEvent(cancel)
            } finally {
                cancel.recycle()
            }
        }
        view.stopComboAnimation()
        view.visibility = View.GONE
    }

    fun release() {
        stop()
        view.removeListener()
    }
}
