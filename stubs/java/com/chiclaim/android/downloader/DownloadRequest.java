/*
 * Stands in for the chiclaim downloader's request (an app-update download): startDownload fetches
 * the url with OkHttp into the app's external files folder (files/ without one), under the url's
 * last path segment, reporting to the registered listeners. An existing file is reused unless
 * ignoreLocal is set. The notification shows the progress unless its visibility is 2 (hidden);
 * needInstall opens the installer for the finished file.
 */
package com.chiclaim.android.downloader;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.chiclaim.android.downloader.util.InstallUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int VISIBILITY_HIDDEN = 2;

    private final Context context;
    private final String url;
    private final int mode;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private String notificationTitle, notificationContent;
    private int notificationSmallIcon = android.R.drawable.stat_sys_download, notificationVisibility;
    private boolean ignoreLocal, needInstall = true, showNotificationDisableTip;

    public DownloadRequest(Context context, String url, int mode) {
        this.context = context.getApplicationContext();
        this.url = url;
        // The mode is kept only to name the download thread, and this stub always downloads with
        // OkHttp; the library uses the mode to choose between its own downloader and the system
        // DownloadManager.
        this.mode = mode;
    }

    public DownloadRequest setNotificationTitle(String title) { notificationTitle = title; return this; }

    public DownloadRequest setNotificationContent(String content) { notificationContent = content; return this; }

    public DownloadRequest setNotificationSmallIcon(int icon) { notificationSmallIcon = icon; return this; }

    public DownloadRequest setNotificationVisibility(int visibility) { notificationVisibility = visibility; return this; }

    public DownloadRequest setShowNotificationDisableTip(boolean show) { showNotificationDisableTip = show; return this; }

    public DownloadRequest setIgnoreLocal(boolean ignore) { ignoreLocal = ignore; return this; }

    public DownloadRequest setNeedInstall(boolean install) { needInstall = install; return this; }

    public DownloadRequest registerListener(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public void startDownload() {
        File dir = context.getExternalFilesDir(null);
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(dir == null ? context.getFilesDir() : dir, name == null || name.isEmpty() ? "download" : name);
        for (DownloadListener l : listeners) l.onDownloadStart();
        new Thread(() -> {
            try {
                if (ignoreLocal || !file.exists()) fetch(file);
                MAIN.post(() -> {
                    notify(100);
                    for (DownloadListener l : listeners) l.onDownloadComplete(Uri.fromFile(file));
                    if (needInstall) InstallUtils.startInstall(context, file);
                });
            } catch (IOException e) {
                MAIN.post(() -> {
                    for (DownloadListener l : listeners) l.onDownloadFailed(e);
                });
            }
        }, "download-" + mode).start();
    }

    private void fetch(File file) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code() + " for " + url);
            long length = response.body().contentLength();
            File tmp = new File(file.getPath() + ".tmp");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        for (DownloadListener l : listeners) l.onProgressUpdate(percent);
                        notify(percent);
                    }
                }
            }
            if (!tmp.renameTo(file)) throw new IOException("cannot move " + tmp + " to " + file);
        }
    }

    private void notify(int percent) {
        if (notificationVisibility == VISIBILITY_HIDDEN) return;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) return;
        if (!manager.areNotificationsEnabled()) {
            if (showNotificationDisableTip) android.util.Log.w("DownloadRequest", "notifications are off: no download progress shown");
            return;
        }
        manager.createNotificationChannel(new NotificationChannel("downloader", "Downloads", NotificationManager.IMPORTANCE_LOW));
        manager.notify(url.hashCode(), new Notification.Builder(context, "downloader").setSmallIcon(notificationSmallIcon)
                .setContentTitle(notificationTitle).setContentText(notificationContent)
                .setProgress(100, percent, false).setOnlyAlertOnce(true).build());
    }
}
