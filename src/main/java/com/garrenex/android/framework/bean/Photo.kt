/*
 * A profile page picture: an image (type 0) or a video (type 1) with its preview image.
 */
package com.garrenex.android.framework.bean

class Photo {
    var type: Int = 0
    var url: String? = null
    var previewUrl: String? = null
}
