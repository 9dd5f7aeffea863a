/*
 * Stand-in for RongCloud's io.rong.imlib.RongIMClient: the app's one connection to the IM cloud
 * (io.rong.imlib.ImCloud). It connects with a token, reports the connection status, and reads and
 * changes the connected user's conversations and messages. Results come back on the main looper.
 * Received and changed messages go on to the kit (IMCenter), expansion and block notices to the
 * listeners set here, chat room entries to RongChatRoomClient.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationStatus;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.MediaMessageContent;

public class RongIMClient implements ImCloud.Listener {
    public enum ErrorCode {
        NOT_CONNECTED(30001), PARAMETER_ERROR(33003), FILE_DOWNLOAD_FAILED(34004);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum ConnectionErrorCode {
        TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0);

        private final int value;

        DatabaseOpenStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, NETWORK_UNAVAILABLE, SUSPEND, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** Hears received messages; the result tells whether the listener handled the message. */
    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    /** Hears pin and do-not-disturb changes of conversations. */
    public interface ConversationStatusListener {
        void onStatusChanged(ConversationStatus[] status);
    }

    public interface MessageExpansionListener {
        void onMessageExpansionUpdate(Map<String, String> expansion, Message message);

        void onMessageExpansionRemove(List<String> keys, Message message);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener statusListener;
    private ImCloud.Listener kit;
    private MessageExpansionListener expansionListener;
    private IRongCoreListener.MessageBlockListener blockListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, ConnectCallback callback) {
        connect(token, -1, callback);
    }

    /** Connects as the user the token names; the time limit (seconds) does not matter here. */
    public static void connect(String token, int timeLimit, ConnectCallback callback) {
        INSTANCE.open(token, callback);
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        ImCloud.register(types.toArray(new Class<?>[0]));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void open(String token, ConnectCallback callback) {
        String user = ImCloud.userOfToken(token);
        if (user == null) {
            post(() -> {
                if (callback != null) callback.onError(ConnectionErrorCode.TOKEN_INCORRECT);
            });
            return;
        }
        if (ImCloud.clientUser() != null) close();
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        post(() -> {
            ImCloud.attach(user, this);
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(user);
            }
        });
    }

    private void close() {
        ImCloud.detach();
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        this.status = status;
        if (statusListener != null) statusListener.onChanged(status);
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** The status last reported; CONNECTED turns DISCONNECTED when the cloud has forgotten the client. */
    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED && ImCloud.clientUser() == null
                ? ConnectionStatusListener.ConnectionStatus.DISCONNECTED : status;
    }

    /**
     * Here disconnect and logout do the same thing; in RongCloud's client, a disconnected user
     * still gets push notices and logout stops them.
     */
    public void disconnect() {
        close();
    }

    public void logout() {
        close();
    }

    /** The connected IM user, or null. */
    public String getCurrentUserId() {
        return ImCloud.clientUser();
    }

    /** Local clock minus the cloud's: both are this JVM's clock. */
    public long getDeltaTime() {
        return 0;
    }

    /** Where the kit hears received and changed messages. */
    public void setKitListener(ImCloud.Listener kit) {
        this.kit = kit;
    }

    public void setMessageExpansionListener(MessageExpansionListener listener) {
        expansionListener = listener;
    }

    public void setMessageBlockListener(IRongCoreListener.MessageBlockListener listener) {
        blockListener = listener;
    }

    /** The user's conversations of these types sent before timestamp (0 = newest), newest first. */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timestamp, int count,
                                          Conversation.ConversationType... types) {
        String user = getCurrentUserId();
        if (user == null) {
            post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        List<Conversation> list = ImCloud.page(user, timestamp, count, types);
        post(() -> callback.onSuccess(list));
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        String user = getCurrentUserId();
        Conversation conversation = user == null ? null : ImCloud.conversationOf(user, type, targetId);
        post(() -> callback.onSuccess(conversation));
    }

    /** Up to count kept messages older than oldestMessageId (0 or less = the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        String user = getCurrentUserId();
        if (user == null) {
            post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        List<Message> list = ImCloud.history(user, type, targetId, oldestMessageId, 0, count);
        post(() -> callback.onSuccess(list));
    }

    public void getMessageByUid(String uId, ResultCallback<Message> callback) {
        String user = getCurrentUserId();
        Message message = user == null ? null : ImCloud.byUid(user, uId);
        post(() -> {
            if (message == null) callback.onError(ErrorCode.PARAMETER_ERROR);
            else callback.onSuccess(message);
        });
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        String user = getCurrentUserId();
        Message message = user == null ? null : ImCloud.setExtra(user, messageId, extra);
        post(() -> {
            if (message == null) callback.onError(ErrorCode.PARAMETER_ERROR);
            else callback.onSuccess(true);
        });
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        String user = getCurrentUserId();
        String draft = user == null ? null : ImCloud.draft(user, type, targetId);
        post(() -> callback.onSuccess(draft));
    }

    /** Zeroes the unread count; for a private chat the other side hears a read receipt. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        String user = getCurrentUserId();
        if (user != null) ImCloud.markRead(user, type, targetId);
        post(() -> {
            if (callback == null) return;
            if (user == null) callback.onError(ErrorCode.NOT_CONNECTED);
            else callback.onSuccess(true);
        });
    }

    /** Fetches a media message's file (off the main thread) and sets its local path. */
    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        if (!(message.getContent() instanceof MediaMessageContent)) {
            post(() -> {
                if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            });
            return;
        }
        MediaMessageContent content = (MediaMessageContent) message.getContent();
        new Thread(() -> {
            try {
                ImCloud.download(content);
                post(() -> {
                    if (callback != null) {
                        // Progress is reported only once, at 100, just before success; RongCloud's
                        // client reports progress in steps while the file downloads.
                        callback.onProgress(message, 100);
                        callback.onSuccess(message);
                    }
                });
            } catch (Exception e) {
                post(() -> {
                    if (callback != null) callback.onError(message, ErrorCode.FILE_DOWNLOAD_FAILED);
                });
            }
        }, "im-download").start();
    }

    @Override
    public void onReceived(Message message, int left, boolean offline) {
        if (kit != null) kit.onReceived(message, left, offline);
    }

    @Override
    public void onChanged(Message message) {
        if (kit != null) kit.onChanged(message);
    }

    @Override
    public void onExpansionUpdate(Message message, Map<String, String> expansion) {
        if (expansionListener != null) expansionListener.onMessageExpansionUpdate(expansion, message);
        if (kit != null) kit.onExpansionUpdate(message, expansion);
    }

    @Override
    public void onBlocked(BlockedMessageInfo info) {
        if (blockListener != null) blockListener.onMessageBlock(info);
    }

    @Override
    public void onChatRoomEntries(String roomId, Map<String, String> entries, boolean removed) {
        RongChatRoomClient.getInstance().onEntries(roomId, entries, removed);
    }
}
