/*
 * Stands in for the Downloader library's request: enqueue fetches the url with OkHttp on a
 * background thread into the target file (a .tmp beside it first), retrying on I/O errors. Unless
 * forced, a url already downloaded to the same existing file (per the storage engine) is not
 * fetched again.
 */
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResourceRequest extends Extra {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    ResourceRequest(Context context) {
        this.context = context;
    }

    public ResourceRequest url(String url) {
        this.url = url;
        return this;
    }

    public ResourceRequest target(File file) {
        this.file = file;
        return this;
    }

    public ResourceRequest setForceDownload(boolean force) {
        this.forceDownload = force;
        return this;
    }

    public ResourceRequest setRetry(int retry) {
        this.retry = retry;
        return this;
    }

    public void enqueue(DownloadListenerAdapter listener) {
        if (file == null) file = new File(context.getCacheDir(), "download/" + Uri.parse(url).getLastPathSegment());
        StorageEngine storage = Runtime.getInstance().getStorageEngine(context);
        new Thread(() -> {
            Throwable error = null;
            if (forceDownload || !file.exists() || !file.getAbsolutePath().equals(storage.get(url, null))) {
                for (int attempt = 0; ; attempt++) {
                    try {
                        download(listener);
                        storage.save(url, file.getAbsolutePath());
                        error = null;
                        break;
                    } catch (IOException e) {
                        error = e;
                        if (attempt >= retry) break;
                    }
                }
            }
            Throwable result = error;
            MAIN.post(() -> listener.onResult(result, result == null ? Uri.fromFile(file) : null, url, this));
        }, "download").start();
    }

    private void download(DownloadListenerAdapter listener) throws IOException {
        long started = SystemClock.elapsedRealtime();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " for " + url);
            long length = body.contentLength();
            String mimetype = body.contentType() == null ? null : body.contentType().toString();
            MAIN.post(() -> listener.onStart(url, response.request().header("User-Agent"),
                    response.header("Content-Disposition"), mimetype, length, this));
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    listener.onProgress(url, done, length, SystemClock.elapsedRealtime() - started);
                }
            }
            if (!tmp.renameTo(file)) throw new IOException("cannot move " + tmp + " to " + file);
        }
    }
}
