/*
 * Stands in for the Downloader library's (com.download.library) Extra: what a download was asked
 * for, handed back with each callback.
 */
package com.download.library;

import java.io.File;

public class Extra {
    protected String url;
    protected File file;
    protected boolean forceDownload;
    protected int retry;

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    @Override
    public String toString() {
        return "Extra{url='" + url + "', file=" + file + ", forceDownload=" + forceDownload + ", retry=" + retry + "}";
    }
}
