/*
 * File helpers for app updates: the MD5 of a downloaded file, and handing an APK to the system
 * installer.
 */
package com.garrenex.android.framework.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.security.MessageDigest

object FileUtils {

    /**
     * The file's MD5 in lower-case hex, or null when it cannot be read.
     */
    @JvmStatic
    fun calculateMD5(path: String): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        File(path).inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        LogUtils.e("FileUtils", "calculateMD5: $path", e)
        null
    }

    /**
     * Opens the system installer for the APK, shared through the app's file provider.
     */
    @JvmStatic
    fun installApk(context: Context, file: File) {
        try {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e("FileUtils", "installApk: $file", e)
        }
    }
}
