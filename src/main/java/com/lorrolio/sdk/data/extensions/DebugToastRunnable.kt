/*
 * A Runnable that shows the held message as a short toast each time it runs.
 */
package com.lorrolio.sdk.data.extensions

import android.content.Context
import android.widget.Toast

private class DebugToastRunnable (
    private val context: Context,
    private val message: CharSequence
) : Runnable {
    override fun run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
