/*
 * Singleton that relays message expansion updates and removals from the IM client to registered
 * listeners, posting each delivery to the main thread. Both callbacks drop events that have no
 * entries or no message.
 */
package com.garrenex.android.im.listener

import com.garrenex.android.framework.manager.ThreadManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * 消息的扩展
 */
class ExpansionListener private constructor() : RongIMClient.MessageExpansionListener {
    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ExpansionListener()
        }
    }

    /**
     * A HashSet, so a listener added twice is called once per event, and removeListener needs an
     * equal instance.
     */
    private val listenerSet = HashSet<RongIMClient.MessageExpansionListener>()

    fun addListener(listener: RongIMClient.MessageExpansionListener) {
        listenerSet.add(listener)
    }

    fun removeListener(listener: RongIMClient.MessageExpansionListener) {
        listenerSet.remove(listener)
    }

    override fun onMessageExpansionUpdate(
        expansion: Map<String?, String?>?,
        message: Message?
    ) {
        if (expansion.isNullOrEmpty() || message == null) {
            return
        }
        // Listeners receive the same map and message references the client passed in, and the set
        // is read when the main-thread task runs.
        ThreadManager.instance.executeMain {
            listenerSet.forEach {
                it.onMessageExpansionUpdate(expansion, message)
            }
        }
    }

    override fun onMessageExpansionRemove(keys: List<String?>?, message: Message?) {
        if (keys.isNullOrEmpty() || message == null) {
            return
        }
        ThreadManager.instance.executeMain {
            listenerSet.forEach {
                it.onMessageExpansionRemove(keys, message)
            }
        }
    }
}
