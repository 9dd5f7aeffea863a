/*
 * Holds one process-wide registry of observers keyed by IssueKey and delivers changes to them on
 * the main thread. Callers register with addObserver, post from any thread with notifyValue, and
 * unregister with removeObserver, which scans every key.
 */
package com.garrenex.android.framework.common.observable

import com.garrenex.android.framework.manager.ThreadManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * api, model层等通知ui层进行刷新的数据改变通知
 */
class DataChangeNotification private constructor() {

    companion object {
        @Volatile
        private var INSTANCE: DataChangeNotification? = null

        @get:JvmName("instance") val instance get() = getInstance()

        @JvmStatic
        fun getInstance(): DataChangeNotification {
            // The volatile read lets callers skip the lock once the instance exists. The second
            // check inside the lock stops two threads from both creating one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DataChangeNotification().also { INSTANCE = it }
            }
        }
    }

    private val dataChangeMap = ConcurrentHashMap<IssueKey, CopyOnWriteArraySet<OnDataChangeObserver>>()

    fun addObserver(issueKey: IssueKey, observer: OnDataChangeObserver) {
        var observerSet = dataChangeMap[issueKey]
        if (observerSet == null) {
            observerSet = CopyOnWriteArraySet()
            observerSet = dataChangeMap.putIfAbsent(issueKey, observerSet) ?: observerSet
        }
        observerSet.add(observer)
    }

    fun removeObserver(observer: OnDataChangeObserver) {
        for ((_, value) in dataChangeMap) {
            // Removing during iteration is allowed because a CopyOnWriteArraySet iterator walks a
            // snapshot.
            for (dataChangeObserver in value) {
                if (observer == dataChangeObserver) {
                    value.remove(dataChangeObserver)
                }
            }
        }
    }

    @JvmOverloads
    fun notifyValue(issueKey: IssueKey, value: Any? = null) {
        // The observer set is read when the posted block runs, not when notifyValue is called. If
        // no observers exist for the key, nothing happens.
        ThreadManager.getInstance().executeMain {
            val observerSet = dataChangeMap[issueKey]
            observerSet?.let {
                for (observer in observerSet) {
                    observer.onDataChanged(issueKey, value)
                }
            }
        }
    }
}
