/*
 * Result wrapper whose data holds a GlobalConfigData, or null when none is set.
 */
package com.garrenex.android.framework.bean

class GlobalConfigResult : BaseResult() {
    var data: GlobalConfigData? = null
}
