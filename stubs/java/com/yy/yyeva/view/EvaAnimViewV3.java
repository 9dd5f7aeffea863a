/*
 * Stand-in for YYEVA's EvaAnimViewV3, which plays an alpha MP4 animation over the screen. It decodes
 * no video: startPlay reads the file's length from its MP4 header (failing, as the real player does,
 * on a file that is no MP4), reports the start, shows a plain tinted frame, and reports completion
 * when that length has passed. Listener calls come on the main thread.
 */
package com.yy.yyeva.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.yy.yyeva.EvaAnimConfig;
import com.yy.yyeva.inter.IEvaAnimListener;
import com.yy.yyeva.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class EvaAnimViewV3 extends View {
    private static final int ERROR_FILE = 10001, ERROR_FORMAT = 10002;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Raised by each start and stop, so that what an earlier play posted is dropped. */
    private final AtomicInteger generation = new AtomicInteger();
    private IEvaAnimListener listener;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    /** How colour and alpha are laid out in the video's frames; with no decoder it changes nothing. */
    private int videoMode;
    private boolean playing;

    public EvaAnimViewV3(Context context) {
        super(context);
    }

    public void setAnimListener(IEvaAnimListener listener) {
        this.listener = listener;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    /** Plays the file; may be called from any thread. */
    public void startPlay(File file) {
        int play = generation.incrementAndGet();
        long length;
        try {
            length = duration(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            length = -2;
        }
        long duration = length;
        main.post(() -> begin(play, duration));
    }

    public void stopPlay() {
        generation.incrementAndGet();
        main.post(() -> {
            if (!playing) return;
            show(false);
            if (listener != null) listener.onVideoDestroy();
        });
    }

    private void begin(int play, long duration) {
        if (play != generation.get()) return;
        IEvaAnimListener current = listener;
        if (duration < 0) {
            if (current != null) {
                current.onFailed(duration == -2 ? ERROR_FILE : ERROR_FORMAT, duration == -2 ? "file unreadable" : "not an MP4 file");
            }
            return;
        }
        EvaAnimConfig config = new EvaAnimConfig();
        if (current != null && !current.onVideoConfigReady(config)) return;
        show(true);
        if (current != null) {
            current.onVideoStart();
            current.onVideoRender(0, config);
        }
        main.postDelayed(() -> {
            if (play != generation.get()) return;
            show(false);
            if (listener != null) listener.onVideoComplete(true);
        }, duration);
    }

    private void show(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (playing) canvas.drawColor(0x667E57C2);
    }

    /** The movie's length in ms from the MP4 "mvhd" box, or -1 when the data has none. */
    private static long duration(byte[] data) {
        byte[] name = "mvhd".getBytes(StandardCharsets.US_ASCII);
        int at = -1;
        for (int i = 0; at < 0 && i + name.length <= data.length; i++) {
            if (data[i] == name[0] && data[i + 1] == name[1] && data[i + 2] == name[2] && data[i + 3] == name[3]) at = i;
        }
        if (at < 0) return -1;
        try {
            ByteBuffer box = ByteBuffer.wrap(data, at + 4, data.length - at - 4);
            int version = box.get();
            box.position(box.position() + 3 + (version == 1 ? 16 : 8));
            long scale = box.getInt() & 0xFFFFFFFFL;
            long length = version == 1 ? box.getLong() : box.getInt() & 0xFFFFFFFFL;
            return scale == 0 ? -1 : length * 1000 / scale;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
