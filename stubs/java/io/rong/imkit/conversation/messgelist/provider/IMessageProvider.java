/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.IMessageProvider:
 * makes the chat rows of one message type and its one-line summary for conversation lists.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T extends MessageContent> extends IViewProvider<UiMessage> {
    boolean isSummaryType(MessageContent content);

    Spannable getSummarySpannable(Context context, T content);

    boolean showSummaryWithName();
}
