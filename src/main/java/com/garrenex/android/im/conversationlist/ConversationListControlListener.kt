/*
 * Listener with a single hook that signals loading more conversations has finished.
 */
package com.garrenex.android.im.conversationlist

interface ConversationListControlListener {

    fun loadMoreEnd()
}
