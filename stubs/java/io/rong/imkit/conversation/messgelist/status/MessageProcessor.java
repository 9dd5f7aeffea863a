/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.status.MessageProcessor:
 * loads the page of local messages older than the oldest one a list shows (the newest page when
 * it shows none) and finishes the list's refresh.
 */
package io.rong.imkit.conversation.messgelist.status;

import java.util.List;

import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.event.Event;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public final class MessageProcessor {
    private MessageProcessor() {
    }

    public static void getLocalMessage(MessageViewModel vm) {
        int oldest = vm.getUiMessages().isEmpty() ? 0 : vm.getUiMessages().get(0).getMessageId();
        RongIMClient.getInstance().getHistoryMessages(vm.getCurConversationType(), vm.getCurTargetId(), oldest,
                vm.getHistoryMessageCount(), new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages != null && !messages.isEmpty()) vm.onGetHistoryMessage(messages);
                        vm.executePageEvent(new Event.RefreshEvent(RefreshState.RefreshFinish));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        vm.executePageEvent(new Event.RefreshEvent(RefreshState.RefreshFinish));
                    }
                });
    }
}
