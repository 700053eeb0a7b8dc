/*
 * Sets up every subclass screen in portrait immersive fullscreen, applies a stored locale
 * override, keeps an anonymous Firebase sign-in when Play Services are available, and runs one
 * rewarded video ad. onCreate builds the auth listener, the screen-tag delegate and the ad, and
 * starts loading the ad. onStart checks Play Services before it registers the listener, runs a
 * one-time logout and signs in anonymously. onResume and onPause add and remove the in-app
 * notification observer and resume or pause the ad SDKs; onDestroy releases the ad. Subclasses can
 * give a screen name and opt out of in-app notifications.
 */
package com.lorrolio.seconds.app.shared.activities

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import com.crashlytics.android.Crashlytics
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.auth.FirebaseAuth
import com.ironsource.mediationsdk.IronSource
import com.lorrolio.sdk.data.analytics.LocalyticsScreenTagDelegate
import com.lorrolio.sdk.data.consent.addConsent
import com.lorrolio.sdk.data.manager.AdsManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.utils.MediationUtils
import com.lorrolio.sdk.data.utils.ScreenUtils
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.databinding.ViewInAppNotificationBinding
import com.lorrolio.seconds.app.shared.service.LocalyticsFirebaseMessagingService
import com.lorrolio.seconds.app.shared.viewmodel.ViewInAppNotificationVM
import com.lorrolio.seconds.app.shared.views.base.RewardedActivityInterface
import com.lorrolio.seconds.app.splash.ContextWrapper
import com.gardenor.util.screen.ImmersiveUtil
import java.util.Locale

abstract class BaseActivity: AppCompatActivity(), RewardedActivityInterface {

    /**
     * Created in onCreate and used by onResume, onPause and onDestroy, so no lifecycle callback
     * may reach it before onCreate has run.
     */
    private lateinit var rewardedVideoAd: RewardedVideoAd

    private lateinit var firebaseAuthState: FirebaseAuth.AuthStateListener
    internal val firebaseAuth = FirebaseAuth.getInstance()
    /**
     * Assigned only in addInAppNotificationObserver; removeInAppNotificationObserver relies on
     * onResume having assigned it before onPause runs.
     */
    private lateinit var inAppNotificationObserver : Observer<Map<String, String>>

    private lateinit var screenTagDelegate : LocalyticsScreenTagDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtils.forcePortrait(this)
        addImmersive()
        super.onCreate(savedInstanceState)

        // The listener only logs the sign-in state. It is registered in onStart after the Play
        // Services check and removed in onPause.
        firebaseAuthState = FirebaseAuth.AuthStateListener {
            firebaseAuth: FirebaseAuth ->
            if (firebaseAuth.currentUser != null) {
                Log.d("94s", "onAuthStateChanged:signed_in:" + firebaseAuth.currentUser?.uid)
            } else {
                Log.d("94s", "onAuthStateChanged:signed_out")
            }
        }

        //Screen Tagging
        screenTagDelegate = LocalyticsScreenTagDelegate(getScreenName())
        // The delegate follows the activity lifecycle using the name from getScreenName, which is
        // null unless a subclass overrides it.
        lifecycle.addObserver(screenTagDelegate)

