/*
 * Subclasses the Rong MessageListAdapter with no changes and passes the view provider listener
 * straight to it.
 */
package com.garrenex.android.ui.conversation.adapter

import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener

class HiMessageListAdapter(listener: IViewProviderListener<UiMessage>) :
    MessageListAdapter(listener)
