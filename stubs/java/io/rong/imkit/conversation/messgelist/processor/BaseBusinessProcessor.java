/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.processor.BaseBusinessProcessor:
 * the business rules of one conversation type's message list, carried out through its state
 * (StateContext). The base starts in the normal state.
 */
package io.rong.imkit.conversation.messgelist.processor;

import android.os.Bundle;

import io.rong.imkit.conversation.messgelist.status.NormalState;
import io.rong.imkit.conversation.messgelist.status.StateContext;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;

public class BaseBusinessProcessor {
    protected StateContext mState;

    public void init(MessageViewModel vm, Bundle savedInstanceState) {
        mState = new StateContext(1);
        mState.setCurrentState(new NormalState());
        mState.init(vm, savedInstanceState);
    }

    /** How many messages a page of history holds. */
    public int getHistoryMessageCount() {
        return 20;
    }

    public StateContext getState() {
        return mState;
    }
}
