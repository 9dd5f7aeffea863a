/*
 * Which conversations the list shows: all of them, intimate friends only, unread ones only, or
 * those the user has chatted with.
 */
package com.garrenex.android.im.conversationlist

enum class ConversationListType {
    ALL,
    INTIMATE,
    UNREAD,
    CHATTED
}
