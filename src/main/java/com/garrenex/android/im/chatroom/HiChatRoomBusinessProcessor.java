/*
 * Sets up the chat-room message list by giving it a StateContext whose current state is
 * HiChatroomNormalState, and reports a history message count of zero.
 */
package com.garrenex.android.im.chatroom;

import android.os.Bundle;

import io.rong.imkit.conversation.messgelist.processor.BaseBusinessProcessor;
import io.rong.imkit.conversation.messgelist.status.StateContext;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;

public class HiChatRoomBusinessProcessor extends BaseBusinessProcessor {
    private static final String TAG = "ChatRoomBusinessProcess";

    @Override
    public void init(MessageViewModel vm, Bundle savedInstanceState) {
        mState = new StateContext(2);
        // The state is installed before mState.init so the context already has a current state
        // when it initializes.
        mState.setCurrentState(new HiChatroomNormalState(mState));
        mState.init(vm, savedInstanceState);
    }

    @Override
    public int getHistoryMessageCount() {
        return 0;
    }
}
