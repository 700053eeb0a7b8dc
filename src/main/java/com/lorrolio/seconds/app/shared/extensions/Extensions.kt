/*
 * Extensions for inflating layouts into a view group and for finding the activity behind a context
 * or view; the copies that take the receiver as an argument carry their own JVM names, since they
 * would otherwise compile to the same static signatures as the extensions they mirror.
 */
package com.lorrolio.seconds.app.shared.extensions

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gardenor.util.context.ContextUtil

/**
 * The group is passed as parent so its layout params apply; attach decides whether the view is
 * also added to it.
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, attach: Boolean): View {
    return inflater().inflate(layoutId, this, attach)
}

fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)

// The same, called with the receiver as argument.
@JvmName("inflaterOf")
fun inflater(viewGroup: ViewGroup): LayoutInflater = viewGroup.inflater()

fun Context.scanForActivity(): AppCompatActivity?  {
    return ContextUtil.scanForActivity(this)
}

fun View.scanForActivity(): AppCompatActivity?  {
    return ContextUtil.scanForActivity(context)
}

// The same, called with the context or view as argument.
@JvmName("scanForActivityOf")
fun scanForActivity(context: Context?): AppCompatActivity? = ContextUtil.scanForActivity(context)

/**
 * A null view gives null without reaching the utility.
 */
@JvmName("scanForActivityOf")
fun scanForActivity(view: View?): AppCompatActivity? = view?.scanForActivity()
