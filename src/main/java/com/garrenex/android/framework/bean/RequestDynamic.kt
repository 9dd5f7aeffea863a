/*
 * Carries text, a tag and photo strings; all nullable, defaulting to null.
 */
package com.garrenex.android.framework.bean

import java.util.ArrayList

data class RequestDynamic(@set:JvmName("content") var content: String? = null,
                          @set:JvmName("tag") var tag: String? = null,
                          @set:JvmName("photos") var photos: ArrayList<String>? = null) {
    fun setContent(content: String?) { this.content = content }
    fun setPhotos(photos: ArrayList<String>?) { this.photos = photos }
    fun setTag(tag: String?) { this.tag = tag }
}
