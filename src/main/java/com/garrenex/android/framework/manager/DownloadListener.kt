/*
 * Logs every finished download's url, saved path and any throwable under the "Download" tag, then
 * returns the adapter's default result.
 */
package com.garrenex.android.framework.manager

import android.net.Uri

import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import com.garrenex.android.framework.utils.LogUtils

abstract class DownloadListener : DownloadListenerAdapter() {
    override fun onResult(throwable: Throwable?, path: Uri?, url: String?, extra: Extra?): Boolean {
        LogUtils.e("Download", "rl->$url,path:${path.toString()}", throwable)
        return super.onResult(throwable, path, url, extra)
    }
}
