/*
 * Stands in for SVGAPlayer's parser: reads an SVGA file from the assets, a URL or a stream on its
 * thread pool and answers with an SVGAVideoEntity (see there for what is read), or onException
 * with the cause and then onError. Answers come on the main thread.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class SVGAParser {

    public interface ParseCompletionDetailed {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();

        void onException(Exception e);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private static final SVGAParser SHARED = new SVGAParser();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Executor executor = Executors.newCachedThreadPool();
    private Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public static void setThreadPoolExecutor(ThreadPoolExecutor pool) {
        executor = pool;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletionDetailed callback) {
        if (context == null) throw new IllegalStateException("SVGAParser.init has not been called");
        decode(() -> context.getAssets().open(name), callback);
    }

    public void decodeFromURL(URL url, ParseCompletionDetailed callback) {
        decode(url::openStream, callback);
    }

    /** cacheKey names the source in errors; closeInputStream closes the stream when read. */
    public void decodeFromInputStream(InputStream input, String cacheKey, ParseCompletionDetailed callback, boolean closeInputStream) {
        decode(() -> closeInputStream ? input : new java.io.FilterInputStream(input) {
            @Override
            public void close() {
            }
        }, callback);
    }

    private void decode(Source source, ParseCompletionDetailed callback) {
        executor.execute(() -> {
            try (InputStream in = source.open()) {
                SVGAVideoEntity entity = new SVGAVideoEntity(SVGAVideoEntity.readAll(in));
                MAIN.post(() -> callback.onComplete(entity));
            } catch (Exception e) {
                MAIN.post(() -> {
                    callback.onException(e);
                    callback.onError();
                });
            }
        });
    }
}
