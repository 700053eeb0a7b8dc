/*
 * Collects Glide bitmap FutureTargets so that clearTargets can clear them all through a request
 * manager for the given context. The list is never emptied, so a repeat call clears the same
 * targets again.
 */
package com.gardenor.core.fcm

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import java.util.ArrayList

internal class Targets {
    private val targets = ArrayList<FutureTarget<Bitmap>>()

    fun addTarget(target: FutureTarget<Bitmap>) {
        targets.add(target)
    }

    fun clearTargets(context: Context) {
        targets.forEach { Glide.with(context).clear(it) }
    }
}
