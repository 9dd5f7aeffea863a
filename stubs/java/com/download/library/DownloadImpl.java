/*
 * Stands in for the Downloader library's entry point: DownloadImpl.with(context) or
 * getInstance(context).with(url) make a request for one url and target file.
 */
package com.download.library;

import android.content.Context;

public final class DownloadImpl {

    private final Context context;

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadImpl getInstance(Context context) {
        return new DownloadImpl(context);
    }

    public static ResourceRequest with(Context context) {
        return new ResourceRequest(context.getApplicationContext());
    }

    public ResourceRequest with(String url) {
        return new ResourceRequest(context).url(url);
    }
}
