/*
 * Wraps chat config data under BaseResult; data stays null until assigned.
 */
package com.garrenex.android.framework.bean

class ChatCommonConfigResult : BaseResult() {
    var data: ChatCommonConfigData? = null
}