        //Ads
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        // Loading starts at creation so an ad can be ready before the screen asks for one.
        loadRewardedIfNeeded()
    }

    protected fun addImmersive() {
        ImmersiveUtil.setImmersiveFullscreenMode(this, true)
    }

    /** Screen Tagging **/
    open fun getScreenName(): String? = null

    /** Localization override **/
    override fun attachBaseContext(newBase: Context) {
        // A null preferences object or a missing key both end up blank, so the system locale is
        // kept. A value such as "fr" wraps the context with Locale("fr").
        val localizationCustom = MainApplication.app.sharedPreferences?.getString("localization", "")
        if (localizationCustom.isNullOrBlank()) {
            super.attachBaseContext(newBase)
        }
        else {
            val overrideLocaleContext = ContextWrapper.wrap(newBase, Locale(localizationCustom))
            super.attachBaseContext(overrideLocaleContext)
        }
    }

    override fun onStart() {
        super.onStart()

        // If Play Services are unavailable, the auth listener, the one-time logout and the
        // anonymous sign-in are all skipped for this start.
        if (checkPlayServices(Handler())) {
            firebaseAuth.addAuthStateListener(firebaseAuthState)

            // Log out the non-anonymous user the first time the PVP starts.
            val pvpAlreadyLaunched = MainApplication.app.sharedPreferences?.getBoolean("pvp_already_launched", false) ?: true
            if (!pvpAlreadyLaunched) {
                // Only an active Facebook token triggers the logout and token removal. The flag is
                // written afterwards in either case, so this block runs once while the preferences
                // persist.
                if (AccessToken.isCurrentAccessTokenActive()) {
                    Log.i("", "First pvp launch with a non-anonymous user, logout user...")
                    LoginManager.getInstance().logOut()
                    UserManager.get().removeToken()
                }
                MainApplication.app.sharedPreferencesEditor?.putBoolean("pvp_already_launched", true)?.apply()
            }

            // Sign-in is attempted only when no Firebase user exists. Its callback runs
            // asynchronously after onStart has returned.
            if (firebaseAuth.currentUser == null) {
                firebaseAuth.signInAnonymously().addOnCompleteListener {
                    if (it.isSuccessful) {
                        Log.d("", "New user sign in, update data to Firestore")
                        PvpManager.get().fetchUserPseudo()
                        // checkServerStatus and updatePushToken run inside the fetchAppConfig
                        // callback, so they follow the config fetch. checkThemeUpdate does not
                        // wait for it.
                        PvpManager.get().fetchAppConfig {
                            PvpManager.get().checkServerStatus()
                            PvpManager.get().updatePushToken(this)
                        }
                        PvpManager.get().checkThemeUpdate(this)

                        UserManager.get().updateToken()

                        // Update Fabric with userIdentifier (improvement to help debug)
                        Crashlytics.setUserIdentifier(firebaseAuth.currentUser?.uid)

                        Log.d("94s", "Successful Anonymous auth. uid " + it.result?.user?.uid)
                    } else {
                        // No retry is made here. currentUser stays null, so the next onStart tries
                        // the anonymous sign-in again.
                        Crashlytics.logException(it.exception)
                        Log.e("94s", "Anonymous auth failed : " + it.exception)
                    }
                }
            } else {
                Log.d("94s", "User is already authenticated with uid : ${firebaseAuth.currentUser?.uid} anonymous = ${firebaseAuth.currentUser?.isAnonymous ?: false}")
                // Update Fabric with userIdentifier (improvement to help debug)
                Crashlytics.setUserIdentifier(firebaseAuth.currentUser?.uid)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        addInAppNotificationObserver()
        // The IronSource and rewarded-ad resume and pause calls are guarded by the same showAds
        // check, so they stay paired.
        if (AdsManager.get().showAds()) {
            IronSource.onResume(this)
            rewardedVideoAd.resume(this)
        }
    }

    override fun onPause() {
        super.onPause()
        removeInAppNotificationObserver()
        firebaseAuth.removeAuthStateListener(firebaseAuthState)
        if (AdsManager.get().showAds()) {
            IronSource.onPause(this)
            rewardedVideoAd.pause(this)
        }
    }

    override fun onDestroy() {
        // The ad is released before the base activity is torn down.
        rewardedVideoAd.destroy(this)
        super.onDestroy()
    }

    /**
     * Subclasses return false to skip the notification observer. Both the add and remove paths
     * check this value, so it must not change between onResume and onPause.
     */
    open fun showInAppNotification() : Boolean = true

    // ==================================================================
    // Play Services check
    // ==================================================================

    private fun checkPlayServices(handler: Handler): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        // Any result other than SUCCESS returns false. A user-resolvable error shows the Play
        // Services dialog with PLAY_SERVICES_RESOLUTION_REQUEST; any other error shows a toast.
        // Both are posted to the handler, so they appear after the current callback finishes.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                handler.post { apiAvailability.getErrorDialog(this@BaseActivity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show() }
            } else {
                handler.post { Toast.makeText(this@BaseActivity, R.string.error_device_not_supported, Toast.LENGTH_SHORT).show() }
            }
            return false
        }
        return true
    }

    // ==================================================================
    // Rewarded Videos
    // ==================================================================

    override val rewarded: RewardedVideoAd get() = rewardedVideoAd

    override fun loadRewardedIfNeeded() {
        // Callers may call this repeatedly; an ad that is already loaded is not requested again.
        if (!rewardedVideoAd.isLoaded) {

            // The request carries two Vungle placement ids through MediationUtils, and consent is
            // added before it is built.
            rewardedVideoAd.loadAd(getString(R.string.reward_admob_id),
                    MediationUtils.addVungleInfos(AdRequest.Builder(),
                                                                          getString(R.string.reward_vungle_placement_id),
                                                                          getString(R.string.reward_vungle_placement_id2))
                    .addConsent().build())

        }
    }

    override fun showReward() {
        rewardedVideoAd.show()
    }

    override val isRewardLoaded: Boolean get() = rewardedVideoAd.isLoaded

    // ==================================================================
    // In App notification
    // ==================================================================
    private fun removeInAppNotificationObserver() {
        if (showInAppNotification()) {
            LocalyticsFirebaseMessagingService.notifcation.removeObserver(inAppNotificationObserver)
        }
    }

    private fun addInAppNotificationObserver() {
        if (showInAppNotification()) {
            // A new observer is created on each resume and removed on the matching pause.
            inAppNotificationObserver = Observer {
                if (it != null) {
                    // The overlay is inflated into the window's content frame with attachToRoot
                    // true, so it sits above the activity layout. Title, body, picture and
                    // deeplink come from the map keys.
                    val contentView = findViewById<FrameLayout>(android.R.id.content)

                    val binding = ViewInAppNotificationBinding.inflate(LayoutInflater.from(this), contentView, true)
                    binding.viewModel = ViewInAppNotificationVM.build(it["notification_title"], it["notification_body"], it["pictureUrl"], it["deeplink"])
                    // After 6000 ms the overlay fades over 400 ms, and only then does the view
                    // model dismiss it.
                    binding.root.postDelayed({
                                                 binding.root.animate().alpha(0.0f).setDuration(400).withEndAction {
                                                     binding.viewModel?.dismiss(binding.root)
                                                 }
                                              },
                                              6000)
                }
            }
            // Passing the activity as lifecycle owner means updates reach the observer only while
            // the activity is active.
            LocalyticsFirebaseMessagingService.notifcation.observe(this, inAppNotificationObserver)
        }
    }

    companion object {
        /**
         * The request code passed to the Play Services error dialog.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
    }
}
