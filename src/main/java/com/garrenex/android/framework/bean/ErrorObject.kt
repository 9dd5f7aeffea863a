/*
 * Carries an error description with ban, limit and safety-education details, and makes it
 * Parcelable so Android can pass it between components in an Intent or Bundle. writeToParcel and
 * the Parcel constructor must handle the twelve fields in the same order, and CREATOR links them
 * for the runtime.
 */
package com.garrenex.android.framework.bean

import android.os.Parcel
import android.os.Parcelable

data class ErrorObject(
    var type: String?,
    var reason: String?,
    var explain: String?,
    var stopServerMsg: String?,
    var bannedEndTime: String?,
    var canSpendCoin: Long?,
    var rongCloudToken: String?,
    var safetyEducation: SafetyEduction?,
    var logs: List<BanLogItem>?,
    var title: String?,
    var showRule: Boolean?,
    var limitEndTime: Long?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The nullable Long and Boolean
     * values go through readValue, so a null written by writeValue comes back as null rather than
     * as zero or false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readParcelable(SafetyEduction::class.java.classLoader),
        parcel.createTypedArrayList(BanLogItem),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Long::class.java.classLoader) as? Long
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(reason)
        parcel.writeString(explain)
        parcel.writeString(stopServerMsg)
        parcel.writeString(bannedEndTime)
        parcel.writeValue(canSpendCoin)
        parcel.writeString(rongCloudToken)
        parcel.writeParcelable(safetyEducation, flags)
        parcel.writeTypedList(logs)
        parcel.writeString(title)
        parcel.writeValue(showRule)
        parcel.writeValue(limitEndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator by the name CREATOR and uses it to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ErrorObject> {
        override fun createFromParcel(parcel: Parcel): ErrorObject {
            return ErrorObject(parcel)
        }

        override fun newArray(size: Int): Array<ErrorObject?> {
            return arrayOfNulls(size)
        }
    }
}
