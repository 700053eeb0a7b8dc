package com.gardenor.cmp.popup

import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable span that hands its [uri] to the given listener when clicked.
 */
internal class CustomTabsSpan(private val uri: Uri, private val listener: (Uri) -> Unit) : ClickableSpan() {
    /**
     * Clicking never opens the link itself; the listener decides what to do with it.
     */
    override fun onClick(widget: View) = listener(uri)
}
