/*
 * Stand-in for VAP's AnimView, which plays an alpha MP4 animation over the screen. It decodes no
 * video: startPlay reads the file's length from its MP4 header (failing, as the real player does, on
 * a file that is no MP4), fetches the images and texts of the placeholders its "vapc" box names,
 * reports the start, shows a plain tinted frame with those images and texts, and reports completion
 * when that length has passed. Listener calls come on the main thread.
 */
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimView extends View {
    private static final int ERROR_FILE = 10001, ERROR_FORMAT = 10002;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Raised by each start and stop, so that what an earlier play posted is dropped. */
    private final AtomicInteger generation = new AtomicInteger();
    private IAnimListener listener;
    private IFetchResource fetchResource;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean playing;
    private List<Resource> resources = new ArrayList<>();
    private final Map<Resource, String> texts = new HashMap<>();

    public AnimView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void setFetchResource(IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        // The scale type is only stored here, and onDraw never reads it. VAP fits each video frame
        // into the view by this type.
        this.scaleType = scaleType;
    }

    /** Plays the file; may be called from any thread. */
    public void startPlay(File file) {
        int play = generation.incrementAndGet();
        long length;
        List<Resource> sources = new ArrayList<>();
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            length = duration(data);
            placeholders(data, sources);
        } catch (IOException e) {
            length = -2;
        }
        long duration = length;
        main.post(() -> begin(play, duration, sources));
    }

    public void stopPlay() {
        generation.incrementAndGet();
        main.post(() -> {
            if (!playing) return;
            clear();
            if (listener != null) listener.onVideoDestroy();
        });
    }

    private void begin(int play, long duration, List<Resource> sources) {
        if (play != generation.get()) return;
        IAnimListener current = listener;
        if (duration < 0) {
            if (current != null) {
                current.onFailed(duration == -2 ? ERROR_FILE : ERROR_FORMAT, duration == -2 ? "file unreadable" : "not an MP4 file");
            }
            return;
        }
        AnimConfig config = new AnimConfig();
        if (current != null && !current.onVideoConfigReady(config)) return;
        clear();
        playing = true;
        resources = sources;
        for (Resource resource : sources) fetch(play, resource);
        invalidate();
        if (current != null) {
            current.onVideoStart();
            // onVideoRender fires once, for frame 0, because nothing is decoded. VAP calls it for
            // each frame it renders.
            current.onVideoRender(0, config);
        }
        main.postDelayed(() -> {
            if (play != generation.get()) return;
            clear();
            if (listener != null) listener.onVideoComplete();
        }, duration);
    }

    private void fetch(int play, Resource resource) {
        if (fetchResource == null) return;
        if (resource.isText) {
            fetchResource.fetchText(resource, text -> {
                main.post(() -> {
                    if (play != generation.get() || text == null) return;
                    texts.put(resource, text);
                    invalidate();
                });
                return Unit.INSTANCE;
            });
        } else {
            fetchResource.fetchImage(resource, bitmap -> {
                main.post(() -> {
                    if (play != generation.get()) return;
                    resource.bitmap = bitmap;
                    invalidate();
                });
                return Unit.INSTANCE;
            });
        }
    }

    private void clear() {
        playing = false;
        if (fetchResource != null && !resources.isEmpty()) fetchResource.releaseResource(resources);
        resources = new ArrayList<>();
        texts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!playing) return;
        canvas.drawColor(0x66E91E63);
        float x = getWidth() / 2f, y = getHeight() / 3f, size = getWidth() / 4f;
        for (Resource resource : resources) {
            if (resource.bitmap != null && !resource.bitmap.isRecycled()) {
                canvas.drawBitmap(resource.bitmap, null, new RectF(x - size / 2, y, x + size / 2, y + size), paint);
                y += size + paint.getTextSize();
            }
            String text = texts.get(resource);
            if (text != null) {
                canvas.drawText(text, x, y + paint.getTextSize(), paint);
                y += paint.getTextSize() * 2;
            }
        }
    }

    /** The movie's length in ms from the MP4 "mvhd" box, or -1 when the data has none. */
    private static long duration(byte[] data) {
        int at = find(data, "mvhd");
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

    /** The placeholders ("src": srcTag, srcType "img" or "txt") of the JSON in the "vapc" box, if any. */
    private static void placeholders(byte[] data, List<Resource> sources) {
        int at = find(data, "vapc");
        if (at < 4) return;
        try {
            int size = ByteBuffer.wrap(data, at - 4, 4).getInt();
            JSONArray src = new JSONObject(new String(data, at + 4, size - 8, StandardCharsets.UTF_8)).optJSONArray("src");
            for (int i = 0; src != null && i < src.length(); i++) {
                JSONObject item = src.getJSONObject(i);
                sources.add(new Resource(item.optString("srcTag"), "txt".equals(item.optString("srcType"))));
            }
        } catch (JSONException | RuntimeException e) {
            sources.clear();
        }
    }

    private static int find(byte[] data, String type) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        outer:
        for (int i = 0; i + name.length <= data.length; i++) {
            for (int j = 0; j < name.length; j++) {
                if (data[i + j] != name[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
