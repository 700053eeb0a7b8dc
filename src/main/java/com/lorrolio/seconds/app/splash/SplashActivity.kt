/*
 * Runs the splash screen: it copies the bundled knowledge database into app storage when needed,
 * initialises the data managers, and asks for consent. Progress is reported through
 * easyDelegate.onStepSuccess. getNbSplashSteps returns how many such successes the flow produces:
 * one for the initialisation chain, plus one for consent when none is recorded yet. The chain is
 * ordered: the database file is copied before KnowledgeDatabase.init, and the remaining setup runs
 * in UserManager's callback. launchMainActivity then opens a deep link or the home screen, and app
 * launches are tagged both on create and on each new intent.
 */
package com.lorrolio.seconds.app.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.localytics.android.Localytics
import com.lorrolio.sdk.data.analytics.models.AppLaunch
import com.lorrolio.sdk.data.consent.applyConsent
import com.lorrolio.sdk.data.utils.ScreenUtils
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.manager.ABTestManager
import com.lorrolio.sdk.data.manager.AchievementsManager
import com.lorrolio.sdk.data.manager.LanguageManager
import com.lorrolio.sdk.data.manager.LocalyticsProfileManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.shared.util.ChannelTools
import com.gardenor.analytics.TagManager
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.gardenor.core.deeplink.manager.DeepLinkingManager
import com.gardenor.core.splash.activities.EasySplashActivity
import com.gardenor.util.screen.ImmersiveUtil
import java.io.FileOutputStream
import java.nio.channels.Channels

class SplashActivity : EasySplashActivity() {

    companion object {

        /**
         * Request code that ties the consent popup started in onCreate to its result in
         * onActivityResult.
         */
        private val CONSENT_RC = 42

        fun openMe(context: Context) {
            var launch = Intent(context, SplashActivity::class.java)
            context.startActivity(launch)
        }
    }

    override fun getInterstitialAdapter(): EasyInterstitialBaseAdapter? {
        return null
    }

    override fun onInterstitialLoaded() {
    }

    override fun onNoInterstitialToLoad() {

    }

    override fun onInterstitialDismissed(errorCode: Int) {
    }

    override fun onInterstitialFailed(e: java.lang.Exception?) {
    }

    override fun onInterstitialClicked() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenUtils.forceSmartphonePortrait(this)
        ImmersiveUtil.setImmersiveMode(this, true)
        setContentView(R.layout.activity_splash)

        TagManager.loca().tagScreen("Splash")

        /**
         * Open db from assets
         */
        Log.i("Db", "initKnowledgeDatabase...")
        // The lambda runs only after the asset copy has finished on this thread, so
        // KnowledgeDatabase.init sees a fully copied file.
        this.initKnowledgeDatabase {
            KnowledgeDatabase.init(applicationContext)
            LanguageManager.initManager(applicationContext)

            ABTestManager.init()
            // Everything below waits for UserManager's callback, so the user data it reads is
            // initialised first.
            UserManager.init(this) {
                UserManager.get().updateUnlockThemeAchievement(applicationContext)
                PvpManager.get().checkThemeUpdate(this)
                PvpManager.get().updatePushToken(this)
                LocalyticsProfileManager.init(this, "appPrefs")

                // Counts saved themes on a separate thread; the step success below does not wait
                // for it.
                Thread {
                    Localytics.setProfileAttribute(com.lorrolio.sdk.data.analytics.Localytics.Profile.THEME_NUMBER, UserManager.get().db().userThemeDao().themes().size.toLong())
                }.start()

                /**
                 * Initialise achievements only once.
                 */
                val sharedPreferences = MainApplication.app.sharedPreferences
                // If SharedPreferences is missing, execution takes the else branch and achievement
                // setup is skipped for this launch. The flag is written only inside the callback,
                // so an interrupted setup is retried on the next launch.
                if (sharedPreferences != null && !sharedPreferences.getBoolean("achievements_initialized", false)) {
                    AchievementsManager.get().initAchievements(this.baseContext) {
                        MainApplication.app.sharedPreferencesEditor?.putBoolean("achievements_initialized", true)?.commit()
                        PvpManager.get().checkServerStatus {
                            easyDelegate.onStepSuccess()
                        }
                    }
                } else {
                    // Both branches end in a single onStepSuccess after the server status check,
                    // which is this chain's one counted success.
                    PvpManager.get().checkServerStatus {
                        easyDelegate.onStepSuccess()
                    }
                }

                Log.i("Db", "initKnowledgeDatabase DONE !")
            }
        }

