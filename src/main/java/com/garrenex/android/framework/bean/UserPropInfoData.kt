/*
 * Holds counts of free calls, chat cards and chat-up cards, each defaulting to zero.
 */
package com.garrenex.android.framework.bean

class UserPropInfoData {
    /**
     * 免费通话次数
     */
    var freeCall: Int = 0

    /**
     * 聊天卡数量
     */
    var chatCard: Long = 0

    /**
     * 搭讪卡数量
     */
    var chatUpCard : Long = 0
}
