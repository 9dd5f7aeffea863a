/*
 * Measures and clears the app's internal cache directory, and its external cache directory when
 * external storage is mounted. getTotalCacheSize sums file lengths recursively and formats the
 * total through getFormatSize; clearAllCache removes the same directories depth-first.
 */
package com.garrenex.android.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * 作用：缓存清理
 */
object CacheCleanManager {

    /**
     * 获取全部缓存
     */
    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    /**
     * 清除内部和外部缓存
     */
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    /**
     * 递归删除子目录下所有的文件
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            // Children are deleted before their directory because a non-empty directory cannot be
            // removed; the first failing child stops the walk and returns false.
            dir.list()?.forEach {
                val success = deleteDir(File(dir, it))
                if (!success) {
                    return false
                }
            }
        }

        // The directory passed in is removed as well, not just emptied; a plain file reaches this
        // line directly and is deleted.
        dir?.delete()

        return true
    }

    /**
     * 递归获取文件夹大小
     */
    private fun getFolderSize(file: File?): Long {
        if (file == null) return 0L
        var size: Long = 0
        try {
            // listFiles returns null for a non-directory or an unreadable one, which counts as
            // zero; directory entries add nothing themselves, only file lengths do.
            val fileList = file.listFiles() ?: return 0L
            fileList.forEach {
                // 如果下面还有文件
                size += if (it.isDirectory) {
                    getFolderSize(it)
                } else {
                    it.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 格式化单位
     */
    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        // Each step divides by 1024 and stops at the first unit below 1024, rounding half-up to
        // two places. For example, 1536 bytes is 1.5 KB, shown as "1.50K", and anything under 1024
        // bytes shows as "0K".
        if (kiloByte < 1) {
            return "0K"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // The double goes through its string form, so BigDecimal rounds the printed decimal
            // value.
            val result1 = BigDecimal(kiloByte.toString())
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "K"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString())
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "M"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString())
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        }
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"

    }

}
