/*
 * Base for room messages: holds an action string through getsAction/setsAction and offers hooks
 * for handling, span text and UI wrapping, each with a neutral default that subclasses may
 * override.
 */
package com.garrenex.android.roommsg

import android.text.SpannableStringBuilder
import android.widget.TextView

import java.io.IOException
import java.io.Serializable

import unnamed.UiRoomMessage

sealed class BaseRoomMessage(protected var action: String? = null) : Serializable {

    open fun getsAction(): String? {
        return action
    }

    open fun setsAction(action: String) {
        this.action = action
    }

    open fun onHandle(): Boolean {
        return false
    }

    @Throws(IOException::class)
    open fun toSpanString(view: TextView? = null): SpannableStringBuilder {
        return SpannableStringBuilder()
    }

    open fun toUiMessage(): UiRoomMessage {
        // Every subclass that doesn't override this is wrapped with the same code, NOTIFY.
        return UiRoomMessage(UiRoomMessage.NOTIFY, this)
    }
}
