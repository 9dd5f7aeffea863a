/*
 * Ban log entry of four nullable strings, made Parcelable by hand so it can be put into an Intent
 * or a Bundle.
 */
package com.garrenex.android.framework.bean

import android.os.Parcel
import android.os.Parcelable

data class BanLogItem (
    var logId: String?,
    var type: String?,
    var reason: String?,
    var explain: String?
): Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; changing one order without
     * the other would swap values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logId)
        parcel.writeString(type)
        parcel.writeString(reason)
        parcel.writeString(explain)
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BanLogItem> {
        override fun createFromParcel(parcel: Parcel): BanLogItem {
            return BanLogItem(parcel)
        }

        override fun newArray(size: Int): Array<BanLogItem?> {
            return arrayOfNulls(size)
        }
    }
}
