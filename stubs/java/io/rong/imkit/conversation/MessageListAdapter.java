/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.MessageListAdapter: the chat list's
 * adapter, whose rows come from the message providers set in RongConfigCenter's conversation
 * settings. Each new list redraws the rows.
 */
package io.rong.imkit.conversation;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.IViewProviderListener;

public class MessageListAdapter extends BaseAdapter<UiMessage> {
    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        super(listener, RongConfigCenter.conversationConfig().getMessageListProvider());
    }

    @Override
    public void setDataCollection(List<UiMessage> data) {
        super.setDataCollection(data == null ? null : new ArrayList<>(data));
        notifyDataSetChanged();
        for (UiMessage m : mDataList) m.setChange(false);
    }
}
