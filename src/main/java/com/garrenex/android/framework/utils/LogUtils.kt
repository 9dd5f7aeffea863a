/*
 * Logs to logcat (a third argument, a throwable or any detail, goes with the line) and, once init has run, appends every line to a log file per day
 * (files/log/yyyy-MM-dd.log). getLogFilePath finds the files of a day, so that a server-ordered log
 * upload can send them.
 */
package com.garrenex.android.framework.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogUtils {

    private var logDir: File? = null
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    @JvmStatic
    fun init(context: Context) {
        logDir = File(context.filesDir, "log").apply { mkdirs() }
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String?, tr: Any? = null) = write(Log.DEBUG, "D", tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String?, tr: Any? = null) = write(Log.INFO, "I", tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, msg: String?, tr: Any? = null) = write(Log.WARN, "W", tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, tr: Any? = null) = write(Log.ERROR, "E", tag, msg, tr)

    /**
     * The paths of the log files whose name starts with the given day (as "2024-05-01"), or null
     * when there is none.
     */
    @JvmStatic
    fun getLogFilePath(date: String?): List<String>? {
        if (date.isNullOrEmpty()) return null
        return logDir?.listFiles()?.filter { it.name.startsWith(date) }?.map { it.absolutePath }
            ?.sorted()?.takeIf { it.isNotEmpty() }
    }

    @Synchronized
    private fun write(priority: Int, level: String, tag: String?, msg: String?, tr: Any?) {
        val text = when (tr) {
            null -> msg.toString()
            is Throwable -> msg + "\n" + Log.getStackTraceString(tr)
            else -> "$msg $tr"
        }
        Log.println(priority, tag ?: "", text)
        val dir = logDir ?: return
        try {
            val now = Date()
            FileWriter(File(dir, dayFormat.format(now) + ".log"), true).use {
                it.write("${timeFormat.format(now)} $level/$tag: $text\n")
            }
        } catch (ignore: Exception) {
            // a log line that cannot be written is dropped
        }
    }
}
