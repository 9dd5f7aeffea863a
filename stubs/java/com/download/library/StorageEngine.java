/*
 * Stands in for the Downloader library's StorageEngine: where a download records what it has
 * finished (url -> file), so that a later request for the same url and file is served from disk.
 */
package com.download.library;

import android.content.Context;

public interface StorageEngine {
    void save(String key, String value);

    String get(String key, String defValue);

    interface StorageEngineFactory {
        StorageEngine newStorageEngine(Context context);
    }
}
