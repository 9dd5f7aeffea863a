/*
 * Fetches a remote configuration document in the background, stores it in the local cache, and
 * reports the outcome through a TheRouter action. syncConfig starts load, which runs
 * downloadConfig on the IO dispatcher. It then switches to the main thread to fire
 * "flint_sync_action" with a boolean result. nacosConfig is built from the cached JSON the first
 * time it is read.
 */
package com.garrenex.android.framework.manager

import com.garrenex.android.framework.bean.GlobalConfigData
import com.garrenex.android.framework.bean.NacosConfig
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.repo.local.Cache
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.therouter.TheRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.awaitResponse

class NacosManager private constructor() {
    companion object {
        private const val TAG = "FlintManager"
        private val instance: NacosManager by lazy {
            NacosManager()
        }

        @JvmStatic fun getNacosConfig() = nacosConfig

        @get:JvmName("nacosConfig")
        val nacosConfig: NacosConfig by lazy {
            val cacheData = Cache.getJsonObject(Constant.NACOS_CHACHE_CONFIG_KEY)
            NacosConfig(cacheData ?: JSONObject())
        }

        @JvmStatic
        fun getGlobalConfigData(): GlobalConfigData? {
            return instance.globalConfig
        }

        @JvmStatic
        fun syncConfig() {
            instance.load()
        }
    }

    private var globalConfig: GlobalConfigData? = null

    private fun load() {
        androidScope.launch(Dispatchers.IO) {
            LogUtils.i("ccbbee", "NacosManager.load() start")
            val result =
                downloadConfig(
                    Constant.NACOS_DATA_ID,
                    Constant.NACOS_DEFAULT_GROUP
                )

            // This runs after downloadConfig returns, whatever the outcome, so the action fires
            // with result false on any failure.
            withContext(Dispatchers.Main) {
                LogUtils.i("ccbbee", "NacosManager.load() success")
                TheRouter
                    .build("flint_sync_action")
                    .withBoolean("result", result)
                    .action()
            }
        }
    }

    /**
     * Returns true only when the HTTP call succeeds, the body is non-empty, it parses as a JSON
     * object and it is cached. A body that is not a JSON object makes JSONObject throw, and the
     * catch turns that into false.
     */
    private suspend fun downloadConfig(dataId: String, group: String): Boolean {
        try {
            val response = RetrofitService.nacosApiService.getConfigDataV2(dataId, group).awaitResponse()
            if (!response.isSuccessful) {
                LogUtils.e(TAG, "downloadConfig->$group,$dataId httpCode=${response.code()}")
                return false
            }
            val body = response.body()
            if (body.isNullOrEmpty()) {
                return false
            }
            val json = JSONObject(body)
            Cache.putJsonObject(Constant.NACOS_CHACHE_CONFIG_KEY, json)
            return true
        } catch (e: Exception) {
            LogUtils.e(TAG, "downloadConfig->$group,$dataId", e)
            return false
        }
    }
}
