/*
 * Part of the RongCloud IMKit stand-in: the usual state of a chat list (private, group, system).
 * It shows the newest page of local messages, older pages on pull-down, and adds new messages at
 * the end, scrolling there when the list is at its end and counting them as new otherwise.
 */
package io.rong.imkit.conversation.messgelist.status;

import android.os.Bundle;

import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.event.Event;
import io.rong.imkit.event.uievent.ScrollToEndEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.refresh.constant.RefreshState;

public class NormalState implements IMessageState {
    @Override
    public void init(MessageViewModel vm, Bundle bundle) {
        MessageProcessor.getLocalMessage(vm);
    }

    @Override
    public void onHistoryBarClick(MessageViewModel vm) {
        MessageProcessor.getLocalMessage(vm);
    }

    @Override
    public void onRefresh(MessageViewModel vm) {
        MessageProcessor.getLocalMessage(vm);
    }

    /** Newer messages are all on screen already. */
    @Override
    public void onLoadMore(MessageViewModel vm) {
        vm.executePageEvent(new Event.RefreshEvent(RefreshState.LoadFinish));
    }

    @Override
    public void onReceived(MessageViewModel vm, UiMessage message, int left, boolean hasPackage, boolean offline) {
        if (vm.findPositionByMessageId(message.getMessageId()) >= 0) return;
        vm.getUiMessages().add(message);
        vm.refreshAllMessage(false);
        vm.updateMentionMessage(message.getMessage());
        if (vm.isScrollToBottom()) {
            vm.executePageEvent(new ScrollToEndEvent());
        } else if (!vm.filterMessageToHideNewMessageBar(message)) {
            vm.addUnreadNewMessage(message);
            vm.processNewMessageUnread(false);
        }
    }

    @Override
    public void onNewMessageBarClick(MessageViewModel vm) {
        vm.cleanUnreadNewCount();
        vm.executePageEvent(new ScrollToEndEvent());
    }

    @Override
    public void onNewMentionMessageBarClick(MessageViewModel vm) {
        vm.hideNewMentionMessageBar();
    }

    @Override
    public void onClearMessage(MessageViewModel vm) {
        vm.getUiMessages().clear();
        vm.refreshAllMessage(false);
    }

    @Override
    public void onScrollToBottom(MessageViewModel vm) {
        vm.cleanUnreadNewCount();
        vm.processNewMessageUnread(true);
    }

    @Override
    public boolean isNormalState(MessageViewModel vm) {
        return true;
    }
}
