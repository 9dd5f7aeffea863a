/*
 * Describes one PK invite: room, user, mute and follow flags, top users, a mutable value and a
 * status.
 */
package com.garrenex.android.framework.bean

/**
 * 文 件 名: PkInviteMember
 */
data class PkInviteMember
(
    val room_id: Long = 0,
    val mute: Boolean = false,
    val follow: Boolean?,
    val top_users: List<TFSimpleUser>?,

    /**
     * 同意、拒绝、超时、等待
     */
    val status: String,
    var value: Long = 0,
    val result: String?,
    val user: TFSimpleUser
) {
    // Status strings; EXIT adds a case the status comment omits.
    companion object {
        const val AGREE = "AGREE"
        const val REFUSE = "REFUSE"
        const val EXIT = "EXIT"
        const val TIMEOUT = "TIMEOUT"
        const val WAIT = "WAIT"
    }
}
