/*
 * Reads a floating banner entry from JSON and decides whether to show it and where it leads. Plain
 * fields are read once with opt defaults. init then fills showSex and closeVersion, which
 * checkShow uses together with the signed-in user's sex.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.utils.channel
import org.json.JSONObject

class ImFloatBannerItem(jsonObject: JSONObject) {

    val index = jsonObject.optInt("index")
    val key = jsonObject.optString("key")
    val desc = jsonObject.optString("desc")
    val pic = jsonObject.optString("pic")
    val picFormat = jsonObject.optString("picFormat")
    val action = jsonObject.optString("action")
    val actionPath = jsonObject.optString("actionPath")
    val showSex = mutableListOf<String>()
    val closeVersion = hashMapOf<String, List<String>>()

    init {
        jsonObject.optJSONArray("showSex")?.let { jsonArray ->
            for (i in 0 until jsonArray.length()) {
                jsonArray.optString(i)?.let { showSex.add(it) }
            }
        }
        jsonObject.optJSONObject("closeVersion")?.let { jsonObject ->
            jsonObject.keys()?.let { keyIterator ->
                while (keyIterator.hasNext()) {
                    keyIterator.next()?.let { key ->
                        jsonObject.optJSONArray(key)?.let { jsonArray ->
                            closeVersion[key] = mutableListOf<String>().apply {
                                for (i in 0 until jsonArray.length()) {
                                    jsonArray.optString(i)?.let { string ->
                                        if (!string.isNullOrEmpty()) {
                                            this.add(string)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 检测是否展示
    // 此处包括渠道和版本号
    fun checkShow(): Boolean {
        var show = true
        // 判断版本号
        closeVersion["1020"]?.let { list ->
            if (list.isEmpty() || list.contains(channel)) {
                show = false
            }
        }
        if (!show) return false
        var mine = LoginInfoManager.getInstance().currentInfoLiveData.value?.sex
        // If the current user's sex is unknown, the banner is hidden; otherwise it shows only if
        // that sex is in showSex.
        if (mine.isNullOrEmpty()) return false
        return showSex.contains(mine)
    }

    fun getAppendUrl(key: String, value: String): String {
        // An empty path is returned as is.
        if (actionPath.isEmpty()) return actionPath
        // Example with key id and value 5: a?id= gives a?id=5, a?x=1 gives a?x=1&id=5, and a gives
        // a?id=5.
        if (actionPath.endsWith("$key=")) {
            return actionPath + value
        }
        return if (actionPath.contains("?")) {
            "$actionPath&$key=$value"
        } else {
            "$actionPath?$key=$value"
        }
    }
}
