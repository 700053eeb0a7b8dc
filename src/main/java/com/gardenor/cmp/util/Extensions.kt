/*
 * Small extension helpers for maps, content providers, fragment transactions, sparse arrays and
 * queues. Both fragment helpers go through transaction, which begins a transaction, applies the
 * caller's block to it and commits it in a single call. The map and queue helpers change their
 * receivers in place.
 */
package com.gardenor.cmp.util

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.content.ContentProvider
import android.content.Context
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity
import android.util.SparseIntArray

import com.gardenor.kutil.collection.IntPair

import java.util.Queue

/**
 * Removes at most one entry: the first matching one in iteration order. Nothing changes if no
 * entry matches.
 */
inline fun <K, V> MutableMap<K, V>.removeFirst(predicate: (K, V) -> Boolean) {
    val each = iterator()
    while (each.hasNext()) {
        val (key, value) = each.next()

        if (predicate(key, value)) {
            // Removing through the iterator keeps the ongoing iteration valid.
            each.remove()
            break
        }
    }
}

/**
 * Throws when the provider has no context yet, rather than returning null.
 */
fun ContentProvider.requireContext(): Context = context
        ?: throw IllegalStateException("Content provider $this not created")

private inline fun <reified VM : ViewModel> FragmentActivity.getViewModel(): VM = ViewModelProviders.of(this).get(VM::class.java)

private inline fun <reified VM : ViewModel> FragmentActivity.viewModel(): Lazy<VM> = lazy { getViewModel<VM>() }

inline fun FragmentManager.transaction(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply(action).commit()
}

/**
 * otherActions runs after add in the same transaction, so its steps are committed together with
 * the add.
 */
inline fun AppCompatActivity.addFragment(fragment: Fragment, @IdRes containerId: Int, tag: String? = null, otherActions: FragmentTransaction.() -> Unit = {}) = supportFragmentManager.transaction {
    add(containerId, fragment, tag)
    apply(otherActions)
}

inline fun AppCompatActivity.replaceFragment(fragment: Fragment, @IdRes containerId: Int, tag: String? = null, otherActions: FragmentTransaction.() -> Unit = {}) = supportFragmentManager.transaction {
    replace(containerId, fragment, tag)
    apply(otherActions)
}

/**
 * The array is sized to the pair count up front. A repeated key keeps its last value, e.g.
 * (1,2),(1,5) gives key 1 the value 5.
 */
fun sparseArrayOf(vararg pairs: IntPair): SparseIntArray =
        SparseIntArray(pairs.size).also { array ->
            pairs.forEach { (key, value) -> array.put(key, value) }
        }

/**
 * Polls until poll returns null, so the queue ends empty; elements the action adds are also
 * drained.
 */
inline fun <T> Queue<T>.onEachPolled(action: T.() -> Unit) {
    var each = poll()
    while (each != null) {
        each.action()
        each = poll()
    }
}
