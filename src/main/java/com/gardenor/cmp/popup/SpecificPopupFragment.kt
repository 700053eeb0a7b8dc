/*
 * Builds the consent popup's view and binds it to a SpecificPopupViewModel taken from the host
 * activity. Two switches are bound both ways to the view model's consent flags, and vendor and
 * policy texts are filled in. Links and the OK button are passed on to the view model, and start()
 * seeds the initial switch states.
 */
package com.gardenor.cmp.popup

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardenor.cmp.R

/**
 * Popup page allowing to check and uncheck ad personalization and measurement consent.
 */
@Suppress("unused")
class SpecificPopupFragment : Fragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_specific_popup, container, false)
    
    // With no attached activity, the view is returned unbound.
    activity?.let { activity ->
      val viewModel = ViewModelProviders.of(activity).get(SpecificPopupViewModel::class.java)
      
      viewModel?.apply {
        observeChecked(canPersonalizeAds, this@SpecificPopupFragment, view, R.id.switch_ads)
        view.findViewById<TextView>(R.id.ad_vendors).text = adVendorNames
        
        observeChecked(canRecordMeasurement, this@SpecificPopupFragment, view, R.id.switch_measurement)
        view.findViewById<TextView>(R.id.measurement_vendors).text = measurementVendorNames
        
        view.findViewById<TextView>(R.id.policy_urls).setLinkHandling(policyUrls) { openLink(it) }
        
        view.findViewById<View>(R.id.ok_button).setOnClickListener {
          acceptPersonalization()
        }
        
        // Called after the bindings are set up, so the values it loads flow into the switches.
        start()
      }
    }
    
    return view
  }
}
