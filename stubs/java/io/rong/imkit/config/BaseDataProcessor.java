/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.config.BaseDataProcessor: which conversation types
 * a conversation list shows.
 */
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

public abstract class BaseDataProcessor<T> {
    public Conversation.ConversationType[] supportedTypes() {
        return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM};
    }
}
