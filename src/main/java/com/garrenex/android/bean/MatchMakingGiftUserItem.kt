/*
 * A gift receiver of the matchmaking room's gift panel: a seated user (or the owner, index 100)
 * with the avatar, seat index, sex and nickname the panel shows. Parcelable, as it travels in the
 * panel's arguments.
 */
package com.garrenex.android.bean

import android.os.Parcel
import android.os.Parcelable

data class MatchMakingGiftUserItem(
    val userId: Long,
    val avatar: String?,
    val index: Int,
    val sex: String?,
    val nickName: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeString(avatar)
        dest.writeInt(index)
        dest.writeString(sex)
        dest.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MatchMakingGiftUserItem> {
        override fun createFromParcel(source: Parcel) = MatchMakingGiftUserItem(
            source.readLong(), source.readString(), source.readInt(), source.readString(), source.readString()
        )

        override fun newArray(size: Int): Array<MatchMakingGiftUserItem?> = arrayOfNulls(size)
    }
}
