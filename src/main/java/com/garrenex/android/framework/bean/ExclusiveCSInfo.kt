/*
 * The user's dedicated customer-service group: whose it is, the group's id, name, picture and
 * level, and the IM ids of the service team behind it.
 */
package com.garrenex.android.framework.bean

class ExclusiveCSInfo {
    var userId: Long? = null
    var groupId: String? = null
    var groupName: String? = null
    var groupPic: String? = null
    var groupLevel: String? = null
    var groupServiceTeams: List<String>? = null
}
