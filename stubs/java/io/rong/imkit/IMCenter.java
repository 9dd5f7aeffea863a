/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.IMCenter: the kit's centre. It sends, inserts,
 * recalls and deletes messages and changes conversations through RongIMClient and the IM cloud
 * (io.rong.imlib.ImCloud), runs the app's MessageInterceptor, and tells the app's receive
 * listeners, the kit's open message lists (MessageEventListener) and the conversation lists
 * (ConversationEventListener, ConversationStatusListener) what happened. Callbacks and
 * listeners run on the main looper.
 */
package io.rong.imkit;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.ImCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationStatus;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

public class IMCenter implements ImCloud.Listener {
    /** What an open message list hears about messages. */
    public interface MessageEventListener {
        void onReceived(Message message);

        /** A message was kept locally (inserted, or attached before sending). */
        void onAdded(Message message);

        /** A kept message changed: sent, failed, recalled, read, expanded. */
        void onChanged(Message message);

        void onDeleted(Conversation.ConversationType type, String targetId, List<Message> messages);

        /** The conversation's messages up to this time (0 = all) are gone. */
        void onHistoryCleared(Conversation.ConversationType type, String targetId, long upTo);
    }

    /** What a conversation list hears about conversations. */
    public interface ConversationEventListener {
        void onConversationRemoved(Conversation.ConversationType type, String targetId);

        void onClearConversations(Conversation.ConversationType[] types);

        void onClearedUnreadStatus(Conversation.ConversationType type, String targetId);
    }

    private static final IMCenter INSTANCE = new IMCenter();

    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<RongIMClient.ConnectCallback> connectListeners = new CopyOnWriteArrayList<>();
    private final List<MessageEventListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ConversationEventListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<RongIMClient.ConversationStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private MessageInterceptor interceptor;
    private Application application;
    private boolean attachUserInfo;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    static void init(Application application) {
        INSTANCE.application = application;
        ImCloud.setContext(application);
        RongIMClient.getInstance().setKitListener(INSTANCE);
    }

    public boolean isInitialized() {
        return application != null;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    /** Whether sent contents carry the sender's cached user info (RongUserInfoManager). */
    void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    /** Hears each connect that RongIM.connect / RongIMClient.connect makes. */
    public void addConnectStatusListener(RongIMClient.ConnectCallback listener) {
        connectListeners.add(listener);
    }

    public void addMessageEventListener(MessageEventListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageEventListener(MessageEventListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationEventListener(ConversationEventListener listener) {
        conversationListeners.add(listener);
    }

    public void removeConversationEventListener(ConversationEventListener listener) {
        conversationListeners.remove(listener);
    }

    public void addConversationStatusListener(RongIMClient.ConversationStatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeConversationStatusListener(RongIMClient.ConversationStatusListener listener) {
        statusListeners.remove(listener);
    }

    /** Connects and tells the connect listeners how it went. */
    void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, timeLimit, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                if (callback != null) callback.onSuccess(userId);
                for (RongIMClient.ConnectCallback l : connectListeners) l.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
                if (callback != null) callback.onError(code);
                for (RongIMClient.ConnectCallback l : connectListeners) l.onError(code);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                if (callback != null) callback.onDatabaseOpened(code);
                for (RongIMClient.ConnectCallback l : connectListeners) l.onDatabaseOpened(code);
            }
        });
    }

