/*
 * Creates the app's shared networking objects the first time this object is used. It builds two
 * OkHttp clients that share one connection pool, lazily built Retrofit services for three base
 * URLs, and a disk-cached data source factory for ExoPlayer media. Every non-lazy field reads
 * BaseApp.instance when it is set up, so the application instance must exist before anything here
 * is touched.
 */
package com.garrenex.android.framework.repo.net.retrofit

import android.annotation.SuppressLint
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.repo.AppUrl
import com.garrenex.android.framework.repo.net.api.MainApiService
import com.garrenex.android.framework.repo.net.api.NacosApiService
import com.garrenex.android.framework.repo.net.api.PayApiService
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.isTestApp
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@SuppressLint("StaticFieldLeak")
object RetrofitService {

    /**
     * Keeps at most zero idle connections, so an unused connection is closed rather than kept for
     * reuse.
     */
    private val sConnectionPool = ConnectionPool(0, 10L, TimeUnit.SECONDS)
    private val httpLogInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
        LogUtils.d("OkHttpLog", message)
    }).also {
        // isTestApp always returns false, so the level is NONE and nothing is logged.
        it.level = if (isTestApp()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Interceptors run in the order added, so the logger sees each request before
     * HeaderInterceptor does, and any change that interceptor makes is not logged. Responses go to
     * a 10 MiB cache in the app cache directory.
     */
    @get:JvmName("httpClient")
    val httpClient: OkHttpClient = OkHttpClient.Builder()
            .connectionPool(sConnectionPool)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(httpLogInterceptor)
            .addInterceptor(HeaderInterceptor())
            .cache(Cache(BaseApp.instance.cacheDir, 10L * 1024 * 1024))
            .build()

    /**
     * Uses shorter 5-second timeouts and a 10-second ping interval that keeps web socket
     * connections alive, with no interceptors or cache.
     */
    @get:JvmName("socketClient")
    val socketClient: OkHttpClient = OkHttpClient.Builder()
            .connectionPool(sConnectionPool)
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .pingInterval(10, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .build()

    @get:JvmName("mainApiService")
    val mainApiService: MainApiService by lazy {
        buildRetrofit(AppUrl.getMainApiUrl()).create(MainApiService::class.java)
    }

    @JvmStatic
    val nacosApiService: NacosApiService by lazy {
        buildRetrofit(AppUrl.getNacosApiUrl()).create(NacosApiService::class.java)
    }

    @get:JvmName("payApiService")
    val payApiService: PayApiService by lazy {
        buildRetrofit(AppUrl.getPayApiUrl()).create(PayApiService::class.java)
    }

    /**
     * Converter factories are consulted in the order added, so StringConverterFactory gets the
     * first chance at each type and Gson handles the rest.
     */
    fun getHttpClient() = httpClient
    fun getSocketClient() = socketClient
    fun getMainApiService() = mainApiService
    fun getPayApiService() = payApiService
    fun getCacheDataSourceFactory() = cacheDataSourceFactory

    internal fun buildRetrofit(baseUrl: String): Retrofit =
            Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RetrofitRequestCallFactory())
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(JSONUtils.GSON))
                    .build()

    private fun getExoPlayerPath(): com.google.android.exoplayer2.upstream.cache.Cache {
        val cachePath = BaseApp.instance.externalCacheDir ?: BaseApp.instance.cacheDir
        // NoOpCacheEvictor never removes entries, so this folder grows without limit. Only
        // cacheDataSourceFactory calls this, which keeps one SimpleCache per folder.
        return SimpleCache(File(cachePath, "tfexoplayer"), NoOpCacheEvictor(), StandaloneDatabaseProvider(BaseApp.instance))
    }

    @get:JvmName("cacheDataSourceFactory")
    val cacheDataSourceFactory: CacheDataSource.Factory = CacheDataSource.Factory()
            .setCache(getExoPlayerPath())
            .setUpstreamDataSourceFactory(
                    DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
            )
}
