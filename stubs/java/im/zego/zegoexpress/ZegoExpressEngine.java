/*
 * Stand-in for ZEGO Express's ZegoExpressEngine, the one RTC engine of the app. Rooms, users and
 * streams live in ZegoCloud (in memory); there is no camera, microphone, codec or network. Logging in
 * checks the room token (format in ZegoCloud; no token means the app signs in with its appSign),
 * publishing puts the local stream into the room, playing follows a stream of the room (it waits
 * while the stream is absent), and a preview or a played stream with its camera on shows a plain
 * frame in the canvas's view's place: blue-grey for the local camera, green for a remote one. Calls may
 * come from any thread; they take effect on the main thread, and every event reaches the handler
 * there, posted, as the real engine delivers its callbacks after the call returns.
 */
package im.zego.zegoexpress;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.constants.ZegoFeatureType;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Quality, network-quality and sound-level events come once per change here, whereas the real SDK
 * repeats them on a timer. The engine profile, the publish and play channels and most device
 * settings are ignored.
 */
public final class ZegoExpressEngine {
    /** Error codes of this stand-in. */
    static final int ERROR_OTHER_ROOM = 1002001, ERROR_TOKEN_INVALID = 1002002, ERROR_TOKEN_EXPIRED = 1002003,
            ERROR_PUBLISH_NOT_LOGGED_IN = 1003001, ERROR_ALREADY_PUBLISHING = 1003002, ERROR_STREAM_ID_IN_USE = 1003003,
            ERROR_CDN_NOT_PUBLISHING = 1003004, ERROR_PLAY_NOT_LOGGED_IN = 1004001;
    private static final int LOCAL_FRAME = 0xFF546E7A, REMOTE_FRAME = 0xFF2E7D32;

    private static ZegoExpressEngine instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IZegoEventHandler handler;
    private boolean destroyed;
    private volatile String roomID;
    private volatile ZegoUser user;
    private boolean userStatusNotify;
    private long tokenDeadline;
    private boolean tokenWarned;
    private final Runnable tokenCheck = this::checkToken;

