/*
 * Delivers each set value at most once to each observer. observe wraps every observer in a proxy
 * and stores it with a flag. setValue raises all flags, and a proxy forwards a change only if it
 * can clear its own flag.
 */
package com.gardenor.cmp.util

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.os.Looper
import android.support.annotation.MainThread

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pendingObservers = ConcurrentHashMap<Observer<T>, Pair<Observer<T>, AtomicBoolean>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        val pendingObserver = object : Observer<T> {
            override fun onChanged(t: T?) {
                synchronized(pendingObservers) {
                    // compareAndSet lets through one delivery per setValue; a redelivery of the
                    // same value then finds the flag false and is dropped.
                    pendingObservers[this]
                            ?.takeIf { it.second.compareAndSet(true, false) }
                            ?.first
                            ?.onChanged(t)
                }
            }
        }
        synchronized(pendingObservers) {
            // The flag starts false, so a value set before registration is not delivered.
            pendingObservers[pendingObserver] = observer to AtomicBoolean(false)
        }
        super.observe(owner, pendingObserver)
    }

    @MainThread
    override fun removeObserver(observer: Observer<T>) {
        super.removeObserver(observer)
        synchronized(pendingObservers) {
            // The entry matches either the proxy key or the original observer.
            pendingObservers.removeFirst { key, value -> observer == key || observer == value.first }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        synchronized(pendingObservers) {
            // Flags are raised before dispatch so active proxies see them during super.setValue.
            pendingObservers.values.forEach { it.second.set(true) }
        }
        super.setValue(value)
    }
}

fun SingleLiveEvent<Unit>.call() {
    // Off the main thread, postValue later runs setValue on it, which raises the flags.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        value = Unit
    } else {
        postValue(Unit)
    }
}
