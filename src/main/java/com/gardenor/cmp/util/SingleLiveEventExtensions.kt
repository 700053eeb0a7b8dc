package com.gardenor.cmp.util

import android.os.Looper

fun SingleLiveEvent<Unit>.call() {
    // Sets the value directly on the main thread. Elsewhere postValue defers delivery, and rapid
    // posts may merge.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        value = Unit
    } else {
        postValue(Unit)
    }
}
