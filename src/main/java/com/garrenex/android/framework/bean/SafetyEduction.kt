/*
 * Carries the safety-education unban quiz state and implements Parcelable so it can travel between
 * Android components.
 */
package com.garrenex.android.framework.bean

import android.os.Parcel
import android.os.Parcelable

data class SafetyEduction(
        // 是否可以解禁
        var canUnban:
        Boolean?,
        // 答题机会
        var chances:
        Int?,
        // 答题token
        var answerToken:
        String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. readValue with a safe cast keeps a
     * null Boolean or Int as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString()) {
    }

    /**
     * writeValue lets null canUnban and chances survive the round trip; reordering these writes
     * breaks the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(canUnban)
        parcel.writeValue(chances)
        parcel.writeString(answerToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SafetyEduction> {
        override fun createFromParcel(parcel: Parcel): SafetyEduction {
            return SafetyEduction(parcel)
        }

        override fun newArray(size: Int): Array<SafetyEduction?> {
            return arrayOfNulls(size)
        }
    }
}
