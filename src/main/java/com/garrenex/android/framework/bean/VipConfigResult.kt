/*
 * A result wrapper for VIP configuration; its data stays null until assigned.
 */
package com.garrenex.android.framework.bean

class VipConfigResult : BaseResult() {
    var data: VipConfigData? = null
}
