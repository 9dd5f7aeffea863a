/*
 * Builds one-line profile captions from optional user attributes. Each function collects only the
 * values that are present and positive or non-empty, in a fixed order, and joins them with its own
 * separator. Missing fields therefore leave no stray separators, and input with every field
 * missing yields an empty string.
 */
package com.garrenex.android.utils

import android.text.TextUtils
import com.garrenex.android.framework.utils.formatDistance
import com.garrenex.android.framework.utils.getShortVocation

object HCUserProfileIconUtil {

    /**
     * 获取个人信息字符串
     * 个人信息组成：距离•年龄•身高
     */
    fun getProfileString(
        distance: Double?,
        age: Int?,
        height: Int?
    ): String {
        val infoList = mutableListOf<String>()
        // Zero and negative distances, ages and heights count as absent. Example: distance null,
        // age 25 and height 170 give 25岁 · 170cm.
        if (distance != null && distance > 0.0) {
            infoList.add("${formatDistance(distance)}km")
        }
        if (age != null && age > 0) {
            infoList.add("${age}岁")
        }
        if (height != null && height > 0) {
            infoList.add("${height}cm")
        }
        return infoList.joinToString(" · ")
    }

    /**
     * 获取个人信息字符串
     * 个人信息组成：距离•年龄•情感状态•职业
     */
    fun getDynamicProfileString(
        distance: Double?,
        age: Int?,
        emotion: String?,
        vocation: String?
    ): String {
        val infoList = mutableListOf<String>()
        if (distance != null && distance > 0.0) {
            infoList.add("${formatDistance(distance)}km")
        }
        if (age != null && age > 0) {
            infoList.add("${age}岁")
        }
        // TextUtils.isEmpty is true for null as well as for empty text, so both are skipped.
        if (!TextUtils.isEmpty(emotion)) {
            infoList.add("$emotion")
        }
        if (!TextUtils.isEmpty(vocation)) {
            // The isEmpty check above ensures vocation is non-null here, so the let always runs
            // and the template never prints null.
            infoList.add("${vocation?.let { getShortVocation(it) }}")
        }
        return infoList.joinToString(" · ")
    }

    /**
     * 获取个人信息字符串
     * 个人信息组成：城市•距离
     */
    fun getLocationProfileString(
        city: String?,
        distance: Double?
    ): String {
        val infoList = mutableListOf<String>()
        if (!TextUtils.isEmpty(city)) {
            infoList.add("$city")
        }
        if (distance != null && distance > 0.0) {
            infoList.add("${formatDistance(distance)}km")
        }
        // Joins with a bare · and no spaces. The two functions above use a spaced ·, and
        // getLocationProfileStringV2 uses |.
        return infoList.joinToString("·")
    }

    /**
     * 获取个人信息字符串
     * 个人信息组成：城市|年龄
     */
    fun getLocationProfileStringV2(
        city: String?,
        age: Int?
    ): String {
        val infoList = mutableListOf<String>()
        if (!TextUtils.isEmpty(city)) {
            infoList.add("$city")
        }
        if (age != null && age > 0) {
            infoList.add("${age}岁")
        }
        return infoList.joinToString(" | ")
    }

    /**
     * 将观看人数直接转为字符串，null 时为 "null"
     */
    fun formatViewerCount(count: Int?): String {
        return "$count"
    }
}
