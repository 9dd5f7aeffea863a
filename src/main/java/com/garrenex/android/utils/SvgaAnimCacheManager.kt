/*
 * Keeps decoded SVGA animation entities in memory in an LruCache keyed by the MD5 of a
 * caller-supplied string, so get and put must both receive the same raw key. The cache holds at
 * most 20 entries by count, because LruCache's default size of each entry is 1. The single lazily
 * created instance registers memory callbacks with the App when it is built, so low-memory signals
 * empty the whole cache.
 */
package com.garrenex.android.utils

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.util.LruCache
import com.garrenex.android.App
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.smtt.utils.Md5Utils

//svga缓存，lrucache
class SvgaAnimCacheManager private constructor() {
    /**
     * Read only once, when the cache below is built; changing it later does not resize the cache.
     * It is declared before the cache so it already holds 20 at that point.
     */
    private var maxCacheEntityNum = 20

    private val svgaDrawableLruCache =
        object : LruCache<String, SVGAVideoEntity>(maxCacheEntityNum) {
            override fun entryRemoved(
                evicted: Boolean,
                key: String,
                oldValue: SVGAVideoEntity,
                newValue: SVGAVideoEntity?
            ) {
                super.entryRemoved(evicted, key, oldValue, newValue)
            }
        }

    init {
        App.instance.registerComponentCallbacks(object: ComponentCallbacks2 {
            override fun onConfigurationChanged(newConfig: Configuration) {}
            override fun onLowMemory() {
                clearCached()
            }

            override fun onTrimMemory(level: Int) {
                // Levels at or above RUNNING_LOW (10) clear everything; for example UI_HIDDEN (20)
                // clears, while RUNNING_MODERATE (5) keeps the entries.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) clearCached()
            }
        })
    }


    fun getVideoEntity(key: String): SVGAVideoEntity? {
        val cacheKey = Md5Utils.getMD5(key)
        return svgaDrawableLruCache[cacheKey]
    }


    /**
     * A null entity is ignored, and putting under an existing key replaces the older entry.
     */
    fun putVideoEntity(key: String, d: SVGAVideoEntity?) {
        val cacheKey = Md5Utils.getMD5(key)
        d?.let {
            svgaDrawableLruCache.put(cacheKey, it)
        }
    }


    fun clearCached() {
        svgaDrawableLruCache.evictAll()
    }

    /**
     * 返回缓存的数量
     */
    val cacheSize: Int
        get() = svgaDrawableLruCache.size()

    companion object {
        val KILO = 1024
        @Volatile
        private var cacheManager: SvgaAnimCacheManager? = null

        @JvmStatic
        fun getInstance(): SvgaAnimCacheManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return cacheManager ?: synchronized(this) {
                cacheManager ?: SvgaAnimCacheManager().also {
                    cacheManager = it
                }
            }
        }
    }
}
