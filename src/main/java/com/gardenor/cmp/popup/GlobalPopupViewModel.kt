package com.gardenor.cmp.popup

import android.arch.lifecycle.ViewModel
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.gardenor.cmp.tracking.ConsentEventListener
import com.gardenor.cmp.util.SingleLiveEvent
import com.gardenor.cmp.util.call
import com.gardenor.kutil.thread.postInMainThread

/**
 * The ViewModel that provides the events of the global popup and executes its actions.
 */
class GlobalPopupViewModel: ViewModel() {
    /**
     * Both events are observed by PopupActivity, which closes itself or swaps in the specific
     * screen.
     */
    internal  val closeEvent = SingleLiveEvent<Unit>()
    internal  val personalizeEvent = SingleLiveEvent<Unit>()

    fun acceptAll() {
        // Accept all vendors to store
        val consentStatus = ConsentStatus(ads = true, analytics = true)
        // The status is stored before the listener and activity hear about it.
        ConsentManager.updateConsentStatus(consentStatus)

        // Notify listener
        ConsentManager.eventListener?.onConsentFinished(ConsentEventListener.GLOBAL_SCREEN, consentStatus)

        // Send action instruction to the activity
        closeEvent.call()
    }

    fun personalize() {
        // Vendors load on a new thread. The event is posted to the main thread only after loading
        // returns, so the specific screen opens after vendors have loaded.
        Thread {
            ConsentManager.loadVendors()
            postInMainThread { personalizeEvent.call() }
        }.start()
    }
}
