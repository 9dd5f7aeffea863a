/*
 * Inspects incoming IM messages for command messages. For the log-upload command, it uploads the
 * app's log files for the requested date and reports each resulting URL. process returns false
 * whatever the message.
 */
package com.garrenex.android.im.listener

import android.net.Uri
import com.garrenex.android.framework.common.report.ReportELK
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PPImageUploader
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

/**
 * 命令消息的处理
 */
class CmdMessageProcess {

    fun process(msg: Message): Boolean {
        if (msg.content != null && msg.content is CommandMessage) {
            (msg.content as? CommandMessage)?.run {
                when (name) {
                    "HI_UPLOAD_APP_LOG" -> {
                        uploadAppLog(data)
                    }
                }
            }
        }
        return false
    }

    /**
     * The data must be JSON with a "date" field, and empty or null data is ignored.
     */
    private fun uploadAppLog(data: String?) {
        if (data.isNullOrEmpty()) {
            return
        }
        // Runs on the IO dispatcher in androidScope, so process returns before the upload
        // finishes. Parse and upload exceptions are caught and printed.
        androidScope.launch(Dispatchers.IO) {
            try {
                val jsonObject = JSONObject(data)
                val dateStr = jsonObject.optString("date")
                var logFilePath = LogUtils.getLogFilePath(dateStr)
                if (logFilePath.isNullOrEmpty()) {
                    return@launch
                }

                // Each log file is uploaded separately through the image uploader, and a report
                // line records the date, the path and the returned URL, which may be null.
                logFilePath.forEach {
                    val imageUri = Uri.fromFile(File(it))
                    val fileUrl: String? = PPImageUploader.instance.uploadUri(imageUri, "img")
                    ReportELK.report(
                        "uploadAppLog",
                        "CMD",
                        "date:$dateStr, path:$it, fileUrl:$fileUrl"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
