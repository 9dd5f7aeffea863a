/*
 * Holds the log tag constant for the private conversation view model.
 */
package com.garrenex.android.ui.conversation.vm

private const val TAG = "PrivateConversationVM"
