/*
 * What the top rows of the conversation list ask of their host: the current list type and a new
 * one, expanding or collapsing the friends, and opening or closing the notification prompt.
 */
package com.garrenex.android.im.conversationlist

interface ConversationListTopListener {
    val changeListType: ConversationListType

    fun changeListType(type: ConversationListType)

    fun expandTopFriend(expand: Boolean)

    fun permissionClose()

    fun permissionOpen()
}
