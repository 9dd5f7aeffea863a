/*
 * Stand-in for RongCloud IMKit's
 * io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider: the base of the kit's
 * own chat row providers, whose row holder carries the holder of the message content inside it.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.view.View;

import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageItemProvider<T extends MessageContent> implements IMessageProvider<T> {
    public static class MessageViewHolder extends ViewHolder {
        private final ViewHolder messageContentViewHolder;

        public MessageViewHolder(Context context, View itemView, ViewHolder messageContentViewHolder) {
            super(context, itemView);
            this.messageContentViewHolder = messageContentViewHolder;
        }

        public ViewHolder getMessageContentViewHolder() {
            return messageContentViewHolder;
        }
    }
}
