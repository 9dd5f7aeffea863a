/*
 * Relays messages between components. Senders call notifyEvent with a key-value pair, and
 * observers of eventLD receive it. mulEventLiveData carries pairs wrapped in LDEvent, so each
 * consumer can take a pair only once through getIfNotHandled.
 */
package com.garrenex.android.ui.liveroom.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrenex.android.framework.common.observable.SingleEventLiveData

/**
 * @Description 跨组件通信中转站
 */
class NotifyChannelVM : ViewModel() {
    // 待被监听的LiveData{Event被绑定，默认不发射}
    private val _eventLd = SingleEventLiveData<Pair<String, Any?>>()
    val eventLD: LiveData<Pair<String, Any?>> = _eventLd
    // 传递多个事件
    val mulEventLiveData = MutableLiveData<LDEvent<Pair<String, Any>>>()

    /**
     * 通知消息
     */
    fun notifyEvent(para: Pair<String, Any?>) {
        // Only eventLD is fed here; mulEventLiveData is set directly by callers.
        _eventLd.value = para
    }
}
