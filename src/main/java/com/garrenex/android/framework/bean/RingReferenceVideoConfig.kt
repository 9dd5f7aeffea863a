/*
 * Reads a video URL from a JSON object once, at construction.
 */
package com.garrenex.android.framework.bean

import org.json.JSONObject

class RingReferenceVideoConfig(jsonObject: JSONObject) {
    /**
     * A missing key yields an empty string.
     */
    val videoUrl: String = jsonObject.optString("videoUrl")

}
