/*
 * Stands in for the Downloader library's Runtime: holds the storage engine factory; by default the
 * engine keeps its records in the SharedPreferences file "download_library".
 */
package com.download.library;

import android.content.Context;
import android.content.SharedPreferences;

public final class Runtime {

    private static final Runtime INSTANCE = new Runtime();
    private StorageEngine.StorageEngineFactory storageEngineFactory = context -> {
        SharedPreferences prefs = context.getSharedPreferences("download_library", Context.MODE_PRIVATE);
        return new StorageEngine() {
            @Override
            public void save(String key, String value) {
                prefs.edit().putString(key, value).apply();
            }

            @Override
            public String get(String key, String defValue) {
                return prefs.getString(key, defValue);
            }
        };
    };

    public static Runtime getInstance() {
        return INSTANCE;
    }

    public void setStorageEngineFactory(StorageEngine.StorageEngineFactory factory) {
        storageEngineFactory = factory;
    }

    StorageEngine getStorageEngine(Context context) {
        return storageEngineFactory.newStorageEngine(context);
    }
}
