/*
 * Stand-in for the RongCloud IM service itself: the "cloud" that the io.rong.* client classes talk
 * to, kept in memory in this JVM. It holds each user's messages and conversation list (private,
 * group, system, chat room; latest message, unread count, top, draft), the chat rooms with their
 * members, messages and key-value entries, and the groups' members. One client, the app, is
 * connected at a time (RongIMClient); every other user is reached only through the public static
 * entries below, which the backend stand-in calls to act as another user (or as the connected
 * one, whose app then hears what was sent for him).
 *
 * Token: "im_<imUserId>_<anything>", e.g. "im_TF:1001_3fa2" names the IM user "TF:1001"
 * (tokenFor makes one). Any other string is refused as an incorrect token.
 *
 * Messages travel as their MessageTag name and the bytes of encode(); each receiver gets a copy
 * rebuilt through the type's byte[] constructor, so a type must be registered (the built-in ones
 * are; the app's come from RongIMClient.registerMessageType). The tag's flag decides whether a
 * copy is kept (ISPERSISTED), counted as unread (ISCOUNTED), or only handed to a connected
 * receiver (STATUS). Everything the client hears back (received messages, changes, chat room
 * entries) reaches it on the main looper.
 */
package io.rong.imlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.GIFMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.HistoryDividerMessage;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

public final class ImCloud {
    /** What the connected client hears from the cloud, always on the main looper. */
    public interface Listener {
        void onReceived(Message message, int left, boolean offline);

        /** A message the client holds changed (recalled, read by the other side). */
        void onChanged(Message message);

        void onExpansionUpdate(Message message, Map<String, String> expansion);

        void onBlocked(BlockedMessageInfo info);

        /** Chat room entries set (removed = false) or removed (removed = true). */
        void onChatRoomEntries(String roomId, Map<String, String> entries, boolean removed);
    }

    private static final class Store {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, String> drafts = new HashMap<>();
        final List<Message> pending = new ArrayList<>();
        int nextMessageId = 1;
    }

    private static final class Room {
        final Set<String> members = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>();
        final Map<String, String> entries = new LinkedHashMap<>();
    }

    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private static final Map<String, Store> stores = new HashMap<>();
    private static final Map<String, Room> rooms = new HashMap<>();
    private static final Map<String, Set<String>> groups = new HashMap<>();
    private static android.content.Context context;
    private static String clientUser;
    private static Listener client;
    private static long lastTime;
    private static long uidCount;

    static {
        register(TextMessage.class, ImageMessage.class, GIFMessage.class, HQVoiceMessage.class,
                RecallNotificationMessage.class, CommandMessage.class, CommandNotificationMessage.class,
                ReadReceiptMessage.class, HistoryDividerMessage.class);
    }

    private ImCloud() {
    }

    // ---- entries for the backend stand-in (acting as other users) ----

    /** The token that connects as this IM user. */
    public static String tokenFor(String imUserId) {
        return "im_" + imUserId + "_" + Long.toHexString(System.nanoTime() & 0xffff);
    }

    /**
     * Sends as user `from` to a private peer, a group, a chat room or a system conversation. The
     * content is given as its MessageTag name and the JSON its type decodes (e.g. "RC:TxtMsg",
     * {"content":"hi"}). Returns the sender's copy. When `from` is the connected client, it also
     * hears that copy (kept, outside a chat room) as a sent message of its conversation, as the
     * server syncs a message sent for the user to his own devices.
     */
    public static synchronized Message sendAs(String from, Conversation.ConversationType type, String targetId,
                                              String objectName, String json) {
        Message message = send(from, Message.obtain(targetId, type, decode(objectName, json.getBytes())));
        if (from.equals(clientUser) && message.getMessageId() != 0 && type != Conversation.ConversationType.CHATROOM) {
            Listener l = client;
            post(() -> l.onReceived(message, 0, false));
        }
        return message;
    }

