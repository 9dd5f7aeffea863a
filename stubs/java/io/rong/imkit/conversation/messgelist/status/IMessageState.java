/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.status.IMessageState: how a
 * message list in one state loads, refreshes and takes in new messages.
 */
package io.rong.imkit.conversation.messgelist.status;

import android.os.Bundle;

import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.model.UiMessage;

public interface IMessageState {
    void init(MessageViewModel vm, Bundle bundle);

    void onHistoryBarClick(MessageViewModel vm);

    void onRefresh(MessageViewModel vm);

    void onLoadMore(MessageViewModel vm);

    void onReceived(MessageViewModel vm, UiMessage message, int left, boolean hasPackage, boolean offline);

    void onNewMessageBarClick(MessageViewModel vm);

    void onNewMentionMessageBarClick(MessageViewModel vm);

    void onClearMessage(MessageViewModel vm);

    void onScrollToBottom(MessageViewModel vm);

    boolean isNormalState(MessageViewModel vm);
}
