package com.gardenor.cmp.popup

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.net.Uri
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.gardenor.cmp.tracking.ConsentEventListener
import com.gardenor.cmp.util.SingleLiveEvent
import com.gardenor.cmp.util.call

/**
 * The ViewModel for the [SpecificPopupFragment]
 */
internal class SpecificPopupViewModel : ViewModel() {
  internal val closeEvent = SingleLiveEvent<Unit>()
  internal val openLinkEvent = SingleLiveEvent<Uri>()
  
  // region Layout data
  
  val canPersonalizeAds = MutableLiveData<Boolean?>()
  val canRecordMeasurement = MutableLiveData<Boolean?>()
  
  /**
   * Computed once per ViewModel, so vendor changes after first read are not shown. The default
   * separator gives "a, b".
   */
  val adVendorNames: String by lazy { ConsentManager.adVendors.joinToString{ it.name } }
  val measurementVendorNames: String by lazy { ConsentManager.analyticsVendors.joinToString{ it.name } }
  val policyUrls: String by lazy { ConsentManager.getAllPolicyUrls().joinToString("\n") }
  
  // endregion
  
  /**
   * If there's already a recorded consent, load the values from that, otherwise start with unchecked options.
   */
  fun start() {
    if (ConsentManager.hasRecordedConsent()) {
      ConsentManager.consentStatus.also {
        canPersonalizeAds.value = it.ads
        canRecordMeasurement.value = it.analytics
      }
    } else {
      canPersonalizeAds.value = false
      canRecordMeasurement.value = false
    }
  }
  
  /**
   * Update the consent status with the selected values, report the update to the [ConsentEventListener] and close the popup.
   */
  fun acceptPersonalization() {
    // Null, meaning never loaded, is recorded as refused.
    val consentStatus = ConsentStatus(canPersonalizeAds.value == true, canRecordMeasurement.value == true)
    // Stored before the optional listener is told and before the close is requested. The close
    // happens even without a listener.
    ConsentManager.updateConsentStatus(consentStatus)
    ConsentManager.eventListener?.onConsentFinished(ConsentEventListener.SPECIFIC_SCREEN, consentStatus)
    closeEvent.call()
  }
  
  /**
   * Emits an event requesting to open the given link.
   */
  fun openLink(uri: Uri) {
    openLinkEvent.value = uri
  }
}
