/*
 * An item of the conversation list's top section; type() is its view type (1 friends title,
 * 2 friends row).
 */
package com.garrenex.android.bean

interface ConversationListTopItem {
    fun type(): Int
}
