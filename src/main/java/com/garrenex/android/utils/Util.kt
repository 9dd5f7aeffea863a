/*
 * Turns a share thumbnail into the bytes a WeChat message carries (PNG), recycling the bitmap
 * afterwards when asked.
 */
package com.garrenex.android.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object Util {

    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val out = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
        if (needRecycle) bmp.recycle()
        return out.toByteArray()
    }
}
