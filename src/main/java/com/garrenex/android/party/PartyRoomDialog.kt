/*
 * A Dialog that sets its window's position each time it starts. Bottom dialogs sit at the screen
 * bottom with full width and the AnimationDialog animations, while the others are centred and
 * sized to their content.
 */
package com.garrenex.android.party

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.garrenex.android.R

class PartyRoomDialog(
    activity: PartyRoomActivity,
    private val bottom: Boolean
) : Dialog(activity, R.style.HC_DialogFragment) {

    override fun onStart() {
        super.onStart()
        val window = window
        window?.apply {
            setGravity(
                if (bottom) {
                    Gravity.BOTTOM
                } else {
                    Gravity.CENTER
                }
            )
            if (bottom) {
                setWindowAnimations(R.style.AnimationDialog)
                setLayout(MATCH_PARENT, WRAP_CONTENT)
            } else {
                setLayout(WRAP_CONTENT, WRAP_CONTENT)
            }
        }
    }

}
