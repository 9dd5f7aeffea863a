/*
 * Three on/off settings; Gson reads them from the uppercase JSON keys RECOMMEND, NOTIFY and
 * SEND_GIFT_GLOBAL_NOTICE.
 */
package com.garrenex.android.framework.bean

import com.google.gson.annotations.SerializedName

data class SwitchData(
    @SerializedName("RECOMMEND")
    var recommend: Boolean,
    @SerializedName("NOTIFY")
    var notify: Boolean,
    @SerializedName("SEND_GIFT_GLOBAL_NOTICE")
    var sendGiftGlobalNotice: Boolean
)
