/*
 * Fires a Unit event from any thread, and removes a single matching map entry.
 */
@file:JvmName("SingleLiveEventKt")

package com.lorrolio.seconds.app.shared.util

import android.os.Looper
import com.gardenor.cmp.util.SingleLiveEvent

/**
 * On the main thread the value is set at once; on any other thread it is posted to the main
 * thread.
 */
fun SingleLiveEvent<Unit>.call() {
    if(Looper.getMainLooper() == Looper.myLooper()) {
        this.value = Unit
    } else {
        this.postValue(Unit)
    }
}

/**
 * Removes only the first match in iteration order; no match leaves the map unchanged.
 */
inline fun <K, V> MutableMap<K, V>.removeFirst(predicate: (K, V) -> Boolean) {
    val iterator = entries.iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        if (predicate(entry.key, entry.value)) {
            iterator.remove()
            break
        }
    }
}
