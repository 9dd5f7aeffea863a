/*
 * Stand-in for RongCloud's io.rong.imlib.IRongCoreCallback: the core client's result callbacks.
 */
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Message;

public interface IRongCoreCallback {
    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    /** A page of messages, with null for the error when the page was read. */
    interface IGetMessageCallback {
        void onComplete(List<Message> messages, IRongCoreEnum.CoreErrorCode errorCode);
    }
}
