/*
 * Text helpers for display: emptiness, cutting long names down with an ellipsis, and writing big
 * numbers in 万 (10^4) units.
 */
package com.garrenex.android.framework.utils

import java.math.BigDecimal
import java.math.RoundingMode

object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /**
     * The text cut to maxLength characters with "..." added when it is longer; null gives "".
     */
    @JvmStatic
    fun formatStringMaxLength(text: String?, maxLength: Int): String {
        val value = text ?: return ""
        return if (value.length > maxLength) value.substring(0, maxLength) + "..." else value
    }

    /**
     * Below 10000 as is, else in 万 with at most one decimal, rounded down: 12345 gives "1.2w".
     */
    @JvmStatic
    fun formatBigNum(num: Long?): String {
        val value = num ?: 0L
        if (value < 10_000L) return value.toString()
        return BigDecimal(value).divide(BigDecimal(10_000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w"
    }

    /**
     * The same for a number given as text; text that is not a number is returned unchanged.
     */
    @JvmStatic
    fun formatBigNumV2(num: String?): String {
        val value = num?.toBigDecimalOrNull() ?: return num.orEmpty()
        if (value < BigDecimal(10_000)) return value.stripTrailingZeros().toPlainString()
        return value.divide(BigDecimal(10_000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万"
    }
}
