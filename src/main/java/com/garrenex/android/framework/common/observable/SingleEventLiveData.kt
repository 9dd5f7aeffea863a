/*
 * A LiveData for one-off events: each value set is delivered once, to the observers active at that
 * moment, and is not replayed to observers that start later or come back from the background.
 */
package com.garrenex.android.framework.common.observable

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

class SingleEventLiveData<T> : MutableLiveData<T>() {

    /**
     * Counts the values set; each wrapped observer remembers the last one it saw.
     */
    private val version = AtomicInteger(0)
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapped: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(wrapped)
    }

    override fun setValue(value: T?) {
        version.incrementAndGet()
        super.setValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val seen = AtomicInteger(version.get())
        return Observer<T> { value ->
            val current = version.get()
            if (seen.getAndSet(current) != current) {
                observer.onChanged(value)
            }
        }.also { wrappers[observer] = it }
    }
}