    /**
     * Sends as the connected user: the message is kept as SENDING (onAttached), then goes to the
     * cloud and turns SENT (onSuccess). Without a connection it is kept as FAILED (onError).
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) return;
        // pushContent and pushData are ignored in this stub, while the real IMKit uses them as the
        // push notification text and payload for a recipient who is offline.
        String user = RongIMClient.getInstance().getCurrentUserId();
        message.setMessageDirection(Message.MessageDirection.SEND);
        if (user == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            post(() -> {
                if (callback != null) callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED);
            });
            return;
        }
        message.setSenderUserId(user);
        message.setSentStatus(Message.SentStatus.SENDING);
        if (attachUserInfo && message.getContent().getUserInfo() == null) {
            message.getContent().setUserInfo(RongUserInfoManager.getInstance().getUserInfo(user));
        }
        if (message.getMessageId() == 0 && ImCloud.kept(message.getContent())) ImCloud.insert(user, message);
        if (message.getMessageId() != 0) {
            for (MessageEventListener l : messageListeners) l.onAdded(message);
        }
        if (callback != null) callback.onAttached(message);
        sendKept(message, callback);
    }

    /** Sends a message already kept as the connected user's (inserted as SENDING before). */
    public void sendKept(Message message, IRongCallback.ISendMessageCallback callback) {
        post(() -> {
            String user = RongIMClient.getInstance().getCurrentUserId();
            if (user == null) {
                message.setSentStatus(Message.SentStatus.FAILED);
                for (MessageEventListener l : messageListeners) l.onChanged(message);
                if (callback != null) callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED);
                return;
            }
            ImCloud.send(user, message);
            for (MessageEventListener l : messageListeners) l.onChanged(message);
            if (interceptor != null) interceptor.interceptOnSentMessage(message);
            if (callback != null) callback.onSuccess(message);
        });
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        insertIncomingMessage(type, targetId, senderId, receivedStatus, content, 0, callback);
    }

    /** Keeps a received message locally (sentTime 0 = now); no one else hears of it. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        if (interceptor != null && interceptor.interceptOnInsertIncomingMessage(type, targetId, senderId,
                receivedStatus, content, sentTime)) return;
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(receivedStatus);
        message.setSentTime(sentTime);
        insert(message, callback);
    }

    /** Keeps a sent message locally (sentTime 0 = now); no one else hears of it. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                      Message.SentStatus sentStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        if (interceptor != null && interceptor.interceptOnInsertOutgoingMessage(type, targetId, sentStatus,
                content, sentTime)) return;
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        message.setSentTime(sentTime);
        insert(message, callback);
    }

    private void insert(Message message, RongIMClient.ResultCallback<Message> callback) {
        String user = RongIMClient.getInstance().getCurrentUserId();
        post(() -> {
            if (user == null) {
                if (callback != null) callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
                return;
            }
            ImCloud.insert(user, message);
            for (MessageEventListener l : messageListeners) l.onAdded(message);
            if (callback != null) callback.onSuccess(message);
        });
    }

    /** Recalls a message the connected user sent; both sides' copies become recall notices. */
    public void recallMessage(Message message, String pushContent,
                              RongIMClient.ResultCallback<RecallNotificationMessage> callback) {
        // pushContent is ignored in this stub, while the real IMKit uses it as the push text of
        // the recall.
        String user = RongIMClient.getInstance().getCurrentUserId();
        post(() -> {
            if (user == null || !user.equals(message.getSenderUserId())) {
                if (callback != null) callback.onError(user == null ? RongIMClient.ErrorCode.NOT_CONNECTED
                        : RongIMClient.ErrorCode.PARAMETER_ERROR);
                return;
            }
            RecallNotificationMessage notice = ImCloud.recall(user, message);
            for (MessageEventListener l : messageListeners) l.onChanged(message);
            if (callback != null) callback.onSuccess(notice);
        });
    }

    /** Deletes messages from the connected user's store. */
    public void deleteMessages(Conversation.ConversationType type, String targetId, Message[] messages,
                               RongIMClient.OperationCallback callback) {
        String user = RongIMClient.getInstance().getCurrentUserId();
        post(() -> {
            if (user == null) {
                if (callback != null) callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
                return;
            }
            List<Message> list = java.util.Arrays.asList(messages);
            ImCloud.delete(user, list);
            for (MessageEventListener l : messageListeners) l.onDeleted(type, targetId, list);
            if (callback != null) callback.onSuccess();
        });
    }

    /** Deletes a conversation's messages up to recordTime (0 = all); the remote flag changes nothing here. */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                     boolean cleanRemote, RongIMClient.OperationCallback callback) {
        String user = RongIMClient.getInstance().getCurrentUserId();
        post(() -> {
            if (user == null) {
                if (callback != null) callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
                return;
            }
            ImCloud.clean(user, type, targetId, recordTime);
            for (MessageEventListener l : messageListeners) l.onHistoryCleared(type, targetId, recordTime);
            if (callback != null) callback.onSuccess();
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        String user = RongIMClient.getInstance().getCurrentUserId();
        result(callback, () -> {
            boolean removed = user != null && ImCloud.removeConversation(user, type, targetId);
            if (removed) for (ConversationEventListener l : conversationListeners) l.onConversationRemoved(type, targetId);
            return removed;
        });
    }

    /** Removes the conversations of these types from the list; their messages stay. */
    public void clearConversations(RongIMClient.ResultCallback<Boolean> callback,
                                   Conversation.ConversationType... types) {
        String user = RongIMClient.getInstance().getCurrentUserId();
        result(callback, () -> {
            if (user == null) return false;
            ImCloud.clearConversations(user, types);
            for (ConversationEventListener l : conversationListeners) l.onClearConversations(types);
            return true;
        });
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
                                     boolean needCreate, RongIMClient.ResultCallback<Boolean> callback) {
        String user = RongIMClient.getInstance().getCurrentUserId();
        result(callback, () -> {
            if (user == null || !ImCloud.setTop(user, type, targetId, top, needCreate)) return false;
            Map<String, String> status = Collections.singletonMap("2", top ? "1" : "0");
            ConversationStatus[] changed = {new ConversationStatus(type, targetId, status)};
            for (RongIMClient.ConversationStatusListener l : statusListeners) l.onStatusChanged(changed);
            return true;
        });
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        String user = RongIMClient.getInstance().getCurrentUserId();
        result(callback, () -> {
            if (user != null) ImCloud.setDraft(user, type, targetId, content);
            return user != null;
        });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
        post(() -> {
            for (ConversationEventListener l : conversationListeners) l.onClearedUnreadStatus(type, targetId);
        });
    }

    /** Marks the conversation read up to this time, as other devices of the user would learn. */
    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                           RongIMClient.OperationCallback callback) {
        // The timestamp is ignored in this stub: the conversation's whole unread status is cleared
        // at once. The real IMKit syncs the read position up to that time to the user's other
        // devices.
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    @Override
    public void onReceived(Message message, int left, boolean offline) {
        // hasPackage is always passed as false here, both to the interceptor and to the receive
        // listeners. The real kit reports whether more message packages are still to arrive.
        if (interceptor != null && interceptor.interceptReceivedMessage(message, left, false, offline)) return;
        for (MessageEventListener l : messageListeners) l.onReceived(message);
        for (RongIMClient.OnReceiveMessageWrapperListener l : receiveListeners) l.onReceived(message, left, false, offline);
    }

    @Override
    public void onChanged(Message message) {
        for (MessageEventListener l : messageListeners) l.onChanged(message);
    }

    @Override
    public void onExpansionUpdate(Message message, Map<String, String> expansion) {
        onChanged(message);
    }

    @Override
    public void onBlocked(BlockedMessageInfo info) {
    }

    @Override
    public void onChatRoomEntries(String roomId, Map<String, String> entries, boolean removed) {
    }

    private interface Result {
        boolean get();
    }

    private static void result(RongIMClient.ResultCallback<Boolean> callback, Result work) {
        post(() -> {
            // In this stub, any failure reaches the callback as PARAMETER_ERROR, even when no user
            // is connected. The real kit reports the actual cause.
            boolean ok = work.get();
            if (callback == null) return;
            if (ok) callback.onSuccess(true);
            else callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
