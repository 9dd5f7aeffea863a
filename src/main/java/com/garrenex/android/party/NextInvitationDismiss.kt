/*
 * Closes an invitation dialog on a deadline measured from when it appeared, not from when this
 * coroutine starts.
 */
package com.garrenex.android.party

import android.app.Dialog
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Dismisses the invitation dialog ten seconds after [time], if it is still the shown one. */
internal class NextInvitationDismiss(private val time: Long, private val activity: PartyRoomActivity, private val dialog: Dialog) : suspend (CoroutineScope) -> Unit {
    /**
     * The wait is ten seconds minus the elapsed time, clamped at zero: a dialog shown 4000 ms ago
     * waits 6000 ms. The identity check skips a dialog that has since been replaced.
     */
    override suspend fun invoke(scope: CoroutineScope) { delay((10_000 - (SystemClock.elapsedRealtime() - time)).coerceAtLeast(0)); if (activity.invitationDialog === dialog) dialog.dismiss() }
}
