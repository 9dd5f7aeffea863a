/*
 * Stands in for the chiclaim downloader's listener. Every callback comes on the main thread but
 * onProgressUpdate, which comes from the download thread.
 */
package com.chiclaim.android.downloader;

import android.net.Uri;

public interface DownloadListener {
    void onDownloadStart();

    void onProgressUpdate(int percent);

    void onDownloadComplete(Uri uri);

    void onDownloadFailed(Throwable e);
}
