/*
 * Singleton that receives blocked-message notifications from the IM client and relays each
 * non-null one to every registered listener on the main thread.
 */
package com.garrenex.android.im.listener

import com.garrenex.android.framework.manager.ThreadManager
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.model.BlockedMessageInfo

/**
 * 消息盘查结果监听
 */
class BlockListener private constructor(): IRongCoreListener.MessageBlockListener {
    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BlockListener()
        }
    }

    /**
     * A HashSet, so a listener added twice is still called only once per event.
     */
    private val listenerSet = HashSet<IRongCoreListener.MessageBlockListener>()

    fun addListener(listener: IRongCoreListener.MessageBlockListener) {
        listenerSet.add(listener)
    }

    fun removeListener(listener: IRongCoreListener.MessageBlockListener) {
        listenerSet.remove(listener)
    }

    override fun onMessageBlock(blockedMessageInfo: BlockedMessageInfo?) {
        if (blockedMessageInfo == null) {
            return
        }
        // Listeners are read when the main-thread task runs, not when the block arrives.
        ThreadManager.instance.executeMain {
            listenerSet.forEach {
                it.onMessageBlock(blockedMessageInfo)
            }
        }
    }
}
