/*
 * Reports a failed game start by invoking the listener with null.
 */
package com.lorrolio.sdk.data.manager

class StartNewGameFailureRunnable(private val outer: StartNewGameResponseListener) : Runnable {
    override fun run() {
        outer.listener.invoke(null)
    }
}
