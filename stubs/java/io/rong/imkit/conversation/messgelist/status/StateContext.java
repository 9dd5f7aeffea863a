/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.status.StateContext: holds a
 * message list's current state and hands the list's events to it.
 */
package io.rong.imkit.conversation.messgelist.status;

import android.os.Bundle;

import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;

public class StateContext {
    private final int kind;
    private IMessageState currentState;

    /** kind: which sort of list this is, as its processor counts them. */
    public StateContext(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public IMessageState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(IMessageState state) {
        currentState = state;
    }

    public void init(MessageViewModel vm, Bundle bundle) {
        currentState.init(vm, bundle);
    }
}
