/*
 * Wraps the download library behind a builder. The Builder collects a url, a target file and an
 * optional listener and checks the required ones. Each execute call builds a fresh DownloadManager
 * that sets up the request on the app context and enqueues it.
 */
package com.garrenex.android.framework.manager

import com.download.library.DownloadImpl
import com.garrenex.android.framework.BaseApp

import java.io.File

class DownloadManager private constructor(private val builder: Builder) {

    private val download = DownloadImpl.with(BaseApp.getInstance())
            .target(builder.file)
            .url(builder.url!!)

    fun execute() {
        // Without a listener, an empty DownloadListener is used, so results are still logged.
        download.enqueue(builder.listener ?: object : DownloadListener() {})
    }

    class Builder {

        var url: String? = null
            private set

        var file: File? = null
            private set

        var listener: DownloadListener? = null
            private set

        fun setDownloadUrl(url: String) = apply {
            this.url = url
        }


        fun setFilePath(file: File) = apply {
            this.file = file
        }

        fun execute(listener: DownloadListener?) {
            if (url.isNullOrEmpty()) throw IllegalArgumentException("url 必传")
            if (file == null) throw IllegalArgumentException("file 必传")
            this.listener = listener
            DownloadManager(this).execute()
        }

    }
}
