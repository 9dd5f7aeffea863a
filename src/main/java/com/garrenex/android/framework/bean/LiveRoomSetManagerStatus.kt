/*
 * Carries one nullable Int, the target user's room role.
 */
package com.garrenex.android.framework.bean

class LiveRoomSetManagerStatus {
    var targetUserRoomRole: Int? = null
}
