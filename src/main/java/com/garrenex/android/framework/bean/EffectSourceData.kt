/*
 * Reads a resource download URL and its MD5 from a nullable JSONObject, and falls back to fixed
 * defaults when either value is missing or empty.
 */
package com.garrenex.android.framework.bean

import org.json.JSONObject

class EffectSourceData(jsonObject: JSONObject?) {
    // 资源下载地址
    val downloadUrl: String
    // 资源的md5
    val downloadMd5: String

    init {
        var url = jsonObject?.optString("downloadUrl")
        if (url.isNullOrEmpty()) {
            url = "https://dl.resources.example/resource/beautyres3.zip"
        }
        // url is never empty at this point, so !! cannot throw.
        downloadUrl = url!!
        var md5 = jsonObject?.optString("downloadMd5")
        if (md5.isNullOrEmpty()) {
            md5 = "57d43e0b3bf85759ac687b86ee2e2c28"
        }
        downloadMd5 = md5!!
    }
}
