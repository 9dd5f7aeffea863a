/*
 * Stands in for the Downloader library's listener: onStart when the response arrives, onProgress as
 * bytes are written (on the download thread), onResult at the end on the main thread (throwable
 * null and the file's Uri on success).
 */
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter {

    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