    /** Every message user `userId` has received and kept, oldest first. */
    public static synchronized List<Message> received(String userId) {
        List<Message> list = new ArrayList<>();
        for (Message m : store(userId).messages) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE) list.add(m);
        }
        return list;
    }

    /** The messages user `userId` keeps in one conversation, oldest first. */
    public static synchronized List<Message> messagesOf(String userId, Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message m : store(userId).messages) {
            if (m.getConversationType() == type && targetId.equals(m.getTargetId())) list.add(m);
        }
        return list;
    }

    /** User `userId`'s conversation list, newest first. */
    public static synchronized List<Conversation> conversationsOf(String userId) {
        return page(userId, 0, Integer.MAX_VALUE, Conversation.ConversationType.values());
    }

    /** Marks as read, as user `userId`, what `targetId` sent in that conversation. */
    public static synchronized void readAs(String userId, Conversation.ConversationType type, String targetId) {
        markRead(userId, type, targetId);
    }

    public static synchronized void joinGroup(String groupId, String userId) {
        groups.computeIfAbsent(groupId, k -> new LinkedHashSet<>()).add(userId);
    }

    public static synchronized void joinChatRoomAs(String roomId, String userId) {
        room(roomId).members.add(userId);
    }

    public static synchronized void quitChatRoomAs(String roomId, String userId) {
        room(roomId).members.remove(userId);
    }

    /** Every message sent into a chat room, oldest first. */
    public static synchronized List<Message> chatRoomMessages(String roomId) {
        return new ArrayList<>(room(roomId).messages);
    }

    public static synchronized Map<String, String> chatRoomEntries(String roomId) {
        return new LinkedHashMap<>(room(roomId).entries);
    }

    /** Sets a chat room entry; a connected member hears it through its KV listeners. */
    public static synchronized void setChatRoomEntry(String roomId, String key, String value) {
        room(roomId).entries.put(key, value);
        tellRoom(roomId, Collections.singletonMap(key, value), false);
    }

    public static synchronized void removeChatRoomEntry(String roomId, String key) {
        String old = room(roomId).entries.remove(key);
        if (old != null) tellRoom(roomId, Collections.singletonMap(key, old), true);
    }

    /** Sets one expansion key on every copy of the message with this uId. */
    public static synchronized void updateExpansion(String uId, String key, String value) {
        for (Map.Entry<String, Store> e : stores.entrySet()) {
            for (Message m : e.getValue().messages) {
                if (!uId.equals(m.getUId())) continue;
                Map<String, String> expansion = m.getExpansion() == null ? new HashMap<>() : m.getExpansion();
                expansion.put(key, value);
                m.setExpansion(expansion);
                if (e.getKey().equals(clientUser)) {
                    Listener l = client;
                    Map<String, String> update = Collections.singletonMap(key, value);
                    post(() -> l.onExpansionUpdate(m, update));
                }
            }
        }
    }

    /** Tells the client that the cloud refused its sent message with this uId. */
    public static synchronized void blockMessage(String uId, String extraJson) {
        if (client == null) return;
        Listener l = client;
        post(() -> l.onBlocked(new BlockedMessageInfo(uId, extraJson)));
    }

    /** Forgets everything: users, rooms, groups, the connected client. */
    public static synchronized void reset() {
        stores.clear();
        rooms.clear();
        groups.clear();
        clientUser = null;
        client = null;
    }

    // ---- for the io.rong client classes (the connected app) ----

    /** The app's context, for reading picked media by content URI. */
    public static void setContext(android.content.Context appContext) {
        context = appContext;
    }

    /** The IM user a token names, or null for an incorrect token. */
    public static String userOfToken(String token) {
        if (token == null || !token.startsWith("im_")) return null;
        int end = token.lastIndexOf('_');
        return end <= 3 ? null : token.substring(3, end);
    }

    public static synchronized void register(Class<?>... contentTypes) {
        for (Class<?> type : contentTypes) {
            MessageTag tag = type.getAnnotation(MessageTag.class);
            if (tag != null) types.put(tag.value(), type.asSubclass(MessageContent.class));
        }
    }

    /** Connects the client as this user; what arrived while it was away follows, as offline. */
    public static synchronized void attach(String userId, Listener listener) {
        clientUser = userId;
        client = listener;
        Store store = store(userId);
        List<Message> pending = new ArrayList<>(store.pending);
        store.pending.clear();
        for (int i = 0; i < pending.size(); i++) {
            Message m = pending.get(i);
            int left = pending.size() - 1 - i;
            post(() -> listener.onReceived(m, left, true));
        }
    }

    public static synchronized void detach() {
        clientUser = null;
        client = null;
    }

    public static synchronized String clientUser() {
        return clientUser;
    }

    /**
     * Sends a message as `from`. A message that `from` already keeps (an id given by insert) is
     * sent as it is; otherwise it is kept first. Returns the sender's copy, now SENT.
     */
    public static synchronized Message send(String from, Message message) {
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? 0 : tag.flag();
        Store own = store(from);
        message.setSenderUserId(from);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(now());
        message.setUId(Long.toString(System.currentTimeMillis(), 36) + "-" + (++uidCount));
        upload(message.getContent());
        if (message.getMessageId() == 0 && (flag & MessageTag.ISPERSISTED) != 0) keep(own, message);
        message.setSentStatus(Message.SentStatus.SENT);
        if (message.getMessageId() != 0) conversation(own, message.getConversationType(), message.getTargetId()).setLatest(message);
        byte[] bytes = message.getContent().encode();
        List<String> receivers = new ArrayList<>();
        String target = message.getTargetId();
        switch (message.getConversationType()) {
            case GROUP:
                joinGroup(target, from);
                receivers.addAll(groups.get(target));
                break;
            case CHATROOM:
                Room room = room(target);
                room.messages.add(message);
                receivers.addAll(room.members);
                break;
            default:
                receivers.add(target);
        }
        receivers.remove(from);
        for (String receiver : receivers) {
            Message copy = new Message();
            copy.setConversationType(message.getConversationType());
            copy.setTargetId(message.getConversationType() == Conversation.ConversationType.PRIVATE
                    || message.getConversationType() == Conversation.ConversationType.SYSTEM ? from : target);
            copy.setSenderUserId(from);
            copy.setMessageDirection(Message.MessageDirection.RECEIVE);
            copy.setSentStatus(Message.SentStatus.SENT);
            copy.setSentTime(message.getSentTime());
            copy.setReceivedTime(now());
            copy.setUId(message.getUId());
            copy.setExtra(message.getExtra());
            copy.setExpansion(message.getExpansion());
            copy.setContent(decode(message.getObjectName(), bytes));
            arrive(receiver, copy, flag);
        }
        return message;
    }

    /** Whether messages of this content's type are kept (MessageTag.ISPERSISTED). */
    public static boolean kept(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & MessageTag.ISPERSISTED) != 0;
    }

    /** Keeps a message in the user's own store only (no one else hears of it). */
    public static synchronized Message insert(String userId, Message message) {
        if (message.getSentTime() == 0) message.setSentTime(now());
        if (message.getMessageDirection() == Message.MessageDirection.SEND) upload(message.getContent());
        Store store = store(userId);
        keep(store, message);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && counted(message)
                && !message.getReceivedStatus().isRead()) {
            Conversation c = store.conversations.get(key(message.getConversationType(), message.getTargetId()));
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        return message;
    }

    public static synchronized List<Conversation> page(String userId, long before, int count,
                                                Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : store(userId).conversations.values()) {
            boolean wanted = false;
            for (Conversation.ConversationType t : types) wanted |= t == c.getConversationType();
            if (wanted && (before <= 0 || c.getSentTime() < before)) list.add(c.copy());
        }
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list.size() > count ? new ArrayList<>(list.subList(0, count)) : list;
    }

    public static synchronized Conversation conversationOf(String userId, Conversation.ConversationType type, String targetId) {
        Conversation c = store(userId).conversations.get(key(type, targetId));
        return c == null ? null : c.copy();
    }

    /** Up to count kept messages of a conversation sent before `before` (0 = newest), newest first. */
    public static synchronized List<Message> history(String userId, Conversation.ConversationType type, String targetId,
                                              int beforeId, long before, int count) {
        List<Message> all = messagesOf(userId, type, targetId);
        List<Message> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
            Message m = all.get(i);
            if ((beforeId <= 0 || m.getMessageId() < beforeId) && (before <= 0 || m.getSentTime() < before)) list.add(m);
        }
        return list;
    }

    public static synchronized Message byUid(String userId, String uId) {
        for (Message m : store(userId).messages) if (uId != null && uId.equals(m.getUId())) return m;
        return null;
    }

    /** Sets a kept message's own extra string (the conversation sees it when the message is its latest). */
    public static synchronized Message setExtra(String userId, int messageId, String extra) {
        Message m = byId(userId, messageId);
        if (m == null) return null;
        m.setExtra(extra);
        relatest(store(userId), m.getConversationType(), m.getTargetId());
        return m;
    }

    public static synchronized Message byId(String userId, int messageId) {
        for (Message m : store(userId).messages) if (m.getMessageId() == messageId) return m;
        return null;
    }

    public static synchronized void markRead(String userId, Conversation.ConversationType type, String targetId) {
        Store store = store(userId);
        Conversation c = store.conversations.get(key(type, targetId));
        if (c != null) c.setUnreadMessageCount(0);
        long last = 0;
        for (Message m : messagesOf(userId, type, targetId)) {
            if (m.getMessageDirection() != Message.MessageDirection.RECEIVE) continue;
            m.getReceivedStatus().setRead();
            last = Math.max(last, m.getSentTime());
        }
        if (type != Conversation.ConversationType.PRIVATE || last == 0) return;
        // the private peer's sent copies turn READ, and the peer hears a read receipt
        for (Message m : messagesOf(targetId, type, userId)) {
            if (m.getMessageDirection() == Message.MessageDirection.SEND && m.getSentTime() <= last) {
                m.setSentStatus(Message.SentStatus.READ);
                changed(targetId, m);
            }
        }
        Conversation peer = store(targetId).conversations.get(key(type, userId));
        if (peer != null && peer.getSentTime() <= last) peer.setSentStatus(Message.SentStatus.READ);
        Message receipt = Message.obtain(userId, type, new ReadReceiptMessage(last));
        receipt.setSenderUserId(userId);
        receipt.setMessageDirection(Message.MessageDirection.RECEIVE);
        receipt.setSentTime(now());
        arrive(targetId, receipt, MessageTag.STATUS);
    }

    public static synchronized void delete(String userId, List<Message> messages) {
        Store store = store(userId);
        for (Message gone : messages) {
            store.messages.removeIf(m -> m.getMessageId() == gone.getMessageId());
            relatest(store, gone.getConversationType(), gone.getTargetId());
        }
    }

    /** Drops the kept messages of a conversation up to `upTo` (0 = all). */
    public static synchronized void clean(String userId, Conversation.ConversationType type, String targetId, long upTo) {
        Store store = store(userId);
        store.messages.removeIf(m -> m.getConversationType() == type && targetId.equals(m.getTargetId())
                && (upTo <= 0 || m.getSentTime() <= upTo));
        relatest(store, type, targetId);
    }

    public static synchronized boolean removeConversation(String userId, Conversation.ConversationType type, String targetId) {
        return store(userId).conversations.remove(key(type, targetId)) != null;
    }

    public static synchronized void clearConversations(String userId, Conversation.ConversationType... types) {
        for (Conversation.ConversationType type : types) {
            for (Conversation c : page(userId, 0, Integer.MAX_VALUE, type)) removeConversation(userId, type, c.getTargetId());
        }
    }

    public static synchronized boolean setTop(String userId, Conversation.ConversationType type, String targetId,
                                       boolean top, boolean create) {
        Store store = store(userId);
        Conversation c = store.conversations.get(key(type, targetId));
        if (c == null && !create) return false;
        if (c == null) c = conversation(store, type, targetId);
        c.setTop(top);
        return true;
    }

    public static synchronized void setDraft(String userId, Conversation.ConversationType type, String targetId, String draft) {
        Store store = store(userId);
        store.drafts.put(key(type, targetId), draft);
        Conversation c = store.conversations.get(key(type, targetId));
        if (c != null) c.setDraft(draft);
    }

    public static synchronized String draft(String userId, Conversation.ConversationType type, String targetId) {
        return store(userId).drafts.get(key(type, targetId));
    }

    /** Recalls, as `userId`, a message it sent: every copy becomes a RecallNotificationMessage. */
    public static synchronized RecallNotificationMessage recall(String userId, Message message) {
        RecallNotificationMessage notice = new RecallNotificationMessage(userId, now(), message.getObjectName());
        byte[] bytes = notice.encode();
        for (Map.Entry<String, Store> e : stores.entrySet()) {
            for (Message m : e.getValue().messages) {
                if (message.getUId() == null || !message.getUId().equals(m.getUId())) continue;
                m.setContent(new RecallNotificationMessage(bytes));
                relatest(e.getValue(), m.getConversationType(), m.getTargetId());
                if (!e.getKey().equals(userId)) changed(e.getKey(), m);
            }
        }
        message.setContent(notice);
        return notice;
    }

    public static synchronized void quitChatRoom(String roomId, String userId) {
        room(roomId).members.remove(userId);
        clean(userId, Conversation.ConversationType.CHATROOM, roomId, 0);
        removeConversation(userId, Conversation.ConversationType.CHATROOM, roomId);
    }

    /** Makes a file-backed copy of a remote media message reachable at its local path. */
    public static void download(MediaMessageContent content) throws Exception {
        Uri url = content.getMediaUrl();
        if (url == null) throw new IllegalArgumentException("no media url");
        if ("file".equals(url.getScheme())) {
            content.setLocalPath(url);
            return;
        }
        File file = new File(mediaDir(), Integer.toHexString(url.toString().hashCode()));
        try (InputStream in = new URL(url.toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        content.setLocalPath(Uri.fromFile(file));
    }

    // ---- inside ----

    private static Store store(String userId) {
        return stores.computeIfAbsent(userId, k -> new Store());
    }

    private static Room room(String roomId) {
        return rooms.computeIfAbsent(roomId, k -> new Room());
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "|" + targetId;
    }

    private static long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static boolean counted(Message m) {
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & MessageTag.ISCOUNTED) != 0;
    }

    private static Conversation conversation(Store store, Conversation.ConversationType type, String targetId) {
        return store.conversations.computeIfAbsent(key(type, targetId), k -> {
            Conversation c = Conversation.obtain(type, targetId, null);
            c.setDraft(store.drafts.get(k));
            Message none = new Message();
            none.setSentTime(now());
            c.setLatest(none);
            return c;
        });
    }

    private static void keep(Store store, Message message) {
        message.setMessageId(store.nextMessageId++);
        store.messages.add(message);
        conversation(store, message.getConversationType(), message.getTargetId()).setLatest(message);
    }

    /** Points the conversation's latest message at the newest one still kept. */
    private static void relatest(Store store, Conversation.ConversationType type, String targetId) {
        Conversation c = store.conversations.get(key(type, targetId));
        if (c == null) return;
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Message m = store.messages.get(i);
            if (m.getConversationType() == type && targetId.equals(m.getTargetId())) {
                c.setLatest(m);
                return;
            }
        }
        Message none = new Message();
        none.setSentTime(c.getSentTime());
        c.setLatest(none);
    }

    private static void arrive(String receiver, Message copy, int flag) {
        Store store = store(receiver);
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            keep(store, copy);
            if ((flag & MessageTag.ISCOUNTED) != 0) {
                Conversation c = store.conversations.get(key(copy.getConversationType(), copy.getTargetId()));
                c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
            }
        }
        if (receiver.equals(clientUser)) {
            Listener l = client;
            post(() -> l.onReceived(copy, 0, false));
        } else if ((flag & MessageTag.STATUS) == 0 && copy.getConversationType() != Conversation.ConversationType.CHATROOM) {
            store.pending.add(copy);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void changed(String userId, Message message) {
        if (!userId.equals(clientUser)) return;
        Listener l = client;
        post(() -> l.onChanged(message));
    }

    private static void tellRoom(String roomId, Map<String, String> entries, boolean removed) {
        if (clientUser == null || !room(roomId).members.contains(clientUser)) return;
        Listener l = client;
        post(() -> l.onChatRoomEntries(roomId, entries, removed));
    }

    /** Rebuilds a content of a registered type from its encode() bytes. */
    public static MessageContent decode(String objectName, byte[] bytes) {
        Class<? extends MessageContent> type = types.get(objectName);
        if (type == null) throw new IllegalArgumentException("message type not registered: " + objectName);
        try {
            return type.getConstructor(byte[].class).newInstance((Object) bytes);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * "Uploads" a media file: copies it (a file or content URI) into the cloud's folder and gives
     * the copy's file URL; a picture also shows that copy as its thumbnail.
     */
    private static void upload(MessageContent content) {
        if (!(content instanceof MediaMessageContent)) return;
        MediaMessageContent media = (MediaMessageContent) content;
        Uri local = media.getLocalPath();
        if (media.getMediaUrl() != null || local == null) return;
        try (InputStream in = "file".equals(local.getScheme()) ? Files.newInputStream(new File(local.getPath()).toPath())
                : context.getContentResolver().openInputStream(local)) {
            File copy = new File(mediaDir(), (++uidCount) + "-" + local.getLastPathSegment());
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            media.setMediaUrl(Uri.fromFile(copy));
        } catch (Exception e) {
            media.setMediaUrl(local);
        }
        if (media instanceof ImageMessage && "file".equals(media.getMediaUrl().getScheme())) {
            ((ImageMessage) media).setThumUri(media.getMediaUrl());
        }
    }

    private static File mediaDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "imcloud-media");
        dir.mkdirs();
        return dir;
    }
}
