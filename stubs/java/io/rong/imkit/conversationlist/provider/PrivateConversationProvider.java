/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversationlist.provider.PrivateConversationProvider:
 * the kit's conversation list row for a private chat: the title, the latest message's summary and
 * the unread count.
 */
package io.rong.imkit.conversationlist.provider;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;

public class PrivateConversationProvider implements IViewProvider<BaseUiConversation> {
    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return item != null && item.mCore.getConversationType() == Conversation.ConversationType.PRIVATE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stub's row is a bare TextView with the title, unread count and summary, whereas
        // IMKit's provider inflates a full conversation row layout with portrait, time and unread
        // badge.
        return new ViewHolder(parent.getContext(), new TextView(parent.getContext()));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list,
                               IViewProviderListener<BaseUiConversation> listener) {
        Conversation c = item.mCore;
        String title = c.getConversationTitle() == null ? c.getTargetId() : c.getConversationTitle();
        String unread = c.getUnreadMessageCount() > 0 ? " (" + c.getUnreadMessageCount() + ")" : "";
        ((TextView) holder.itemView).setText(title + unread + "\n" + item.mConversationContent);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onViewClick(0, item);
        });
    }
}
