/*
 * Hosts the settings screen by inflating a data-bound layout and binding it to a lifecycle-scoped
 * SettingsVM, which receives the Firebase auth delegate. The delegate also observes the activity
 * lifecycle and receives every activity result. When the view model fires its consent event, the
 * consent popup opens, and its result returns under CONSENT_RC. The current user is observed as
 * live data so the view model refreshes its texts, and each pause sends the settings analytics
 * tag.
 */
package com.lorrolio.seconds.app.settings

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.AsyncTask
import android.os.Bundle
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.consent.applyConsent
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ActivitySettingsBinding
import com.lorrolio.seconds.app.shared.activities.BaseUserActivity
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.util.thread.ThreadUtil

class SettingsActivity : BaseUserActivity() {

    override fun getScreenName(): String {
        return Localytics.Screens.SETTINGS
    }

    private lateinit var binding: ActivitySettingsBinding

    private lateinit var firebaseDelegate: FirebaseAuthDelegate

    companion object {
        private const val CONSENT_RC = 42
        fun openMe(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivitySettingsBinding>(this, R.layout.activity_settings)
        firebaseDelegate = FirebaseAuthDelegate(this)
        val vm = ViewModelProviders.of(this).get(SettingsVM::class.java)
        // The provider may construct the model without a delegate, so it is handed over here after
        // retrieval.
        vm.firebaseAuthDelegate(firebaseDelegate)
        vm.openConsentEvent.observe(this, Observer {
            ConsentManager.startConsentPopup(this, CONSENT_RC)
        })
        binding.viewModel = vm
        lifecycle.addObserver(firebaseDelegate)
        // Gets the user's live data off the main thread, then registers the observer back on the
        // main thread; isFinishing is checked on both sides because the activity can close while
        // the lookup runs.
        AsyncTask.execute {
            if (!isFinishing) {
                val data = UserManager.get().liveUser()
                ThreadUtil.postInMainThread {
                    if (!isFinishing) {
                        data.observe(this, Observer {
                            it?.let {
                                vm.updateUser(this, it)
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        firebaseDelegate.onActivityResult(requestCode, resultCode, data)
        // Consent is applied whatever resultCode the popup returned.
        if (requestCode == CONSENT_RC) {
            applyConsent()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.viewModel?.settingsTag()
    }

    override fun onResume() {
        super.onResume()
        addImmersive()
    }
}
