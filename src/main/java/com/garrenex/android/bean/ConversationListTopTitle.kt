/*
 * The title of the top friends: expand is null without a toggle, true when the friends are shown;
 * unread puts a dot on the toggle.
 */
package com.garrenex.android.bean

data class ConversationListTopTitle(val expand: Boolean?, val unread: Boolean) : ConversationListTopItem {
    override fun type(): Int = 1
}
