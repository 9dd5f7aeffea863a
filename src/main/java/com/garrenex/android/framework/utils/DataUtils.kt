/*
 * Conversions between app and IM values (user id and IM id "TF:<id>"), JSON request bodies from
 * maps, and the display formats for distances, amounts, job names and sized image links.
 */
package com.garrenex.android.framework.utils

import java.math.BigDecimal
import java.math.RoundingMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private const val RONG_ID_PREFIX = "TF:"

/**
 * The IM id of an app user id: 42 gives "TF:42".
 */
@JvmName("rongIdOf")
fun Long.toRongId(): String = RONG_ID_PREFIX + this

@JvmName("rongIdOfNullable")
fun Long?.toRongId(): String? = this?.toRongId()

fun toRongId(id: Long): String = id.toRongId()

/**
 * The app user id of an IM id: "TF:42" gives 42; ids of other forms give null.
 */
@JvmName("appIdOf")
fun String?.toAppId(): Long? =
    this?.takeIf { it.startsWith(RONG_ID_PREFIX) }?.substring(RONG_ID_PREFIX.length)?.toLongOrNull()

fun toAppId(rongId: String?): Long? = rongId.toAppId()

/**
 * A JSON request body from the map's entries, beans among them written by their fields; null
 * values are left out.
 */
@JvmName("requestBodyOf")
fun Map<String, *>.toRequestBody(): RequestBody =
    JSONUtils.toJsonString(filterValues { it != null }).toRequestBody("application/json; charset=utf-8".toMediaType())

fun toRequestBody(map: Map<String, *>): RequestBody = map.toRequestBody()

/**
 * A distance in km with at most one decimal: 3.26 gives "3.3", 2.0 gives "2".
 */
@JvmName("formatDistanceOf")
fun Double?.formatDistance(): String =
    BigDecimal.valueOf(this ?: 0.0).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

fun formatDistance(distance: Double?): String = distance.formatDistance()

/**
 * The last part of a job name given as "category-job" or "category/job".
 */
@JvmName("shortVocationOf")
fun String.getShortVocation(): String = substringAfterLast('-').substringAfterLast('/')

fun getShortVocation(vocation: String): String = vocation.getShortVocation()

/**
 * An amount for display: below 10000 as is, then in 万 (10^4) or 亿 (10^8) with at most one
 * decimal, rounded down: 12345 gives "1.2万".
 */
fun Long.toFinanceFromat(): String {
    val (unit, name) = when {
        this >= 100_000_000L -> 100_000_000L to "亿"
        this >= 10_000L -> 10_000L to "万"
        else -> return toString()
    }
    return BigDecimal(this).divide(BigDecimal(unit), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + name
}

/**
 * The image link asking the image service for a copy the given width wide.
 */
fun String.overrideWidth(width: Int): String {
    if (!startsWith("http")) return this
    return this + (if (contains('?')) "&" else "?") + "imageView2/2/w/$width"
}