    private boolean camera = true;
    private boolean videoMuted;
    private volatile boolean micMuted;
    private boolean soundMonitor;
    private ZegoVideoConfig videoConfig = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_360P);
    private boolean previewing;
    private Object previewView;
    private Frame preview;
    private String publishStreamID;
    private String publishRoomID;
    private String extraInfo = "";
    private boolean customProcessing;
    private IZegoCustomVideoProcessHandler processHandler;
    private boolean capturing;
    private final Map<String, Player> players = new LinkedHashMap<>();

    private ZegoExpressEngine(IZegoEventHandler handler) {
        this.handler = handler;
    }

    public static boolean isFeatureSupported(ZegoFeatureType type) {
        // Always true here; the real SDK answers by the features its linked build contains.
        return true;
    }

    public static String getVersion() {
        // A fixed text here, where the real SDK returns its version string.
        return "stand-in";
    }

    /** The advanced settings tune the native engine, which does not exist here. */
    public static void setEngineConfig(ZegoEngineConfig config) {
    }

    /**
     * The profile is ignored here, so no app ID or app sign is checked; the real engine uses them
     * to authenticate with the service.
     */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        if (instance == null) instance = new ZegoExpressEngine(handler);
        return instance;
    }

    /** Leaves the room, stops every stream and drops later events; then runs the callback, if any. */
    public static synchronized void destroyEngine(Runnable callback) {
        ZegoExpressEngine engine = instance;
        instance = null;
        if (engine != null) {
            engine.onMain(() -> {
                engine.leave(ZegoRoomStateChangedReason.LOGOUT, 0);
                engine.previewing = false;
                engine.updatePreview();
                engine.destroyed = true;
            });
        }
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback);
    }

    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        ZegoNetworkTimeInfo info = new ZegoNetworkTimeInfo();
        // Only the device clock, with no deviation set; the real SDK gives network-synchronised
        // time and its maximum deviation.
        info.timestamp = System.currentTimeMillis();
        return info;
    }

    // ---- room ----

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        onMain(() -> {
            String token = config == null ? null : config.token;
            long expiry = token == null || token.isEmpty() ? 0 : ZegoCloud.tokenExpiry(token, user.userID, roomID);
            int error = this.roomID != null && !this.roomID.equals(roomID) ? ERROR_OTHER_ROOM
                    : expiry < 0 ? ERROR_TOKEN_INVALID
                    : expiry > 0 && expiry * 1000 <= System.currentTimeMillis() ? ERROR_TOKEN_EXPIRED : 0;
            fire(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject()));
            fire(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, new JSONObject()));
            if (error != 0) {
                fire(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, error, new JSONObject()));
                fire(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGIN_FAILED, error, new JSONObject()));
                debugError(error, "loginRoom", roomID);
                if (callback != null) main.post(() -> callback.onRoomLoginResult(error, new JSONObject()));
                return;
            }
            this.user = new ZegoUser(user.userID, user.userName);
            this.roomID = roomID;
            userStatusNotify = config != null && config.isUserStatusNotify;
            ZegoCloud.joinRoom(roomID, user.userID, user.userName);
            ZegoCloud.attach(this);
            ArrayList<ZegoUser> others = new ArrayList<>();
            int count = 0;
            for (ZegoUser other : ZegoCloud.usersOf(roomID)) {
                count++;
                if (!other.userID.equals(user.userID)) others.add(other);
            }
            ArrayList<ZegoStream> streams = new ArrayList<>();
            for (ZegoCloud.Stream stream : ZegoCloud.streamsOf(roomID)) {
                if (!stream.user.userID.equals(user.userID)) streams.add(stream.info());
            }
            int online = count;
            fire(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject()));
            fire(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject()));
            if (callback != null) main.post(() -> callback.onRoomLoginResult(0, new JSONObject()));
            if (userStatusNotify && !others.isEmpty()) fire(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, others));
            fire(h -> h.onRoomOnlineUserCountUpdate(roomID, online));
            if (!streams.isEmpty()) fire(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, new JSONObject()));
            // Sent once at login here; the real SDK keeps reporting network quality at intervals
            // while in the room.
            fire(h -> h.onNetworkQuality("", ZegoStreamQualityLevel.EXCELLENT, ZegoStreamQualityLevel.EXCELLENT));
            scheduleToken(expiry);
        });
    }

    public void logoutRoom(String roomID) {
        onMain(() -> {
            if (roomID != null && roomID.equals(this.roomID)) leave(ZegoRoomStateChangedReason.LOGOUT, 0);
        });
    }

    /** Takes a new token for the room; an invalid one leaves the old expiry in force. */
    public void renewToken(String roomID, String token) {
        onMain(() -> {
            long expiry = roomID.equals(this.roomID) ? ZegoCloud.tokenExpiry(token, user.userID, roomID) : -1;
            if (expiry * 1000 > System.currentTimeMillis()) {
                scheduleToken(expiry);
            } else {
                debugError(ERROR_TOKEN_INVALID, "renewToken", roomID);
            }
        });
    }

    boolean inRoom(String roomID) {
        return roomID.equals(this.roomID);
    }

    String userID() {
        ZegoUser current = user;
        return current == null ? "" : current.userID;
    }

    /** The expiry (epoch seconds) is turned into a time of the main looper's clock, which the checks then follow. */
    private void scheduleToken(long expiry) {
        main.removeCallbacks(tokenCheck);
        tokenDeadline = SystemClock.uptimeMillis() + expiry * 1000 - System.currentTimeMillis();
        tokenWarned = false;
        if (expiry > 0) main.postAtTime(tokenCheck, tokenDeadline - 30_000);
    }

    /** 30 s before the token expires the app is warned; when it expires the engine is put out of the room. */
    private void checkToken() {
        long left = tokenDeadline - SystemClock.uptimeMillis();
        if (left <= 0) {
            leave(ZegoRoomStateChangedReason.KICK_OUT, ERROR_TOKEN_EXPIRED);
            return;
        }
        if (!tokenWarned) {
            tokenWarned = true;
            String room = roomID;
            int seconds = (int) ((left + 999) / 1000);
            fire(h -> h.onRoomTokenWillExpire(room, seconds));
        }
        main.postAtTime(tokenCheck, tokenDeadline);
    }

    private void leave(ZegoRoomStateChangedReason reason, int error) {
        String room = roomID;
        if (room == null) return;
        stopPublishing();
        for (String streamID : new ArrayList<>(players.keySet())) stopPlayingStream(streamID);
        main.removeCallbacks(tokenCheck);
        ZegoCloud.leaveRoom(room, user.userID);
        ZegoCloud.detach(this);
        roomID = null;
        fire(h -> h.onRoomStateUpdate(room, ZegoRoomState.DISCONNECTED, error, new JSONObject()));
        fire(h -> h.onRoomStateChanged(room, reason, error, new JSONObject()));
    }

    // ---- events from ZegoCloud (called under its lock, from any thread: they only post) ----

    void cloudUsers(String roomID, ZegoUpdateType type, ZegoUser user, int count) {
        main.post(() -> {
            if (!inRoom(roomID)) return;
            ArrayList<ZegoUser> list = new ArrayList<>();
            list.add(user);
            if (userStatusNotify) fire(h -> h.onRoomUserUpdate(roomID, type, list));
            fire(h -> h.onRoomOnlineUserCountUpdate(roomID, count));
        });
    }

    void cloudStreams(String roomID, ZegoUpdateType type, ZegoStream stream) {
        main.post(() -> {
            if (!inRoom(roomID)) return;
            ArrayList<ZegoStream> list = new ArrayList<>();
            list.add(stream);
            fire(h -> h.onRoomStreamUpdate(roomID, type, list, new JSONObject()));
            Player player = players.get(stream.streamID);
            if (player != null) refresh(player);
        });
    }

    void cloudExtraInfo(String roomID, ZegoStream stream) {
        main.post(() -> {
            if (!inRoom(roomID)) return;
            ArrayList<ZegoStream> list = new ArrayList<>();
            list.add(stream);
            fire(h -> h.onRoomStreamExtraInfoUpdate(roomID, list));
        });
    }

    void cloudStreamChanged(String roomID, ZegoCloud.Stream stream) {
        main.post(() -> {
            Player player = players.get(stream.streamID);
            if (inRoom(roomID) && player != null) refresh(player);
        });
    }

    // ---- publishing and the local camera ----

    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        onMain(() -> {
            if (streamID.equals(publishStreamID)) return;
            // The channel argument is ignored, so every stream goes out as the main channel; the
            // real SDK publishes auxiliary channels as separate streams.
            String room = config != null && config.roomID != null ? config.roomID : roomID;
            int error = room == null || !room.equals(roomID) ? ERROR_PUBLISH_NOT_LOGGED_IN
                    : publishStreamID != null ? ERROR_ALREADY_PUBLISHING
                    : !ZegoCloud.publish(room, user, streamID, extraInfo, camera && !videoMuted, !micMuted,
                            videoConfig.captureWidth, videoConfig.captureHeight) ? ERROR_STREAM_ID_IN_USE : 0;
            if (error != 0) {
                fire(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, error, new JSONObject()));
                debugError(error, "startPublishingStream", streamID);
                return;
            }
            publishStreamID = streamID;
            publishRoomID = room;
            int width = videoConfig.captureWidth, height = videoConfig.captureHeight;
            fire(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
            fire(h -> h.onPublisherVideoSizeChanged(width, height, ZegoPublishChannel.MAIN));
            publishQuality();
            updateCapture();
        });
    }

    public void stopPublishingStream() {
        onMain(this::stopPublishing);
    }

    private void stopPublishing() {
        String streamID = publishStreamID;
        if (streamID == null) return;
        ZegoCloud.stopStream(publishRoomID, streamID);
        publishStreamID = null;
        fire(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
        updateCapture();
    }

    /** Sets the extra info of the published stream, now or when it is published. */
    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback) {
        onMain(() -> {
            this.extraInfo = extraInfo;
            if (publishStreamID != null) ZegoCloud.setStreamExtraInfo(publishRoomID, publishStreamID, extraInfo);
            if (callback != null) main.post(() -> callback.onPublisherSetStreamExtraInfoResult(0));
        });
    }

    /** Relays the published stream to a CDN URL. */
    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        onMain(() -> {
            boolean ok = streamID.equals(publishStreamID) && ZegoCloud.addCdnUrl(publishRoomID, streamID, targetURL);
            if (!ok) debugError(ERROR_CDN_NOT_PUBLISHING, "addPublishCdnUrl", streamID);
            if (callback != null) main.post(() -> callback.onPublisherUpdateCdnUrlResult(ok ? 0 : ERROR_CDN_NOT_PUBLISHING));
        });
    }

    public void enableCamera(boolean enable) {
        onMain(() -> {
            camera = enable;
            devicesChanged();
        });
    }

    public void mutePublishStreamVideo(boolean mute) {
        onMain(() -> {
            videoMuted = mute;
            devicesChanged();
        });
    }

    public void muteMicrophone(boolean mute) {
        micMuted = mute;
        onMain(this::devicesChanged);
    }

    public boolean isMicrophoneMuted() {
        return micMuted;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        onMain(() -> {
            videoConfig = config;
            if (publishStreamID != null) {
                fire(h -> h.onPublisherVideoSizeChanged(config.captureWidth, config.captureHeight, ZegoPublishChannel.MAIN));
            }
        });
    }

    public void startPreview(ZegoCanvas canvas) {
        onMain(() -> {
            previewing = true;
            previewView = canvas == null ? null : canvas.view;
            updatePreview();
            updateCapture();
        });
    }

    public void stopPreview() {
        onMain(() -> {
            previewing = false;
            updatePreview();
            updateCapture();
        });
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        // The config and channel are ignored here; the real SDK applies them to the processing it
        // enables.
        onMain(() -> customProcessing = enable);
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        onMain(() -> processHandler = handler);
    }

    /** Starts the sound-level events; the captured level is 0, as there is no microphone input here. */
    public void startSoundLevelMonitor() {
        onMain(() -> {
            // The real monitor reports captured and remote levels on a timer, every 100 ms by
            // default. Here the captured level is sent once, and remote levels are sent only when
            // a played stream appears, goes away or changes its level.
            soundMonitor = true;
            fire(h -> h.onCapturedSoundLevelUpdate(0f));
            remoteSoundLevels();
        });
    }

    private void devicesChanged() {
        if (publishStreamID != null) {
            ZegoCloud.setStreamDevices(publishRoomID, publishStreamID, camera && !videoMuted, !micMuted);
            publishQuality();
        }
        updatePreview();
        updateCapture();
    }

    /**
     * Fired once per publish or device change here; the real SDK repeats publisher quality about
     * every 3 seconds while publishing.
     */
    private void publishQuality() {
        String streamID = publishStreamID;
        if (streamID == null) return;
        ZegoPublishStreamQuality quality = new ZegoPublishStreamQuality();
        quality.level = ZegoStreamQualityLevel.EXCELLENT;
        quality.videoCaptureFPS = camera ? 15.0 : 0.0;
        fire(h -> h.onPublisherQualityUpdate(streamID, quality));
    }

    private void updatePreview() {
        boolean show = previewing && camera && previewView != null;
        if (preview != null && (!show || preview.view != previewView)) {
            preview.remove();
            preview = null;
        }
        if (show && preview == null) preview = new Frame(previewView, LOCAL_FRAME);
    }

    /** The camera captures while it is on and previewed or published; custom processing sees each capture start. */
    private void updateCapture() {
        boolean now = camera && (previewing || publishStreamID != null);
        if (now == capturing) return;
        capturing = now;
        IZegoCustomVideoProcessHandler process = customProcessing ? processHandler : null;
        if (process == null) return;
        int width = videoConfig.captureWidth, height = videoConfig.captureHeight;
        main.post(now ? () -> {
            process.onStart(ZegoPublishChannel.MAIN);
            process.onCapturedUnprocessedTextureData(1, width, height, SystemClock.elapsedRealtime(), ZegoPublishChannel.MAIN);
        } : () -> process.onStop(ZegoPublishChannel.MAIN));
    }

    // ---- playing ----

    /** Plays a stream of the logged-in room into the canvas; while the room has no such stream it waits for it. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        onMain(() -> {
            String room = config != null && config.roomID != null ? config.roomID : roomID;
            if (room == null || !room.equals(roomID)) {
                fire(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, ERROR_PLAY_NOT_LOGGED_IN, new JSONObject()));
                debugError(ERROR_PLAY_NOT_LOGGED_IN, "startPlayingStream", streamID);
                return;
            }
            Player player = players.computeIfAbsent(streamID, Player::new);
            Object view = canvas == null ? null : canvas.view;
            if (player.view != view && player.frame != null) {
                player.frame.remove();
                player.frame = null;
            }
            player.view = view;
            refresh(player);
        });
    }

    public void stopPlayingStream(String streamID) {
        onMain(() -> {
            Player player = players.remove(streamID);
            if (player == null) return;
            if (player.frame != null) player.frame.remove();
            if (player.state != ZegoPlayerState.NO_PLAY) {
                fire(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
            }
        });
    }

    public void mutePlayStreamVideo(String streamID, boolean mute) {
        onMain(() -> {
            Player player = players.get(streamID);
            if (player == null) return;
            player.videoMuted = mute;
            refresh(player);
        });
    }

    /** Brings a player in line with its stream in the cloud, telling the app what changed. */
    private void refresh(Player player) {
        String streamID = player.streamID;
        ZegoCloud.Stream old = player.stream;
        ZegoCloud.Stream stream = ZegoCloud.stream(roomID, streamID);
        player.stream = stream;
        ZegoPlayerState state = stream == null ? ZegoPlayerState.PLAY_REQUESTING : ZegoPlayerState.PLAYING;
        if (state != player.state) {
            player.state = state;
            fire(h -> h.onPlayerStateUpdate(streamID, state, 0, new JSONObject()));
            if (stream != null) {
                // Sent once when playing starts; the real SDK repeats player quality about every 3
                // seconds while playing.
                ZegoPlayStreamQuality quality = new ZegoPlayStreamQuality();
                quality.level = ZegoStreamQualityLevel.EXCELLENT;
                fire(h -> h.onPlayerQualityUpdate(streamID, quality));
            }
        }
        if (stream != null && (old == null || old.camera != stream.camera)) {
            ZegoRemoteDeviceState camera = stream.camera ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.MUTE;
            fire(h -> h.onRemoteCameraStateUpdate(streamID, camera));
        }
        if (stream != null && (old == null || old.mic != stream.mic)) {
            ZegoRemoteDeviceState mic = stream.mic ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.MUTE;
            fire(h -> h.onRemoteMicStateUpdate(streamID, mic));
        }
        boolean show = stream != null && stream.camera && !player.videoMuted && player.view != null;
        if (show && player.frame == null) {
            player.frame = new Frame(player.view, REMOTE_FRAME);
            fire(h -> h.onPlayerVideoSizeChanged(streamID, stream.width, stream.height));
            fire(h -> h.onPlayerRenderVideoFirstFrame(streamID));
        } else if (!show && player.frame != null) {
            player.frame.remove();
            player.frame = null;
        }
        if ((old == null) != (stream == null) || (stream != null && old.soundLevel != stream.soundLevel)) {
            remoteSoundLevels();
        }
    }

    private void remoteSoundLevels() {
        if (!soundMonitor) return;
        HashMap<String, Float> levels = new HashMap<>();
        for (Player player : players.values()) {
            if (player.stream != null) levels.put(player.streamID, player.stream.soundLevel);
        }
        fire(h -> h.onRemoteSoundLevelUpdate(levels));
    }

    // ---- settings of the camera, codecs, network and speaker, which do not exist here ----

    public void enableHardwareDecoder(boolean enable) {
    }

    public void enableHardwareEncoder(boolean enable) {
    }

    public void enableTrafficControl(boolean enable, int property) {
    }

    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode,
            ZegoPublishChannel channel) {
    }

    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode) {
    }

    public void enableDebugAssistant(boolean enable) {
    }

    public void useFrontCamera(boolean enable) {
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode) {
    }

    public void setAppOrientation(ZegoOrientation orientation) {
    }

    public void muteSpeaker(boolean mute) {
    }

    public void mutePlayStreamAudio(String streamID, boolean mute) {
    }

    /** The processed frame would go to the encoder, which does not exist here. */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
    }

    // ---- plumbing ----

    private void onMain(Runnable body) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            body.run();
        } else {
            main.post(body);
        }
    }

    private void fire(Consumer<IZegoEventHandler> event) {
        main.post(() -> {
            if (!destroyed && handler != null) event.accept(handler);
        });
    }

    private void debugError(int errorCode, String funcName, String info) {
        fire(h -> h.onDebugError(errorCode, funcName, info));
    }

    private static final class Player {
        final String streamID;
        Object view;
        Frame frame;
        ZegoPlayerState state = ZegoPlayerState.NO_PLAY;
        boolean videoMuted;
        ZegoCloud.Stream stream;

        Player(String streamID) {
            this.streamID = streamID;
        }
    }

    /**
     * A plain frame in a view's place: a TextureView draws nothing on a software canvas, so a plain view of the
     * colour goes into its parent just after it, on its bounds, following its layout, and so under the views the
     * parent draws after it, as a phone's video surface is. It takes no touch: a tap goes on to the video view.
     */
    private static final class Frame implements View.OnLayoutChangeListener {
        final Object view;
        private View colour;

        Frame(Object view, int argb) {
            this.view = view;
            if (!(view instanceof View)) return;
            View target = (View) view;
            colour = new View(target.getContext()) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    setMeasuredDimension(0, 0);   // it takes no room from the parent's layout
                }

                @Override
                public void layout(int l, int t, int r, int b) {
                    super.layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
                }

                @Override
                protected void onDraw(Canvas canvas) {
                    if (target.getParent() == getParent() && target.getVisibility() == VISIBLE) canvas.drawColor(argb);
                }
            };
            target.addOnLayoutChangeListener(this);
            place();
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                int oldRight, int oldBottom) {
            colour.layout(left, top, right, bottom);
            if (colour.getParent() != v.getParent()) v.post(this::place);   // not in the middle of the parent's layout
        }

        private void place() {
            View target = (View) view;
            if (colour.getParent() == target.getParent() || !(target.getParent() instanceof ViewGroup)) return;
            if (colour.getParent() != null) ((ViewGroup) colour.getParent()).removeView(colour);
            ViewGroup parent = (ViewGroup) target.getParent();
            parent.addView(colour, parent.indexOfChild(target) + 1);
        }

        void remove() {
            if (colour == null) return;
            ((View) view).removeOnLayoutChangeListener(this);
            if (colour.getParent() != null) ((ViewGroup) colour.getParent()).removeView(colour);
        }
    }
}
