/*
 * Award entry that can be sent through a Parcel or turned into JSON. The Parcel constructor must
 * read the four fields in the same order that writeToParcel writes them.
 */
package com.garrenex.android.framework.bean

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class TaskFinishAwardItem(
    var icon: String? =null,
    var iconText: String? = null,
    var awardType: String? = null,
    var awardCount: Int? = null,
) : Parcelable {
    /**
     * Declared outside the primary constructor, so equals, copy, encode and the parcel data all
     * skip it.
     */
    var iconResId : Int? = null

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )


    /**
     * putOpt skips null values, so a null field leaves no key in the JSON.
     */
    fun encode(): JSONObject = JSONObject().apply {
        putOpt("icon", icon)
        putOpt("iconText", iconText)
        putOpt("awardType", awardType)
        putOpt("awardCount", awardCount)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(iconText)
        parcel.writeString(awardType)
        // writeValue keeps a null count; the safe cast on readValue gives that null back.
        parcel.writeValue(awardCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskFinishAwardItem> {
        override fun createFromParcel(parcel: Parcel): TaskFinishAwardItem {
            return TaskFinishAwardItem(parcel)
        }

        override fun newArray(size: Int): Array<TaskFinishAwardItem?> {
            return arrayOfNulls(size)
        }
    }
}
