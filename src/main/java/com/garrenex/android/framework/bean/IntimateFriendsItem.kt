/*
 * Mutable entry for one intimate friend, with a hand-written copy and value-based equality. copy
 * builds a new instance and assigns every field, so a later change to one object's fields does not
 * change the other. equals and hashCode use the same subset of fields.
 */
package com.garrenex.android.framework.bean

class IntimateFriendsItem {
    var userId: Long? = null
    var nickName: String? = null
    var pic: String? = null
    var onlineStatus: String? = null
    var inactive: Boolean? = null
    var intimacyValue: Int = 0
    var intimacyLevel: Int = 0
    var buttonType: Int = 1
    var hasVip: Boolean = false
    var sex: String? = null
    var age: Int? = null
    var unreadCount: Int = 0
    fun copy() = IntimateFriendsItem().also {
        it.userId = userId
        it.nickName = nickName
        it.pic = pic
        it.onlineStatus = onlineStatus
        it.inactive = inactive
        it.intimacyValue = intimacyValue
        it.intimacyLevel = intimacyLevel
        it.buttonType = buttonType
        it.hasVip = hasVip
        it.sex = sex
        it.age = age
        it.unreadCount = unreadCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as IntimateFriendsItem

        // sex and age are left out of the comparison, so two items that differ only in those
        // fields count as equal.
        if (userId != other.userId) return false
        if (nickName != other.nickName) return false
        if (pic != other.pic) return false
        if (onlineStatus != other.onlineStatus) return false
        if (inactive != other.inactive) return false
        if (intimacyValue != other.intimacyValue) return false
        if (intimacyLevel != other.intimacyLevel) return false
        if (buttonType != other.buttonType) return false
        if (hasVip != other.hasVip) return false
        if (unreadCount != other.unreadCount) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, using multiplier 31. Because sex and age are
     * left out, items that are equal always get the same hash.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (pic?.hashCode() ?: 0)
        result = 31 * result + (onlineStatus?.hashCode() ?: 0)
        result = 31 * result + (inactive?.hashCode() ?: 0)
        result = 31 * result + intimacyValue
        result = 31 * result + intimacyLevel
        result = 31 * result + buttonType
        result = 31 * result + hasVip.hashCode()
        result = 31 * result + unreadCount
        return result
    }


}
