/*
 * Drives the chat-room message list. On init it loads one page of stored history, then appends
 * live messages, skipping any whose id is already shown. Messages sent before this state was built
 * only scroll the list to the end. Newer ones may update mentions, add to the unread count, and
 * show or clear the new-message bar, depending on whether the list sits at the bottom. Clicking
 * the bars or reaching the bottom resets these counts, and several callbacks are left empty.
 */
package com.garrenex.android.im.chatroom;

import android.os.Bundle;

import io.rong.imkit.conversation.messgelist.status.IMessageState;
import io.rong.imkit.conversation.messgelist.status.MessageProcessor;
import io.rong.imkit.conversation.messgelist.status.StateContext;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.event.uievent.ScrollEvent;
import io.rong.imkit.event.uievent.ScrollToEndEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

public class HiChatroomNormalState implements IMessageState {

    private StateContext context;
    /**
     * Construction time in server-aligned milliseconds, computed as the local clock minus the
     * client's delta time. onReceived compares each message's sent time with it to tell earlier
     * messages from live ones.
     */
    private final long initTime = System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime();

    public HiChatroomNormalState(StateContext context) {
        this.context = context;
    }

    @Override
    public void init(MessageViewModel vm, Bundle b) {
        RongIMClient.getInstance().getHistoryMessages(vm.getCurConversationType(), vm.getCurTargetId(), 0, 100,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // Null or empty results and errors leave the list unchanged.
                        if (messages != null && messages.size() > 0) {
                            vm.onGetHistoryMessage(messages);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
    }

    @Override
    public void onHistoryBarClick(MessageViewModel vm) {

    }

    @Override
    public void onRefresh(MessageViewModel vm) {
        MessageProcessor.getLocalMessage(vm);
    }

    @Override
    public void onLoadMore(MessageViewModel vm) {

    }


    @Override
    public void onReceived(MessageViewModel vm, UiMessage msg, int left, boolean hasPackage, boolean offline) {
        // Skip messages that are already in the list
        for (UiMessage message : vm.getUiMessages()) {
            if (message.getMessageId() == msg.getMessageId()) {
                return;
            }
        }
        // The message is appended at the end without sorting, then the whole list is refreshed.
        vm.getUiMessages().add(msg);
        vm.refreshAllMessage(false);
        Message message = msg.getMessage();
        if (message != null) {
            // Example: if this state was built at 1000 and a message was sent at 900, the list
            // only scrolls to the end; a message sent at 1100 goes through mention and unread
            // handling.
            if (message.getSentTime() < initTime) {
                vm.executePostPageEvent(new ScrollToEndEvent());
            } else {
                vm.updateMentionMessage(message);
                // The unread count grows only when the user has scrolled up and the view model
                // does not filter this message out of the bar.
                if (!vm.isScrollToBottom() && !vm.filterMessageToHideNewMessageBar(msg)) {
                    vm.addUnreadNewMessage(msg);
                }
                if (vm.isScrollToBottom()) {
                    vm.executePostPageEvent(new ScrollToEndEvent());
                } else {
                    vm.processNewMessageUnread(false);
                }
            }
        }
    }

    @Override
    public void onNewMessageBarClick(MessageViewModel vm) {
        vm.cleanUnreadNewCount();
        vm.executePageEvent(new ScrollToEndEvent());
    }

    @Override
    public void onNewMentionMessageBarClick(MessageViewModel vm) {
        List<Message> messages = vm.getNewUnReadMentionMessages();
        if (messages.isEmpty()) {
            vm.updateNewMentionMessageUnreadBar();
        } else {
            int index = vm.findPositionByMessageId(messages.get(0).getMessageId());
            // A negative index means the mention is not in the loaded list, so no scroll happens,
            // but the bar is still hidden.
            if (index >= 0) {
                vm.executePageEvent(new ScrollEvent(index));
            }
            vm.hideNewMentionMessageBar();
        }
    }

    @Override
    public void onClearMessage(MessageViewModel vm) {

    }


    @Override
    public void onScrollToBottom(MessageViewModel vm) {
        vm.cleanUnreadNewCount();
        vm.processNewMessageUnread(true);
    }


    @Override
    public boolean isNormalState(MessageViewModel vm) {
        return false;
    }
}
