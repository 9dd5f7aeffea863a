/*
 * User profile model filled from JSON, with Gson names mapping the nickname and avatar keys. The
 * identity checks compare identity with the companion constants. Equality and hashing use only id,
 * nickName and avatar, so users that differ in other fields still compare equal.
 */
package com.garrenex.android.framework.bean

import com.google.gson.annotations.SerializedName

open class TFSimpleUser : BaseResult() {
    var birthday: String? = null
        get() {
            // Returns only the first 10 characters of the stored value, for example "1995-03-12
            // 08:00:00" becomes "1995-03-12". Shorter values come back whole, and null stays null.
            var month: String? = null
            if (field != null) {
                // 只取日期部分（前 10 个字符）
                month = field!!.take(10)
            }
            return month
        }
    var constellation: String? = null

    @SerializedName("nickname")
    var nickName: String? = null

    // 性别（2 女）
    var sex: Int? = null

    // 年龄
    var age: Int? = null

    // tip：身份类型（NORMAL 普通用户，ACTOR 主播，GUILD_OWNER 公会长，GUILD_PEOPLE 公会人员）
    var identity: String? = null

    // tip：等级
    var level: Level? = null

    // tip：靓号
    var pretty_no: Int? = null

    // 地址
    var address: Address? = null


    // tip：用户ID
    var id: Long = 0

    var time: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    // 付费等级
    var pay_level: Int? = null

    // 魅力等级
    var charm_level: Level? = null

    // 发言框
    var speak_frame_id: Int? = null

    // 头像框id
    var avatar_frame_id: Int? = null

    // 用户设置信息
    var switch_data: SwitchData? = null


    /**
     * Reads always return avatar, the field mapped from the avatar key.
     */
    var pic: String? = null
        get() = avatar
        set(value) {
            field = value
        }

    var sign: String? = null

    /**
     * 用户所属房间id
     */
    var room_ids: List<Long>? = null

    fun isFemale(): Boolean {
        return sex == 2
    }

    /**
     * 我的房间
     */
    @get:JvmName("myRoomValue") val myRoom get() = getMyRoom()

    fun getMyRoom(): Long {
        // Returns the first room id, or 0 when room_ids is null or empty.
        if (room_ids == null || room_ids!!.isEmpty()) {
            return 0
        }
        return room_ids!![0]
    }


    /**
     * 是否是公会长
     */
    val isGuildOwner: Boolean get() {
        // A null identity makes this check and the other identity checks false.
        return identity == GUILD_OWNER
    }

    /**
     * 是否是普通用户
     */
    fun isNormalUser(): Boolean {
        return identity == NORMAL
    }

    /**
     * 是否是主播
     */
    fun isAvatar(): Boolean {
        return identity == ACTOR
    }

    /**
     * 是否是公会人员
     */
    fun isGuildPeople(): Boolean {
        return identity == GUILD_PEOPLE
    }

    /**
     * 是否有效
     */
    open fun isValid(): Boolean {
        // Valid only with a positive id plus a non-empty nickName and avatar. The default id of 0
        // fails.
        return id > 0 && !nickName.isNullOrEmpty() && !avatar.isNullOrEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // TFSimpleUser with the same fields.
        if (javaClass != other?.javaClass) return false

        other as TFSimpleUser

        if (id != other.id) return false
        if (nickName != other.nickName) return false
        if (avatar != other.avatar) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals, so equal users hash alike.
        var result = id.hashCode()
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        return result
    }

    companion object {
        //tip：普通用户
        const val NORMAL = "NORMAL"

        //tip：主播
        const val ACTOR = "ACTOR"

        //tip：公会长
        const val GUILD_OWNER = "GUILD_OWNER"

        //tip：公会人员
        const val GUILD_PEOPLE = "GUILD_PEOPLE"
    }
}