        // The consent step runs only when no consent is recorded, matching the second step in
        // getNbSplashSteps.
        if (!ConsentManager.hasRecordedConsent()) {
            ConsentManager.checkConsentInformation(object : ConsentManager.ConsentInformationListener {
                override fun onConsentInformationReceived(userMustConsent: Boolean?) {
                    // True and null both count as needing consent; only an explicit false skips
                    // the popup and succeeds at once.
                    if (userMustConsent != false) {
                        ConsentManager.startConsentPopup(this@SplashActivity, CONSENT_RC)
                    } else {
                        easyDelegate.onStepSuccess()
                    }
                }
            })
        }

        tagAppLaunch(intent)
    }

    override fun launchMainActivity(fatalError: Boolean) {
        if ((intent.data != null || intent.hasExtra("deeplink")) && DeepLinkingManager.get().hasDeepLinkingResolver()) {
            // A Uri from intent.data takes precedence over the "deeplink" string extra.
            val uri = if (intent.data != null) intent.data else Uri.parse(intent.getStringExtra("deeplink"))
            DeepLinkingManager.get().deepLinkingResolver.openFromUri(this, uri, true)
        } else {
            HomeActivity.openMe(this)
        }
    }

    override fun getNbSplashSteps(): Int {
        // Example: with consent recorded, only the init chain calls onStepSuccess, giving 1.
        // Otherwise the consent path adds a second call, giving 2.
        return if (ConsentManager.hasRecordedConsent()) 1 else 2
    }

    private fun initKnowledgeDatabase(onInit: () -> Unit) {
        val dbVersion = KnowledgeDatabase.DB_VERSION

        // Check if database was already copied to local storage
        val version = MainApplication.app.sharedPreferences?.getInt("knowledge_db_version", 0)
        val dbFile = getDatabasePath("knowledge_database.db")
        // A copy happens when preferences are unavailable (version is null), when the stored
        // version differs from DB_VERSION (for example after DB_VERSION is raised), or when the
        // file is gone.
        if (version == null || dbVersion != version || !dbFile.exists()) {
            // Copy database file from assets into local storage
            dbFile.parentFile.mkdirs()
            val now = System.currentTimeMillis()
            Log.i("db", "Copy database file into internal FS...")
            // use closes both channels even if the copy throws; the exception propagates, so
            // onInit is not called.
            Channels.newChannel(assets.open("db/knowledge_database.db")).use { source ->
                FileOutputStream(dbFile).channel.use { destination ->
                    ChannelTools.fastChannelCopy(source, destination)
                }
            }
            // The version is saved only after a finished copy, so a failed copy is redone on the
            // next launch.
            MainApplication.app.sharedPreferencesEditor?.putInt("knowledge_db_version", dbVersion)?.commit()
            Log.i("db", "Database 'knowledge_database.db' copied in ${System.currentTimeMillis() - now} ms.")
        }

        onInit()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Localytics.onNewIntent(this, intent)
        this.tagAppLaunch(intent)
    }

    private fun tagAppLaunch(intent: Intent?) {
        // An "ll" extra marks a launch from a push notification; any other intent, including null,
        // is tagged as a plain launch.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("ll")) {
            AppLaunch(com.lorrolio.sdk.data.analytics.Localytics.OPEN_TYPE.PUSH_NOTIFICATION).tag()
        } else {
            AppLaunch().tag()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The consent result is applied whatever resultCode is. Super is skipped for this request
        // code only, which is why the lint warning is suppressed.
        when (requestCode) {
            CONSENT_RC -> {
                applyConsent()
                easyDelegate.onStepSuccess()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
