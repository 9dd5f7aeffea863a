/*
 * Result wrapper carrying intimacy level data, which stays null until it is set.
 */
package com.garrenex.android.framework.bean

class IntimacyLevelInfoResult : BaseResult() {
    var data: IntimacyLevelConfigData? = null
}
