/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversationlist.model.BaseUiConversation: a
 * conversation as a row of the kit's conversation list shows it.
 */
package io.rong.imkit.conversationlist.model;

import android.text.Spannable;

import io.rong.imlib.model.Conversation;

public class BaseUiConversation {
    public Conversation mCore;
    public Spannable mConversationContent;

    public BaseUiConversation(Conversation conversation, Spannable content) {
        mCore = conversation;
        mConversationContent = content;
    }
}
