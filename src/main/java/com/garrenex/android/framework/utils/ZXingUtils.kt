/*
 * Renders text as a QR code bitmap. Optional charset, error-correction and margin hints are
 * collected, and QRCodeWriter encodes the content into a BitMatrix of the requested size. Each
 * matrix cell is then mapped to one of the two caller colours in a row-major pixel array, which is
 * copied into an ARGB_8888 bitmap. Null is returned for empty content, a negative size, or a
 * WriterException during encoding.
 */
package com.garrenex.android.framework.utils

import android.graphics.Bitmap
import android.text.TextUtils

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import java.util.Hashtable

object ZXingUtils {

    /**
     * @param content                字符串内容
     * @param width                  位图宽度
     * @param height                 位图高度
     * @param character_set          字符集/字符转码格式 (支持格式:[CharacterSetECI])。传null时,zxing源码默认使用 "ISO-8859-1"
     * @param error_correction_level 容错级别 (支持级别:[ErrorCorrectionLevel])。传null时,zxing源码默认使用 "L"
     * @param margin                 空白边距 (可修改)。传null时,zxing源码默认使用 "4"。
     * @param color_black            黑色色块的自定义颜色值
     * @param color_white            白色色块的自定义颜色值
     */
    fun createQRCodeBitmap(
        content: String?, width: Int, height: Int, character_set: String?,
        error_correction_level: String?, margin: String?, color_black: Int, color_white: Int
    ): Bitmap? {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            // Only negative sizes are rejected here; zero passes this check.
            return null
        }
        // The bitmap stays null if encode throws WriterException, and that null is what the
        // function then returns.
        var bitmap: Bitmap? = null
        try {
            /** 1.设置二维码相关配置  */
            val hst = Hashtable<EncodeHintType, Any>()
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                // A hint is added only when its argument is non-empty, so null or "" leaves
                // ZXing's own default in place.
                hst.put(EncodeHintType.CHARACTER_SET, character_set)
            }
            // 容错级别设置
            if (!TextUtils.isEmpty(error_correction_level)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction_level)
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin)
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象  */
            val bitMatrix = QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE, width,
                height, hst
            )
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值  */
            val pixels = IntArray(width * height)
            // The loops read exactly width × height cells of the matrix, one per output pixel.
            for (y in 0 until height) {
                for (x in 0 until width) {
                    //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix[x, y]) {
                        // The index is row-major: with width 200, the cell at x=5, y=2 goes to
                        // 2*200+5 = 405.
                        pixels[y * width + x] = color_black // 黑色色块像素设置
                    } else {
                        pixels[y * width + x] = color_white // 白色色块像素设置
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值  */
            bitmap = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888
            )
            // The stride equals width because the pixel array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        } catch (e: WriterException) {
            // Only WriterException is caught; any other exception propagates to the caller.
            e.printStackTrace()
        }
        return bitmap
    }

}
