/*
 * Stands in for SVGAPlayer's parsed animation: the view box, frame rate and frame count, the
 * bitmaps, and for each bitmap sprite its per-frame alpha, layout box and transform. Vector
 * shapes, clip paths and audio of the file are not read. Read from the SVGA 2 format (a deflated
 * protobuf MovieEntity, alone or as movie.binary in a zip) or the SVGA 1 format (a zip with
 * movie.spec JSON and the images).
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAVideoEntity {

    float width, height;
    int fps = 20, frames;
    final Map<String, Bitmap> images = new HashMap<>();
    final List<Sprite> sprites = new ArrayList<>();

    static final class Frame {
        float alpha;
        final RectF layout = new RectF();
        final Matrix transform = new Matrix();
    }

    static final class Sprite {
        String imageKey;
        final List<Frame> frames = new ArrayList<>();
    }

    SVGAVideoEntity(byte[] file) throws IOException {
        if (file.length > 4 && file[0] == 'P' && file[1] == 'K' && file[2] == 3 && file[3] == 4) {
            Map<String, byte[]> entries = new HashMap<>();
            try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(file))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.put(e.getName(), readAll(zip));
            }
            if (entries.containsKey("movie.binary")) {
                readMovie(new Proto(entries.get("movie.binary")));
            } else if (entries.containsKey("movie.spec")) {
                readSpec(new String(entries.get("movie.spec"), StandardCharsets.UTF_8), entries);
            } else {
                throw new IOException("zip holds no movie.binary or movie.spec");
            }
        } else {
            readMovie(new Proto(inflate(file)));
        }
        if (frames <= 0 || fps <= 0) throw new IOException("no frames in the animation");
    }

    /** Releases the bitmaps. */
    public void clear() {
        for (Bitmap b : images.values()) b.recycle();
        images.clear();
        sprites.clear();
    }

    /**
     * Only the view box, rate, frame count and images are taken from movie.spec. Its sprites are
     * not read, so an SVGA 1 file loads but draws nothing, whereas SVGAPlayer also builds the
     * sprites from this JSON.
     */
    private void readSpec(String spec, Map<String, byte[]> entries) throws IOException {
        try {
            JSONObject json = new JSONObject(spec), movie = json.getJSONObject("movie");
            width = (float) movie.getJSONObject("viewBox").getDouble("width");
            height = (float) movie.getJSONObject("viewBox").getDouble("height");
            fps = movie.optInt("fps", 20);
            frames = movie.optInt("frames");
            JSONObject named = json.optJSONObject("images");
            if (named == null) return;
            for (Iterator<String> keys = named.keys(); keys.hasNext(); ) {
                String key = keys.next();
                byte[] png = entries.get(named.getString(key) + ".png");
                if (png != null) putImage(key, png);
            }
        } catch (org.json.JSONException e) {
            throw new IOException("bad movie.spec", e);
        }
    }

    private void readMovie(Proto movie) throws IOException {
        while (movie.more()) {
            int field = movie.tag();
            if (field == 2) {
                Proto params = movie.message();
                while (params.more()) {
                    int f = params.tag();
                    if (f == 1) width = params.float32();
                    else if (f == 2) height = params.float32();
                    else if (f == 3) fps = (int) params.varint();
                    else if (f == 4) frames = (int) params.varint();
                    else params.skip();
                }
            } else if (field == 3) {
                Proto entry = movie.message();
                String key = null;
                byte[] value = null;
                while (entry.more()) {
                    int f = entry.tag();
                    if (f == 1) key = new String(entry.bytes(), StandardCharsets.UTF_8);
                    else if (f == 2) value = entry.bytes();
                    else entry.skip();
                }
                if (key != null && value != null) putImage(key, value);
            } else if (field == 4) {
                sprites.add(readSprite(movie.message()));
            } else {
                movie.skip();
            }
        }
    }

    private static Sprite readSprite(Proto proto) throws IOException {
        Sprite sprite = new Sprite();
        while (proto.more()) {
            int f = proto.tag();
            if (f == 1) sprite.imageKey = new String(proto.bytes(), StandardCharsets.UTF_8);
            else if (f == 2) sprite.frames.add(readFrame(proto.message()));
            else proto.skip();
        }
        return sprite;
    }

    private static Frame readFrame(Proto proto) throws IOException {
        Frame frame = new Frame();
        while (proto.more()) {
            int f = proto.tag();
            if (f == 1) {
                frame.alpha = proto.float32();
            } else if (f == 2 || f == 3) {
                float[] v = {1, 0, 0, 1, 0, 0};   // layout: x y w h; transform: a b c d tx ty
                if (f == 2) v[0] = v[3] = 0;
                Proto values = proto.message();
                while (values.more()) {
                    int i = values.tag() - 1;
                    if (i >= 0 && i < 6) v[i] = values.float32();
                    else values.skip();
                }
                if (f == 2) frame.layout.set(v[0], v[1], v[0] + v[2], v[1] + v[3]);
                else frame.transform.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
            } else {
                proto.skip();
            }
        }
        return frame;
    }

    private void putImage(String key, byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) images.put(key, bitmap);
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) throw new IOException("not an SVGA file");
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException("not an SVGA file", e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    static byte[] readAll(java.io.InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A reader of protobuf's wire format, over one message. */
    private static final class Proto {
        private final ByteBuffer buf;
        private int wireType;

        Proto(byte[] data) {
            this(ByteBuffer.wrap(data));
        }

        private Proto(ByteBuffer buf) {
            this.buf = buf.order(ByteOrder.LITTLE_ENDIAN);
        }

        boolean more() {
            return buf.hasRemaining();
        }

        int tag() throws IOException {
            long key = varint();
            wireType = (int) (key & 7);
            return (int) (key >>> 3);
        }

        long varint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (!buf.hasRemaining()) throw new IOException("truncated SVGA data");
                byte b = buf.get();
                value |= (long) (b & 0x7F) << shift;
                if (b >= 0) return value;
            }
            throw new IOException("bad varint in SVGA data");
        }

        float float32() throws IOException {
            if (wireType != 5) throw new IOException("expected a float in SVGA data");
            return buf.getFloat();
        }

        byte[] bytes() throws IOException {
            int length = (int) varint();
            if (length < 0 || length > buf.remaining()) throw new IOException("truncated SVGA data");
            byte[] out = new byte[length];
            buf.get(out);
            return out;
        }

        Proto message() throws IOException {
            return new Proto(bytes());
        }

        void skip() throws IOException {
            switch (wireType) {
                case 0: varint(); break;
                case 1: buf.position(buf.position() + 8); break;
                case 2: bytes(); break;
                case 5: buf.position(buf.position() + 4); break;
                default: throw new IOException("bad wire type in SVGA data");
            }
        }
    }
}
