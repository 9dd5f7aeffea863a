/*
 * Wraps a value so getIfNotHandled hands it out only on the first call and returns null
 * afterwards, while peekContent always returns it.
 */
package com.garrenex.android.ui.liveroom.vm

/**
 * 用于在一个或多个接收方接收的事件
 */
class LDEvent<out T>(private val content: T) {
    var hasBeenHandled = false
        private set
    // 变量是否已被处理

    /**
     * 如果变量未被处理，返回内容
     */
    fun getIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
    // 获取内容不会抹去已处理的信息
    fun peekContent(): T = content
}
