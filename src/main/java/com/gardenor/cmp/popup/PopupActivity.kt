package com.gardenor.cmp.popup

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.LocaleList
import android.support.customtabs.CustomTabsIntent
import android.support.v7.app.AppCompatActivity
import com.gardenor.cmp.R
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.util.customtabs.ConnectionCallback
import com.gardenor.cmp.util.customtabs.CustomTabsActivityHelper
import com.gardenor.cmp.util.customtabs.getCustomTabsPackage

/**
 * The popup activity used to obtain user consent.
 */
class PopupActivity : AppCompatActivity(), ConnectionCallback {
    /**
     * Lazy so the provider is asked only after the activity exists; the fragments get these same
     * activity-scoped instances.
     */
    private val globalViewModel by lazy {
        ViewModelProviders.of(this).get(GlobalPopupViewModel::class.java)
    }
    private val specificViewModel by lazy {
        ViewModelProviders.of(this).get(SpecificPopupViewModel::class.java)
    }
    private lateinit var customTabsHelper: CustomTabsActivityHelper

    /**
     * Attach to connection callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before onStart, which binds through it.
        customTabsHelper = CustomTabsActivityHelper().apply { setCallback(this@PopupActivity) }

        // Set a cancelled result in case the process doesn't finish well
        setResult(Activity.RESULT_CANCELED)

        // Prepare the content view
        setContentView(R.layout.activity_popup)

        // Observe close global event
        globalViewModel.closeEvent.observe(this, Observer {
            // The result becomes OK only here. Any other way of finishing keeps the cancelled
            // result set earlier.
            setResult(Activity.RESULT_OK)
            finish()
        })

        // Observe specific personalize event
        globalViewModel.personalizeEvent.observe(this, Observer {
            // Replace removes the global screen. Nothing is added to the back stack, and back
            // presses are ignored anyway.
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.root_content, SpecificPopupFragment(), null)
                    .commit()
        })

        // Observe close specific event
        specificViewModel.closeEvent.observe(this, Observer {
            setResult(Activity.RESULT_OK)
            finish()
        })

        // Observe open link event
        specificViewModel.openLinkEvent.observe(this, Observer { uri ->
            uri?.let {
                // Initialise intents
                val builder = CustomTabsIntent.Builder(customTabsHelper.session)
                val customTabsIntent = builder.build()

                // Retrieve chrome custom tabs package
                val customTabsPackage = getCustomTabsPackage(this)

                // Open browser if no CCT, open with CT otherwise
                if (customTabsPackage == null) {
                    startActivity(Intent(Intent.ACTION_VIEW).setData(uri))
                } else {
                    // Set package and launch
                    customTabsIntent.intent.setPackage(customTabsPackage)
                    // Pinning the package opens the tab in the provider that was found.
                    customTabsIntent.launchUrl(this, uri)
                }
            }
        })

        // First popup launch only
        if (savedInstanceState == null) {
            // After recreation the fragment manager restores the current fragment, so adding one
            // again would stack a duplicate. Users with recorded consent skip the global screen.
            val fragment = if (ConsentManager.hasRecordedConsent()) SpecificPopupFragment() else GlobalPopupFragment()
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.root_content, fragment, null)
                    .commit()
        }
    }

    /**
     * Update the base context to attach for this [PopupActivity] class.
     *
     * @param newBase The new base to set.
     * @see ContextWrapper.attachBaseContext
     */
    override fun attachBaseContext(newBase: Context?) {
        // Check if there is a specific consent locale chosen
        val consentLocale = ConsentManager.specificLocale
        // Without a chosen consent locale, the system locale is kept.
        if (newBase != null && consentLocale != null) {
            // Update context configuration locale
            var context: Context = newBase
            val resources = context.resources
            val configuration = resources.configuration

            if (SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(consentLocale)
                val localeList = LocaleList(consentLocale)
                // This changes the process default locale list, not just this activity's.
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                context = context.createConfigurationContext(configuration)
            } else if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // JELLY_BEAN_MR1 up to N: a single locale on a new configuration context.
                configuration.setLocale(consentLocale)
                context = context.createConfigurationContext(configuration)
            } else {
                // Older versions can't create configuration contexts, so the locale is written
                // into these resources directly.
                configuration.locale = consentLocale
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }

            // Pass new context as base
            super.attachBaseContext(context)
        } else {
            // Simply pass original context as base if no change is needed
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Bind custom tabs service.
     */
    override fun onStart() {
        super.onStart()
        // Bound on every start and released in onStop, so bind and unbind calls stay paired.
        customTabsHelper.bindCustomTabsService(this)
    }

    /**
     * Unbind custom tabs service.
     */
    override fun onStop() {
        super.onStop()
        customTabsHelper.unbindCustomTabsService(this)
    }

    /**
     * super is not called, so back never closes the popup; only the close events finish it.
     */
    override fun onBackPressed() {
        // Back navigation is disabled in the popup
    }

    /**
     * Executes when Custom Tab is successfully connected.
     */
    override fun onCustomTabsConnected() {
        // Nothing to do
    }

    /**
     * Executes when Custom Tab is successfully disconnected.
     */
    override fun onCustomTabsDisconnected() {
        // Nothing to do
    }
}
