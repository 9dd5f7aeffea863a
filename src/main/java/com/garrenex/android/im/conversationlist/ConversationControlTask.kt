/*
 * Marker interface with no members, implemented by every conversation task class in this package.
 */
package com.garrenex.android.im.conversationlist

interface ConversationControlTask {
}
