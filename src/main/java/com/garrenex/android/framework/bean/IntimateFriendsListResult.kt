/*
 * Result wrapper holding one page of intimate friend items, which stays null until it is set.
 */
package com.garrenex.android.framework.bean

class IntimateFriendsListResult : BaseResult() {
    var data: PageData<IntimateFriendsItem>? = null
}
