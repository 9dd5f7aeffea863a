/*
 * Keeps a shared copy of the props list and local files for chat-bubble images, and answers
 * avatar-frame and bubble lookups from them. cache() asks the server for the props' last-modify
 * timestamp and fetches the full list only when that timestamp differs from the stored one. It
 * then saves the list and downloads every bubble body image and its four corner images. Each
 * downloaded file's path is recorded in the "props_bg" store, keyed by the Base64 of its URL.
 * Lookups read the in-memory list and load it from Cache on first use. Overlapping cache() calls
 * share one run through a callback queue guarded by cachingFlag.
 */
package com.garrenex.android.utils

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Gravity

import com.download.library.Extra
import com.garrenex.android.App
import com.garrenex.android.framework.bean.Prop
import com.garrenex.android.framework.bean.PropsListResult
import com.garrenex.android.framework.manager.DownloadListener
import com.garrenex.android.framework.manager.DownloadManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.local.Cache
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.tencent.smtt.utils.Md5Utils

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PropsCacheManager private constructor(){
    /**
     * Maps a Base64-encoded image URL to the absolute path of its downloaded file. Downloads write
     * to it and getBackgroundDrawableFromBubbleId reads from it.
     */
    private val mmkv: SharedPreferences = Preferences.getMMKV("props_bg")
    /**
     * True while a cache() run is in flight. It is set and cleared only while holding the lock on
     * cacheCompleteCallbacks.
     */
    @Volatile
    private var cachingFlag:Boolean = false
    /**
     * The props list shared by every lookup. It is filled lazily from Cache or replaced by a
     * cache() run.
     */
    private var cachePropsList:PropsListResult? = null
    /**
     * Callbacks waiting on the current cache() run. The list is drained and cleared together with
     * resetting cachingFlag, so each queued callback runs once.
     */
    private val cacheCompleteCallbacks = mutableListOf<(Boolean) -> Unit>()

    companion object {
        @Volatile
        private var INSTANCE: PropsCacheManager? = null

        @get:JvmName("instance")
        val instance get() = getInstance()

        @JvmStatic
        fun getInstance(): PropsCacheManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists.
            // The second check inside synchronized stops two threads that both saw null from
            // building two instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PropsCacheManager().also { INSTANCE = it }
            }
        }

        // Lives in Preferences.sharedPreferences, not in mmkv. When nothing is stored it reads as
        // -1.
        private const val PROPS_LAST_MODIFY_TIME = "props_last_modify_time"
        private const val TAG = "PropsCacheManager"
    }

    /**
     * Returns head_frame_svga when present, otherwise head_frame_url. The result is null for a
     * null id, an unknown id, or a prop that has neither value.
     */
    fun getUrlFromHeadFrameId(id: Int?):String?{
        if(id == null){
            return null
        }
        if(cachePropsList == null){
            cachePropsList = Cache.get("tf_props_list_chache_key", PropsListResult::class.java)
        }
        //根据id查找到头像框
        val prop = cachePropsList?.items?.firstOrNull {
            // Both type and id must match, so a prop of another type with the same numeric id is
            // never returned.
            propType(it) == "AVATAR_FRAME" && propId(it) == id
        }
        val headFrameUrl = resourceString(prop?.resources, "head_frame_url")
        val headFrameSvga = resourceString(prop?.resources, "head_frame_svga")
        //有svga时优先使用svga
        return if (!headFrameSvga.isNullOrEmpty()) headFrameSvga else headFrameUrl
    }

    /**
     * Result of a bubble lookup. The color and four corner URLs are passed through as strings,
     * while the drawable stays null until the body image is cached locally.
     */
    data class ResourcesData(
        var speakDrawable:Drawable?  = null,
        var speakColor:String?  = null,
        var speakTLUrl:String?  = null,
        var speakTRUrl:String?  = null,
        var speakBLUrl:String?  = null,
        var speakBRUrl:String?  = null,
        )

    /**
     * The text fields are always filled from the prop's resources. speakDrawable is set only when
     * android_speak_url has a local file that decodes. Otherwise a background download starts, and
     * a later call after it finishes gets the image.
     */
    fun getBackgroundDrawableFromBubbleId(id: Int?,send:Boolean = true): ResourcesData? {
        if(id == null){
            return null
        }
        val app = App.instance
        if(cachePropsList == null){
            cachePropsList = Cache.get("tf_props_list_chache_key", PropsListResult::class.java)
        }
        //根据id查找到气泡
        val prop = cachePropsList?.items?.firstOrNull {
            // Both type and id must match, so a prop of another type with the same numeric id is
            // never returned.
            propType(it) == "SPEAK_FRAME" && propId(it) == id
        }

        val url = resourceString(prop?.resources, "android_speak_url")
        val resourcesData = ResourcesData()
        resourcesData.speakColor = resourceString(prop?.resources, "speak_color")
        resourcesData.speakTLUrl = resourceString(prop?.resources, "speak_tl_url")
        resourcesData.speakTRUrl = resourceString(prop?.resources, "speak_tr_url")
        resourcesData.speakBLUrl = resourceString(prop?.resources, "speak_bl_url")
        resourcesData.speakBRUrl = resourceString(prop?.resources, "speak_br_url")
        if (!url.isNullOrEmpty()) {
            // Built the same way as in saveFileFromList, so both download paths and this lookup
            // share one key per URL.
            val base64Url = Base64.encodeToString(url.toByteArray(), Base64.DEFAULT)
            var path = mmkv.getString(base64Url, "")

            // A missing entry or a deleted file starts an asynchronous download. This call then
            // returns with a null drawable.
            if(path.isNullOrEmpty() || !File(path).exists()){
                cacheUrl(url, base64Url)
            }else{

                loadBitmap(path)?.let { (bitmap, paddings) ->
                    if (bitmap != null) {
                        // Marks the pixels as drawn for 480 dpi so they scale to the screen. For
                        // example, a 300 px wide image draws 200 px wide on a 320 dpi screen.
                        bitmap.density = DisplayMetrics.DENSITY_XXHIGH
                        val chunk = bitmap.ninePatchChunk
                        val drawable = when {
                            // ninePatchChunk is present only for a PNG carrying a compiled
                            // nine-patch chunk. In that case the paddings filled during decoding
                            // become the content padding.
                            NinePatch.isNinePatchChunk(chunk) ->
                                NinePatchDrawable(app.resources, bitmap, chunk, paddings, null)

                            // Bitmaps at least 6 px on each side go to BubbleCompositeDrawable.
                            // Smaller ones fall through to a plain bitmap.
                            bitmap.width >= 6 && bitmap.height >= 6 ->
                                BubbleCompositeDrawable(bitmap)

                            else ->
                                BitmapDrawable(app.resources, bitmap).apply {
                                    // 横向拉伸，纵向居中
                                    gravity = Gravity.FILL_HORIZONTAL or Gravity.CENTER_VERTICAL
                                }
                        }
                        resourcesData.speakDrawable = drawable
                        return resourcesData
                    }
                }
            }
        }
        /**
         * Reached when there is no URL, no cached file yet, or the decoded bitmap is null.
         */
        resourcesData.speakDrawable = null
        return resourcesData
    }

    /**
     * The id may arrive as a Number or a String. For example, 12.0 and "12" both give 12, while
     * "abc" gives null and so matches nothing.
     */
    private fun propId(prop: Prop): Int? {
        return when (val id = prop.id) {
            is Number -> id.toInt()
            is String -> id.toIntOrNull()
            else -> null
        }
    }

    private fun propType(prop: Prop): String? {
        return prop.type?.toString()
    }

    /**
     * Missing, blank and the literal text "null" all count as absent. Other values go through
     * toString, so a number 5 becomes "5".
     */
    private fun resourceString(resources: Map<String, Any?>?, key: String): String? {
        return resources?.get(key)?.toString()?.takeIf { it.isNotBlank() && it != "null" }
    }

    /**
     * Returns null when the file is missing or opening or decoding throws. It returns a pair
     * holding a null bitmap when BitmapFactory cannot decode the data. paddings receives
     * nine-patch padding when the image has it.
     */
    private fun loadBitmap(path:String):Pair<Bitmap?, Rect>?{
        var inputStream :InputStream? = null
        try {
            if (!File(path).exists()){
                return null
            }
            val paddings = Rect()
            inputStream =  FileInputStream(path)
            val bitmap = BitmapFactory.decodeStream(inputStream, paddings, null)  // normal decoding.
            return Pair(bitmap, paddings)
        }catch (e:Exception){
            e.printStackTrace()
            return null
        }finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                // 关闭失败时忽略
            }
        }
    }


    /**
     * Runs on an IO coroutine and reports to onComplete on the main thread whether a props list is
     * available. While a run is active, a new call only queues its callback, so three overlapping
     * calls make one network round and get three callbacks with the same result.
     */
    fun cache(onComplete: ((Boolean) -> Unit)? = null) {
        // 将回调添加到队列中
        synchronized(cacheCompleteCallbacks) {
            onComplete?.let { cacheCompleteCallbacks.add(it) }

            // 如果正在缓存中，直接返回，等待缓存完成后统一回调
            if (cachingFlag) {
                return
            }
            // Set inside the lock, so checking the flag and queueing the callback happen as one
            // step.
            cachingFlag = true
        }

        GlobalScope.launch(Dispatchers.IO) {
            var cacheSuccess = false
            try {
                //获取道具最后修改时间
                val propsLastModifyTimeResp = RetrofitService.mainApiService.getPropsLastModify().execute()
                if (propsLastModifyTimeResp.first){
                    val localPropsLastModifyTime = Preferences.sharedPreferences.getLong(PROPS_LAST_MODIFY_TIME, -1)
                    val lastModify = propsLastModifyTimeResp.second
                    // A missing body, a non-OK business result, or an unchanged timestamp all fall
                    // back to the cached list. Success then means that a cached list exists.
                    if (lastModify == null || !lastModify.isBusinessOk
                        || lastModify.timestamp == localPropsLastModifyTime) {
                        cachePropsList = Cache.get("tf_props_list_chache_key", PropsListResult::class.java)
                        cacheSuccess = cachePropsList != null
                    }else{
                        //获取道具列表
                        val lastModifyTime = lastModify.timestamp
                        val result = RetrofitService.mainApiService.getPropsAllList().execute()
                        if (result.first && result.second != null){
                            // The timestamp is stored only after the full list arrives, so a
                            // failed fetch is tried again on the next run.
                            Preferences.sharedPreferences.edit().putLong(PROPS_LAST_MODIFY_TIME, lastModifyTime).apply()
                            Cache.put("tf_props_list_chache_key", result.second!!)
                            cachePropsList = result.second!!
                            cacheSuccess = true
                        }
                    }
                }
                // Runs even when the timestamp request failed, using whatever list is in memory. A
                // null list makes every download step return at once.
                checkAndCacheBubbleUrl(cachePropsList)
            } finally {
                // 缓存完成（无论成功还是失败），统一回调所有等待的回调函数
                val callbacks: List<(Boolean) -> Unit>
                // The flag is reset and the queue drained under the same lock. A cache() call
                // arriving after this starts a new run instead of waiting on a queue that was
                // already emptied.
                synchronized(cacheCompleteCallbacks) {
                    cachingFlag = false
                    callbacks = cacheCompleteCallbacks.toList()
                    cacheCompleteCallbacks.clear()
                }
                if (callbacks.isNotEmpty()) {
                    ThreadManager.instance.executeMain {
                        callbacks.forEach { it.invoke(cacheSuccess) }
                    }
                }
            }
        }
    }

    /**
     * For every SPEAK_FRAME prop, downloads the body images first, then the tl, tr, bl and br
     * corner images, in that order. Each saveFileFromList call finishes before the next begins.
     */
    private suspend fun checkAndCacheBubbleUrl(cacheReslut: PropsListResult?) {
        var list = cacheReslut?.items
            ?.filter { propType(it) == "SPEAK_FRAME" && !resourceString(it.resources, "android_speak_url").isNullOrEmpty() }
            ?.mapNotNull { resourceString(it.resources, "android_speak_url") }
        saveFileFromList(list)
        //处理四个角
        list = cacheReslut?.items
            ?.filter { propType(it) == "SPEAK_FRAME" && !resourceString(it.resources, "speak_tl_url")
                .isNullOrEmpty() }
            ?.mapNotNull { resourceString(it.resources, "speak_tl_url") }
        saveFileFromList(list)
        list = cacheReslut?.items
            ?.filter { propType(it) == "SPEAK_FRAME" && !resourceString(it.resources, "speak_tr_url")
                .isNullOrEmpty() }
            ?.mapNotNull { resourceString(it.resources, "speak_tr_url") }
        saveFileFromList(list)
        list = cacheReslut?.items
            ?.filter { propType(it) == "SPEAK_FRAME" && !resourceString(it.resources, "speak_bl_url")
                .isNullOrEmpty() }
            ?.mapNotNull { resourceString(it.resources, "speak_bl_url") }
        saveFileFromList(list)
        list = cacheReslut?.items
            ?.filter { propType(it) == "SPEAK_FRAME" && !resourceString(it.resources, "speak_br_url")
                .isNullOrEmpty() }
            ?.mapNotNull { resourceString(it.resources, "speak_br_url") }
        saveFileFromList(list)

    }

    /**
     * Skips URLs whose recorded file still exists. A file is named after the MD5 of its URL plus
     * ".png" under bubble_bg. A URL repeated in the list therefore maps to one file and is skipped
     * once the first download is recorded.
     */
    private suspend fun saveFileFromList(messageBgUrlList: List<String>?) {
        if(messageBgUrlList.isNullOrEmpty()){
            return
        }
        //准备缓存存储路径
        val externalFilePath = getExternalFile()
        val filePath = File(externalFilePath.absolutePath, "bubble_bg");

        //循环列表判断本地是否有缓存，无则先下载，下载完成后保存mmkv
        messageBgUrlList.forEach { url ->
            val base64Url = Base64.encodeToString(url.toByteArray(), Base64.DEFAULT)
            val localPath = mmkv.getString(base64Url, "")
            if (localPath.isNullOrEmpty() || !File(localPath).exists()) {
                val destPath =  File(filePath, Md5Utils.getMD5(url)+".png").absolutePath
                val result = downloadUrl(url, destPath)
                if (result){
                    mmkv.edit().putString(base64Url, destPath).apply()
                }
            }
        }
    }
    /**
     * Falls back to the internal files directory when getExternalFilesDir returns null.
     */
    private fun getExternalFile(): File {
        val app = App.instance
        val externalFilesDir = app.getExternalFilesDir(null)
        return externalFilesDir ?: app.filesDir
    }


    /**
     * Starts one download without waiting for it and saves the file under message_bg. The caller
     * returns right away.
     */
    private fun cacheUrl(url: String, base64Url: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val externalFilePath = getExternalFile()
            val cacheDirFile = File(externalFilePath, "message_bg")
            //下载后保存的文件名
            val fileName = Md5Utils.getMD5(url)
            val destPath = File(cacheDirFile, "$fileName.png").absolutePath
            val result = downloadUrl(url, destPath)
            if (result){
                mmkv.edit().putString(base64Url, destPath).apply()
            }
        }
    }
    /**
     * Turns the listener-based download into a suspend call. The isCompleted check keeps repeated
     * listener callbacks from resuming the continuation a second time.
     */
    private suspend fun downloadUrl(url:String,path:String): Boolean = suspendCancellableCoroutine { continuation ->
        val saveFile = File(path)
        DownloadManager.Builder()
            .setDownloadUrl(url)
            .setFilePath(saveFile)
            .execute(object : DownloadListener() {
                override fun onResult(throwable: Throwable?, path: Uri?, url: String?, extra: Extra?): Boolean {
                    if (continuation.isCompleted) return super.onResult(throwable, path, url, extra)
                    continuation.resumeWith(Result.success(throwable == null))
                    return super.onResult(throwable, path, url, extra)
                }
            })
    }

}
