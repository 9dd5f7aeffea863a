/*
 * Stand-in for RongCloud's io.rong.imlib.chatroom.base.RongChatRoomClient: joins and quits chat
 * rooms of the IM cloud (io.rong.imlib.ImCloud) as the connected user, and hands the rooms' key-value
 * entries (set by the backend stand-in) to the KV listeners on the main looper.
 */
package io.rong.imlib.chatroom.base;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.ImCloud;
import io.rong.imlib.RongIMClient;

public class RongChatRoomClient {
    public interface ChatRoomAdvancedActionListener {
        void onJoining(String chatRoomId);

        void onJoined(String chatRoomId);

        void onReset(String chatRoomId);

        void onQuited(String chatRoomId);

        void onDestroyed(String chatRoomId, IRongCoreEnum.ChatRoomDestroyType type);

        void onError(String chatRoomId, IRongCoreEnum.CoreErrorCode code);
    }

    public interface KVStatusListener {
        void onChatRoomKVSync(String roomId);

        void onChatRoomKVUpdate(String roomId, Map<String, String> chatRoomKvMap);

        void onChatRoomKVRemove(String roomId, Map<String, String> chatRoomKvMap);
    }

    private static final RongChatRoomClient INSTANCE = new RongChatRoomClient();
    private static final List<ChatRoomAdvancedActionListener> actionListeners = new CopyOnWriteArrayList<>();
    private final List<KVStatusListener> kvListeners = new CopyOnWriteArrayList<>();

    public static RongChatRoomClient getInstance() {
        return INSTANCE;
    }

    public static void addChatRoomAdvanceActionListener(ChatRoomAdvancedActionListener listener) {
        actionListeners.add(listener);
    }

    public static void removeChatRoomAdvanceActionListener(ChatRoomAdvancedActionListener listener) {
        actionListeners.remove(listener);
    }

    public void addKVStatusListener(KVStatusListener listener) {
        kvListeners.add(listener);
    }

    public void removeKVStatusListener(KVStatusListener listener) {
        kvListeners.remove(listener);
    }

    /** Joins as the connected user; the room's entries follow through the KV listeners. */
    public void joinChatRoom(String roomId, int defMessageCount, IRongCoreCallback.OperationCallback callback) {
        // defMessageCount is ignored, so the join brings no recent room messages; RongCloud's
        // client fetches that many of them, and -1 asks for none.
        String user = RongIMClient.getInstance().getCurrentUserId();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (user == null) {
                for (ChatRoomAdvancedActionListener l : actionListeners) l.onError(roomId, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                if (callback != null) callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            for (ChatRoomAdvancedActionListener l : actionListeners) l.onJoining(roomId);
            ImCloud.joinChatRoomAs(roomId, user);
            for (ChatRoomAdvancedActionListener l : actionListeners) l.onJoined(roomId);
            if (callback != null) callback.onSuccess();
            Map<String, String> entries = ImCloud.chatRoomEntries(roomId);
            if (!entries.isEmpty()) onEntries(roomId, entries, false);
            for (KVStatusListener l : kvListeners) l.onChatRoomKVSync(roomId);
        });
    }

    /** Quits as the connected user; the room's messages leave the user's store. */
    public void quitChatRoom(String roomId, IRongCoreCallback.OperationCallback callback) {
        String user = RongIMClient.getInstance().getCurrentUserId();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (user != null) ImCloud.quitChatRoom(roomId, user);
            for (ChatRoomAdvancedActionListener l : actionListeners) l.onQuited(roomId);
            if (callback != null) callback.onSuccess();
        });
    }

    /** Entries of a joined room were set or removed in the cloud. */
    public void onEntries(String roomId, Map<String, String> entries, boolean removed) {
        for (KVStatusListener l : kvListeners) {
            if (removed) l.onChatRoomKVRemove(roomId, new java.util.HashMap<>(entries));
            else l.onChatRoomKVUpdate(roomId, new java.util.HashMap<>(entries));
        }
    }
}
