/*
 * Stand-in for ZEGO's RTC cloud, kept in memory for this JVM: the rooms, their users and streams (with
 * each stream's extra info, camera and mic state, sound level and CDN relays), and the room tokens.
 * The app's ZegoExpressEngine logs in, publishes and plays through it; the backend stand-in calls the
 * public static methods to act as other users (join or leave a room, publish or stop a stream, change
 * its extra info, devices or sound level). Every change is told to the engines logged into that room,
 * except the one of the user who made it, as the engine's callbacks on the main thread.
 *
 * A token is "04" + URL-safe Base64 (no padding) of "<expiry, epoch seconds>:<room ID>:<user ID>";
 * an empty room ID admits any room. issueToken makes one.
 */
package im.zego.zegoexpress;

import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ZegoCloud {
    /** One stream of a room, as the cloud holds it. */
    static final class Stream {
        final ZegoUser user;
        final String streamID;
        String extraInfo;
        boolean camera;
        boolean mic;
        float soundLevel;
        int width;
        int height;
        final List<String> cdnUrls = new ArrayList<>();

        Stream(ZegoUser user, String streamID, String extraInfo, boolean camera, boolean mic, int width, int height) {
            this.user = user;
            this.streamID = streamID;
            this.extraInfo = extraInfo;
            this.camera = camera;
            this.mic = mic;
            this.width = width;
            this.height = height;
        }

        ZegoStream info() {
            ZegoStream stream = new ZegoStream();
            stream.user = new ZegoUser(user.userID, user.userName);
            stream.streamID = streamID;
            stream.extraInfo = extraInfo;
            return stream;
        }

        Stream copy() {
            Stream copy = new Stream(user, streamID, extraInfo, camera, mic, width, height);
            copy.soundLevel = soundLevel;
            copy.cdnUrls.addAll(cdnUrls);
            return copy;
        }
    }

    private static final Map<String, Map<String, ZegoUser>> users = new LinkedHashMap<>();
    private static final Map<String, Map<String, Stream>> streams = new LinkedHashMap<>();
    /** The engines that are logged into a room. */
    private static final Set<ZegoExpressEngine> engines = new LinkedHashSet<>();

    private ZegoCloud() {
    }

    /** Makes a token for this user that is valid in this room (any room if empty) for validSeconds. */
    public static String issueToken(String userID, String roomID, long validSeconds) {
        String payload = (System.currentTimeMillis() / 1000 + validSeconds) + ":" + (roomID == null ? "" : roomID) + ":" + userID;
        return "04" + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8));
    }

    /** The token's expiry in epoch seconds, or -1 when it is not a token for this user and room. */
    static long tokenExpiry(String token, String userID, String roomID) {
        try {
            if (!token.startsWith("04")) return -1;
            String[] parts = new String(Base64.getUrlDecoder().decode(token.substring(2)), StandardCharsets.UTF_8).split(":", 3);
            if (parts.length < 3 || !parts[2].equals(userID) || !(parts[1].isEmpty() || parts[1].equals(roomID))) return -1;
            return Long.parseLong(parts[0]);
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /** Another user enters the room; nothing happens when the user is in it already. */
    public static synchronized void joinRoom(String roomID, String userID, String userName) {
        Map<String, ZegoUser> room = users.computeIfAbsent(roomID, k -> new LinkedHashMap<>());
        if (room.containsKey(userID)) return;
        ZegoUser user = new ZegoUser(userID, userName);
        room.put(userID, user);
        for (ZegoExpressEngine engine : others(roomID, userID)) {
            engine.cloudUsers(roomID, ZegoUpdateType.ADD, new ZegoUser(userID, userName), room.size());
        }
    }

    /** The user leaves the room, and its streams end. */
    public static synchronized void leaveRoom(String roomID, String userID) {
        for (Stream stream : streamsOf(roomID)) {
            if (stream.user.userID.equals(userID)) stopStream(roomID, stream.streamID);
        }
        Map<String, ZegoUser> room = users.get(roomID);
        ZegoUser user = room == null ? null : room.remove(userID);
        if (user == null) return;
        if (room.isEmpty()) users.remove(roomID);
        for (ZegoExpressEngine engine : others(roomID, userID)) {
            engine.cloudUsers(roomID, ZegoUpdateType.DELETE, new ZegoUser(user.userID, user.userName), room.size());
        }
    }

    /**
     * The user (entering the room if it is not in it) publishes a stream with its camera and mic on.
     * Returns false when another user's stream in the room has this ID.
     */
    public static boolean publishStream(String roomID, String userID, String userName, String streamID, String extraInfo) {
        return publish(roomID, new ZegoUser(userID, userName), streamID, extraInfo, true, true, 540, 960);
    }

    static synchronized boolean publish(String roomID, ZegoUser user, String streamID, String extraInfo,
            boolean camera, boolean mic, int width, int height) {
        joinRoom(roomID, user.userID, user.userName);
        Map<String, Stream> room = streams.computeIfAbsent(roomID, k -> new LinkedHashMap<>());
        Stream old = room.get(streamID);
        if (old != null) return old.user.userID.equals(user.userID);
        Stream stream = new Stream(user, streamID, extraInfo, camera, mic, width, height);
        room.put(streamID, stream);
        for (ZegoExpressEngine engine : others(roomID, user.userID)) {
            engine.cloudStreams(roomID, ZegoUpdateType.ADD, stream.info());
        }
        return true;
    }

    /** The stream ends. */
    public static synchronized void stopStream(String roomID, String streamID) {
        Map<String, Stream> room = streams.get(roomID);
        Stream stream = room == null ? null : room.remove(streamID);
        if (stream == null) return;
        if (room.isEmpty()) streams.remove(roomID);
        for (ZegoExpressEngine engine : others(roomID, stream.user.userID)) {
            engine.cloudStreams(roomID, ZegoUpdateType.DELETE, stream.info());
        }
    }

    /** The stream's publisher changes its extra info. */
    public static synchronized void setStreamExtraInfo(String roomID, String streamID, String extraInfo) {
        Stream stream = find(roomID, streamID);
        if (stream == null) return;
        stream.extraInfo = extraInfo;
        for (ZegoExpressEngine engine : others(roomID, stream.user.userID)) {
            engine.cloudExtraInfo(roomID, stream.info());
        }
    }

    /** The stream's publisher turns its camera or mic on or off. */
    public static synchronized void setStreamDevices(String roomID, String streamID, boolean camera, boolean mic) {
        Stream stream = find(roomID, streamID);
        if (stream == null || (stream.camera == camera && stream.mic == mic)) return;
        stream.camera = camera;
        stream.mic = mic;
        for (ZegoExpressEngine engine : others(roomID, stream.user.userID)) {
            engine.cloudStreamChanged(roomID, stream.copy());
        }
    }

    /** How loud the stream's publisher is, 0 to 100. */
    public static synchronized void setSoundLevel(String roomID, String streamID, float soundLevel) {
        Stream stream = find(roomID, streamID);
        if (stream == null) return;
        stream.soundLevel = soundLevel;
        for (ZegoExpressEngine engine : others(roomID, stream.user.userID)) {
            engine.cloudStreamChanged(roomID, stream.copy());
        }
    }

    /** The IDs of the users in the room, in the order they entered. */
    public static synchronized List<String> userIDs(String roomID) {
        Map<String, ZegoUser> room = users.get(roomID);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.keySet());
    }

    /** The IDs of the streams of the room, in the order they were published. */
    public static synchronized List<String> streamIDs(String roomID) {
        Map<String, Stream> room = streams.get(roomID);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.keySet());
    }

    /** The CDN URLs the stream is relayed to. */
    public static synchronized List<String> cdnUrls(String roomID, String streamID) {
        Stream stream = find(roomID, streamID);
        return stream == null ? new ArrayList<>() : new ArrayList<>(stream.cdnUrls);
    }

    static synchronized void attach(ZegoExpressEngine engine) {
        engines.add(engine);
    }

    static synchronized void detach(ZegoExpressEngine engine) {
        engines.remove(engine);
    }

    static synchronized List<ZegoUser> usersOf(String roomID) {
        List<ZegoUser> list = new ArrayList<>();
        Map<String, ZegoUser> room = users.get(roomID);
        if (room != null) {
            for (ZegoUser user : room.values()) list.add(new ZegoUser(user.userID, user.userName));
        }
        return list;
    }

    static synchronized List<Stream> streamsOf(String roomID) {
        List<Stream> list = new ArrayList<>();
        Map<String, Stream> room = streams.get(roomID);
        if (room != null) {
            for (Stream stream : room.values()) list.add(stream.copy());
        }
        return list;
    }

    /** A copy of the stream, or null when the room has none with this ID. */
    static synchronized Stream stream(String roomID, String streamID) {
        Stream stream = find(roomID, streamID);
        return stream == null ? null : stream.copy();
    }

    static synchronized boolean addCdnUrl(String roomID, String streamID, String url) {
        Stream stream = find(roomID, streamID);
        if (stream == null) return false;
        if (!stream.cdnUrls.contains(url)) stream.cdnUrls.add(url);
        return true;
    }

    private static Stream find(String roomID, String streamID) {
        Map<String, Stream> room = streams.get(roomID);
        return room == null ? null : room.get(streamID);
    }

    private static List<ZegoExpressEngine> others(String roomID, String userID) {
        List<ZegoExpressEngine> list = new ArrayList<>();
        for (ZegoExpressEngine engine : engines) {
            if (engine.inRoom(roomID) && !engine.userID().equals(userID)) list.add(engine);
        }
        return list;
    }
}
