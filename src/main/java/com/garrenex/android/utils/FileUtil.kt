/*
 * Maps a URL or URI string to a file under a given directory, and picks the app's files directory,
 * preferring external storage over internal.
 */
package com.garrenex.android.utils

import android.net.Uri
import com.garrenex.android.App
import com.garrenex.android.framework.utils.LogUtils
import com.tencent.smtt.utils.Md5Utils
import java.io.File

fun String.convertLocalFile(parent: File): File? {
    try {
        val uri = Uri.parse(this)
        var lastPath = uri.lastPathSegment
        if (lastPath.isNullOrEmpty()) {
            lastPath = uri.path
        }
        if (lastPath.isNullOrEmpty()) {
            return null
        }
        // The MD5 of the whole string prefixes the name, so URLs from different sources that share
        // a last segment stay distinct.
        return File(parent, "${Md5Utils.getMD5(this)}_$lastPath")
    } catch (e: Exception) {
        LogUtils.e("convertCacheFile", this, e)
    }
    return null
}

val appFilesDir: File
    get() {
        val context = App.instance.applicationContext
        return context.getExternalFilesDir(null) ?: context.filesDir
    }
