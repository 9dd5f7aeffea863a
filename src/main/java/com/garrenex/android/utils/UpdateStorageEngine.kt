/*
 * A storage engine for the download library that persists nothing: save discards the value, and
 * get returns the given default, or an empty string if the default is null. The nested factory
 * returns a new engine for each request.
 */
package com.garrenex.android.utils

import android.content.Context
import com.download.library.StorageEngine

/**
 * 自定义存储引擎：不做持久化，读取时始终返回默认值
 */
class UpdateStorageEngine : StorageEngine {
    override fun save(key: String, value: String) {

    }

    override fun get(key: String, defValue: String?): String {
        return defValue ?: ""
    }

    class UpdateStorageEngineFactory : StorageEngine.StorageEngineFactory {
        override fun newStorageEngine(context: Context): StorageEngine {
            return UpdateStorageEngine()
        }
    }
}
