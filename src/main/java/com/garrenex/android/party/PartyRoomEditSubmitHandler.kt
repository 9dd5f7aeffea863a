/*
 * Wraps submit as a dialog handler that runs it only for RIGHT_BTN and casts the value to String.
 */
package com.garrenex.android.party

import com.garrenex.android.view.dialog.HCTipsDialog

internal fun PartyRoomActivity.onEditSubmit(submit: (String) -> Unit) = { type: Int, value: Any? ->
    if (type == HCTipsDialog.RIGHT_BTN) submit(value as String)
    Unit
}
