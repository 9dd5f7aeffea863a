/*
 * Keeps one lazily created uploader that fetches an upload token for a file's extension, then
 * hands the file and token to an upload step. The two uploadFile overloads take a path, read the
 * suffix after its last dot, enqueue the token request, upload the file with the token to the
 * storage it names and report the stored file's URL, or every failure, through UploadCallback. The first fixes the channel to "photo" and the second takes it from the caller.
 * uploadUri is the coroutine path: on the IO dispatcher it resolves the suffix from the Uri,
 * suspends on requestToken, then on doRealUploadUri, and yields that pair's second value only when
 * its first is true.
 */
package com.garrenex.android.framework.utils

import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.bean.FileTokenData
import com.garrenex.android.framework.bean.FileTokenResult
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class PPImageUploader private constructor() {

    companion object {

        private const val TAG = "qiniu"

        /**
         * Volatile so a thread taking the lock-free read in getInstance sees an instance that
         * another thread published.
         */
        @Volatile
        private var holder: PPImageUploader? = null

        @get:JvmName("instance")
        val instance: PPImageUploader get() = getInstance()

        @JvmStatic
        fun getInstance(): PPImageUploader {
            // The first check skips locking once the instance exists; the second, inside the lock,
            // stops two racing threads from each building an instance.
            return holder ?: synchronized(this) {
                holder ?: PPImageUploader().also { holder = it }
            }
        }
    }

    fun uploadFile(position: Int, filePath: String, type: String, uploadCallback: UploadCallback? = null) {
        // lastIndexOf picks the final extension, so "a.tar.gz" gives "gz"; a path with no dot
        // fails before any network call.
        val index = filePath.lastIndexOf('.')
        if (index == -1) {
            uploadCallback?.onUploadFail("文件后缀获取失败")
            return
        }
        val suffix = filePath.substring(index + 1)
        val call = RetrofitService.getMainApiService().getQiNiuToken(type, "photo", suffix)
        call.enqueue(object : com.garrenex.android.framework.repo.net.retrofit.RequestCallback<FileTokenResult> {
            override fun onRequestFailure(result: FileTokenResult?) {
                uploadCallback?.onUploadFail(result?.message)
            }

            override fun onRequestSuccess(result: FileTokenResult?) {
                // run returns doRealUploadFile's Unit, which is never null, so the elvis branch
                // fires only when the result or its data is null.
                result?.data?.run {
                    doRealUploadFile(position, filePath, this, suffix, uploadCallback)
                } ?: uploadCallback?.onUploadFail("获取上传token失败")
            }
        })
    }

    /**
     * Same flow as the overload above, but the caller chooses the channel sent with the token
     * request.
     */
    fun uploadFile(position: Int, filePath: String, type: String, channel: String, uploadCallback: UploadCallback? = null) {
        val index = filePath.lastIndexOf('.')
        if (index == -1) {
            uploadCallback?.onUploadFail("文件后缀获取失败")
            return
        }
        val suffix = filePath.substring(index + 1)
        val call = RetrofitService.getMainApiService().getQiNiuToken(type, channel, suffix)
        call.enqueue(object : com.garrenex.android.framework.repo.net.retrofit.RequestCallback<FileTokenResult> {
            override fun onRequestFailure(result: FileTokenResult?) {
                uploadCallback?.onUploadFail(result?.message)
            }

            override fun onRequestSuccess(result: FileTokenResult?) {
                result?.data?.run {
                    doRealUploadFile(position, filePath, this, suffix, uploadCallback)
                } ?: uploadCallback?.onUploadFail("获取上传token失败")
            }
        })
    }

    suspend fun uploadUri(uri: Uri, type: String) = withContext(Dispatchers.IO) {
        val suffix = getSuffixByUri(uri)
        // A failed or empty token request ends with null without attempting the upload.
        val data = requestToken(type, suffix) ?: return@withContext null
        val result = doRealUploadUri(uri, data)
        if (result.first) result.second else null
    }

    /**
     * Uploads the file with the token; the callback then runs on the main thread with the stored
     * file's URL, or with a failure message.
     */
    private fun doRealUploadFile(position: Int, filePath: String, data: FileTokenData, suffix: String, uploadCallback: UploadCallback? = null) {
        LogUtils.i(TAG, "doRealUploadFile, $filePath")
        val file = File(filePath)
        upload(data, file.name, file.asRequestBody(null)) { success, url ->
            ThreadManager.getInstance().executeMain {
                if (success) uploadCallback?.onUploadSuccess(position, url, suffix)
                else uploadCallback?.onUploadFail("上传报错失败")
            }
        }
    }

    private suspend fun doRealUploadUri(uri: Uri, data: FileTokenData) = suspendCoroutine<Pair<Boolean, String?>> {
        val bytes = try {
            BaseApp.instance.contentResolver.openInputStream(uri)?.use { input -> input.readBytes() }
        } catch (e: Exception) {
            LogUtils.e(TAG, "doRealUploadUri, $uri", e)
            null
        }
        if (bytes == null) {
            it.resume(Pair(false, null))
        } else {
            upload(data, uri.lastPathSegment ?: "file", bytes.toRequestBody(null)) { success, url -> it.resume(Pair(success, url)) }
        }
    }

    /**
     * Sends the file as a multipart form (token, key, file) to the permit's upload address. done
     * gets true and the permit's file URL when the storage accepts it.
     */
    private fun upload(data: FileTokenData, fileName: String, body: RequestBody, done: (Boolean, String?) -> Unit) {
        val uploadUrl = data.uploadUrl
        if (uploadUrl.isNullOrEmpty()) {
            done(false, null)
            return
        }
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("token", data.token.orEmpty())
            .addFormDataPart("key", data.key.orEmpty())
            .addFormDataPart("file", fileName, body)
            .build()
        uploadClient.newCall(Request.Builder().url(uploadUrl).post(form).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e(TAG, "upload failed, $uploadUrl", e)
                done(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { done(it.isSuccessful && !data.url.isNullOrEmpty(), data.url) }
            }
        })
    }

    private val uploadClient by lazy { OkHttpClient() }

    /**
     * Bridges the enqueue callback into a suspend call: each path resumes once, and failure maps
     * to null. Success may also give null when the body or its data is missing. The channel is
     * always "photo".
     */
    private suspend fun requestToken(type: String, suffix: String) = suspendCoroutine<FileTokenData?> {
        val call = RetrofitService.getMainApiService().getQiNiuToken(type, "photo", suffix)
        call.enqueue(object : com.garrenex.android.framework.repo.net.retrofit.RequestCallback<FileTokenResult> {
            override fun onRequestSuccess(result: FileTokenResult?) {
                it.resume(result?.data)
            }

            override fun onRequestFailure(result: FileTokenResult?) {
                it.resume(null)
            }
        })
    }

    // Resolves the file extension from the uri's path, MIME type or display name
    private fun getSuffixByUri(uri: Uri): String {
        if (uri.scheme == "file") {
            val originName = uri.lastPathSegment
            if (!originName.isNullOrEmpty()) {
                val index = originName.lastIndexOf(".")
                if (index != -1) {
                    return originName.substring(index + 1)
                }
            }
        } else if (uri.scheme == "content") {
            // The MIME subtype serves as the suffix, so "image/png" gives "png" and "image/jpeg"
            // gives "jpeg"; a non-empty type with no slash falls through to the empty result.
            val type = BaseApp.instance.contentResolver.getType(uri)
            if (!type.isNullOrEmpty()) {
                val index = type.indexOf("/")
                if (index != -1) {
                    return type.substring(index + 1)
                }
            } else {
                // DISPLAY_NAME is queried only when the resolver reports no type; use closes the
                // cursor, and an empty cursor fails moveToFirst.
                val cursor = BaseApp.instance.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                        if (!(it.isNull(columnIndex))) {
                            it.getString(columnIndex)?.run {
                                val index = lastIndexOf(".")
                                if (index != -1) {
                                    return substring(index + 1)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            val extension = mimeTypeMap.getExtensionFromMimeType(BaseApp.instance.contentResolver.getType(uri))
            if (!extension.isNullOrEmpty()) {
                val index = extension.indexOf("/")
                return extension.substring(index + 1)
            }
        }

        // An empty string means no suffix was found; uploadUri still passes it on to the token
        // request.
        return ""
    }
}
