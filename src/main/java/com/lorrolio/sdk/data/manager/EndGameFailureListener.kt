package com.lorrolio.sdk.data.manager

import com.crashlytics.android.Crashlytics
import com.google.android.gms.tasks.OnFailureListener

/**
 * The game could not be stored in Firestore: the server is not told and the error is reported.
 */
object EndGameFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        PvpManager.get().logError("endGame :: game content not saved, ${e.message}")
        Crashlytics.logException(e)
    }
}
