/*
 * Configures the app-wide Glide instance. applyOptions runs once when Glide initialises and sets
 * default request options, cache sizes and executors. registerComponents routes GlideUrl loads
 * through the shared OkHttp client from RetrofitService. The disk-cache and source executors share
 * one uncaught-throwable strategy, which only logs.
 */
package com.garrenex.android.framework.repo.image

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.garrenex.android.framework.R
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.isTestApp
import java.io.InputStream

/**
 * 有且只能添加一次@AppGlideModule的注解
 */
@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    /**
     * Called for throwables that escape Glide's worker tasks; it logs only when the throwable is
     * non-null and the GlideExecutor tag is loggable at ERROR.
     */
    private val myUncaughtThrowableStrategy = GlideExecutor.UncaughtThrowableStrategy { t ->
        if (t != null && Log.isLoggable("GlideExecutor", Log.ERROR)) {
            LogUtils.e("GlideExecutor", "Request threw uncaught throwable", t)
            if (t is Exception) {

            }
        }
    }

    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Sizes both the memory cache and the bitmap pool to one screen's worth of pixels, which
        // Glide computes from the display size.
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(1f)
            .setBitmapPoolScreens(1f).build()
        // These defaults apply to every request unless that request overrides them: ARGB_8888
        // decoding, full-quality encoding, no animation, and both source and transformed results
        // cached on disk. The placeholder drawable is shown on a load error or a null model.
        val requestOptions = RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .encodeQuality(100)
            .useUnlimitedSourceGeneratorsPool(false)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.glide_place)
            .fallback(R.drawable.glide_place)


        // The disk cache sits in the app's internal cache directory under its own folder, capped
        // at 250 * 1024 * 1024 = 262,144,000 bytes. Request origins are logged only when
        // isTestApp() returns true.
        builder.setDefaultRequestOptions(requestOptions)
            .setDiskCache(InternalCacheDiskCacheFactory(context.applicationContext, "https-image-cache", (250 * 1024 * 1024).toLong()))
            .setBitmapPool(LruBitmapPool(calculator.bitmapPoolSize.toLong()))
            .setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
            .setLogRequestOrigins(isTestApp())
            .setLogLevel(Log.INFO)
            .setIsActiveResourceRetentionAllowed(true)
            .setDiskCacheExecutor(GlideExecutor.newDiskCacheBuilder().setUncaughtThrowableStrategy(myUncaughtThrowableStrategy).build())
            .setSourceExecutor(GlideExecutor.newSourceBuilder().setUncaughtThrowableStrategy(myUncaughtThrowableStrategy).build())
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 使用应用的 OkHttp 客户端加载网络图片
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(RetrofitService.httpClient))
    }


}
