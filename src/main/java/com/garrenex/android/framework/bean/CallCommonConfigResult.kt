/*
 * Result wrapper holding CallCommonConfigData, null until it is assigned.
 */
package com.garrenex.android.framework.bean

class CallCommonConfigResult : BaseResult() {
    var data: CallCommonConfigData? = null
}
