/*
 * Logs a failed Firebase token fetch under the PvpManager tag, without the exception.
 */
package com.lorrolio.sdk.data.manager

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object TokenFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e(PvpManager::class.simpleName, "Can't retrieve Firebase token")
    }
}
