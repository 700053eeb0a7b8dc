package com.gardenor.kutil.view

import android.support.design.widget.Snackbar
import android.view.View
import android.view.ViewGroup

/**
 * A long snackbar on this view, not shown yet: the caller adds its action, then shows it.
 */
fun View.longSnackbar(text: CharSequence): Snackbar = Snackbar.make(this, text, Snackbar.LENGTH_LONG)

/**
 * Every descendant of this group, depth first, parents before their children.
 */
val ViewGroup.recursiveChildren: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }.flatMap { child ->
        sequenceOf(child) + ((child as? ViewGroup)?.recursiveChildren ?: emptySequence())
    }
