/*
 * Models a template message made of styled text items, plus user, source and link data, and wraps
 * it for display. Each TemplateTextItem can be built from JSON or a Parcel and written back to
 * either form.
 */
package com.garrenex.android.roommsg

import android.os.Parcel
import android.os.Parcelable
import com.garrenex.android.framework.bean.TFCurrentUserData
import org.json.JSONObject
import unnamed.UiRoomMessage

class RoomTemplateMessage : BaseRoomMessage() {
    var extras: Map<String, Any>? = null
    var type: String? = null
    var user: TFCurrentUserData? = null
    var items: List<TemplateTextItem>? = null
    var source: String? = null
    var href: String? = null

    override fun toUiMessage(): UiRoomMessage {
        return UiRoomMessage(UiRoomMessage.TEMPLATE, this)
    }

    companion object {
        const val XXL = "XXL"
        const val PD = "PD"
        const val NORMAL = "NORMAL"
        const val GIFT = "GIFT"
        const val MAGIC_BOX_NORMAL = "MAGIC_BOX_NORMAL"
        const val MAGIC_BOX_ADVANCED = "MAGIC_BOX_ADVANCED"
        const val BIG_EATER = "BIG_EATER"
    }

    data class TemplateTextItem(
        val color: String? = null,
        val alpha: String? = null,
        var text: String? = null,
        var href: String? = null,
        val img: String? = null
    ) : Parcelable {

        /**
         * The Parcel layout is positional. This constructor and writeToParcel must read and write
         * the same five strings in the same order: color, alpha, text, href, img.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * optString returns an empty string for a missing key, so items parsed from JSON start
         * with empty strings rather than null.
         */
        constructor(jsonObject: JSONObject) : this(
            jsonObject.optString("color"),
            jsonObject.optString("alpha"),
            jsonObject.optString("text"),
            jsonObject.optString("href"),
            jsonObject.optString("img")
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(color)
            parcel.writeString(alpha)
            parcel.writeString(text)
            parcel.writeString(href)
            parcel.writeString(img)
        }

        /**
         * putOpt omits null fields but keeps empty strings, so an item parsed from JSON encodes
         * all five keys. Any exception is printed, and the partly filled object is still returned.
         */
        fun encode(): JSONObject {
            val jsonObject = JSONObject()
            try {
                jsonObject.putOpt("color", color)
                jsonObject.putOpt("alpha", alpha)
                jsonObject.putOpt("text", text)
                jsonObject.putOpt("href", href)
                jsonObject.putOpt("img", img)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return jsonObject
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android uses
         * to rebuild items from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<TemplateTextItem> {
            override fun createFromParcel(parcel: Parcel): TemplateTextItem {
                return TemplateTextItem(parcel)
            }

            override fun newArray(size: Int): Array<TemplateTextItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
