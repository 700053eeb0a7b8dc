/*
 * Holds the bindable state and click handlers for the settings screen: Facebook connection text,
 * language name, pseudo visibility, notifications, contact mail, policies, tutorial and consent.
 * SettingsActivity pushes each user update through updateUser, which refreshes the connection text
 * and resolves the language title from the knowledge database on a background thread. Several
 * actions only record what the user did (pseudo change, logout, notification choice, language
 * code). settingsTag reads these values back into a single analytics event. Consent is not opened
 * here; a single-shot event is fired for the activity to observe.
 */
package com.lorrolio.seconds.app.settings

import android.app.Application
import android.content.Context
import android.content.Intent
import android.databinding.Bindable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import com.facebook.AccessToken
import com.google.firebase.auth.FirebaseUser
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.Settings
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.consent.ConsentEventListener
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.manager.LanguageManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.gardenor.cmp.util.SingleLiveEvent
import com.lorrolio.seconds.app.shared.util.call
import com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM
import com.lorrolio.seconds.app.tutorial.TutorialDialogFragment
import com.lorrolio.seconds.app.webview.WebViewActivity
import com.gardenor.util.application.AppsUtil
import java.util.Locale

class SettingsVM : FaceBookVM {

    companion object {
        fun build(firebaseAuthDelegate: FirebaseAuthDelegate): SettingsVM {
            return SettingsVM(firebaseAuthDelegate)
        }
    }

    @get:Bindable
    var facebookConnexion: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR._all)
        }

    @get:Bindable
    var languageName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.languageName)
        }

    /**
     * Set by updateLanguage and used both for the contact mail body and the analytics tag.
     */
    private var languageCode: String = ""
    /**
     * These four values persist for the model's lifetime and are only read by settingsTag.
     */
    private var changePseudo = Localytics.Constants.NO
    private var notification: Boolean = true
    private var logout = false
    private var pushDisable = false

    val openConsentEvent = SingleLiveEvent<Unit>()

    /**
     * Notification state is read on a background thread, so until it finishes notification keeps
     * its default of true and pushDisable its default of false.
     */
    constructor(firebaseAuthDelegate: FirebaseAuthDelegate?) : super(firebaseAuthDelegate) {
        AsyncTask.execute {
            pushDisable = com.localytics.android.Localytics.areNotificationsDisabled()
            notification = !pushDisable
        }
    }

    fun updateUser(context: Context, user: User) {
        updateConnexion(context)
        updateLanguage(user.language)
    }


    /**
     * Derived from the live Facebook login state rather than stored, so onLogin and onLogout must
     * notify it for the view to update.
     */
    @get:Bindable
    @Suppress("unused")
    val pseudoVisibility: Boolean
        get() = !FirebaseAuthDelegate.isFacebookLogged()

    private fun updateConnexion(context: Context) {
        var connexionText = context.resources.getString(R.string.settings_connected)
        // Shows the connect prompt when Facebook is not logged in, otherwise the connected text.
        if (!FirebaseAuthDelegate.isFacebookLogged()) {
            connexionText = context.resources.getString(R.string.home_facebook_connect)
        }
        facebookConnexion = connexionText
    }

    fun dismissDialog(context: Context) {
        context.scanForActivity()?.let {
            val fragment = it.supportFragmentManager?.findFragmentByTag("language")
            (fragment as LanguageDialogFragment).dismiss()
        }
    }

    fun isNotificationEnabled(): Boolean {
        // Reflects the state read at construction; onChangeNotification changes notification, not
        // pushDisable.
        return !pushDisable
    }

    fun launchContact(v: View) {
        sendSupportMail(v.context, v.context.getString(R.string.contact_mail), getContactSubject(v.context), getContactText(v.context))
    }

    fun updatePseudo(v: View) {
        val changePseudoFrag = PseudoValidationDialogFragment.newInstance()
        v.scanForActivity()?.let {
            it.supportFragmentManager?.beginTransaction()
                ?.add(changePseudoFrag, "rating")
                ?.commitAllowingStateLoss()
        }
        // Marked as YES once the dialog is requested, even if no activity is found to host it.
        changePseudo = Localytics.Constants.YES
    }

    fun showTutorial(v: View) {
        v.scanForActivity()?.let {
            TutorialDialogFragment.newInstance(Localytics.From.SETTINGS).show(it.supportFragmentManager, "")
        }
    }

    fun showPrivacyPolicy(v: View) {
        WebViewActivity.openMe(v.context, "file:///android_res/raw/pdpp.html")
    }

    fun showAdsIdPolicy(v: View) {
        WebViewActivity.openMe(v.context, "file:///android_res/raw/ads_id.html")
    }

    fun showConsent() {
        // The source is set before the event fires so the consent listener knows the popup came
        // from settings.
        ConsentEventListener.source = "settings"
        openConsentEvent.call()
    }

    private fun getContactSubject(c: Context): String {
        return String.format(c.getString(R.string.contact_mail_object))
    }


    private fun getContactText(c: Context): String {
        return String.format(c.getString(R.string.contact_mail_subject), LanguageManager.get(c).getLanguageContact(languageCode)!!.toUpperCase())
    }

    fun onChangeNotification(checked: Boolean) {
        com.localytics.android.Localytics.setNotificationsDisabled(!checked)
        notification = checked
    }

    fun updateLanguage(code: String?) {
        // A null code leaves both languageCode and languageName unchanged.
        code?.let {
            languageCode = code
            AsyncTask.execute {
                // The name is updated from the background thread and only if a matching language
                // with a non-null title exists; otherwise the previous name stays.
                KnowledgeDatabase.get(MainApplication.getApp())
                        .languageDao()
                        .findByCode(code)?.let { language ->
                            language.title?.let {
                                languageName = it
                            }
                        }
            }
        }
    }

    fun changeLanguage(view: View) {
        view.scanForActivity()?.let {
            LanguageDialogFragment().show(it.supportFragmentManager, "language")
        }
    }

    /**
     * Lets a factory that passes an Application create the model; the auth delegate is then
     * supplied later by the activity.
     */
    constructor (application: Application) : this(null)

    override fun onLogin(user: FirebaseUser?, token: AccessToken) {
        super.onLogin(user, token)
        notifyPropertyChanged(BR.pseudoVisibility)
    }

    override fun fromFacebook(): String {
        return Localytics.From.SETTINGS
    }

    override fun onLogout() {
        super.onLogout()
        // Recorded only for the analytics tag; nothing here resets it after a later login.
        logout = true
        notifyPropertyChanged(BR.pseudoVisibility)
    }

    private fun sendSupportMail(context: Context,
                                supportMailAddress: String,
                                supportMailSubject: String,
                                supportMailText: String?) {
        // Silently sends nothing when the address is empty or not a valid email, or the subject is
        // empty.
        if (TextUtils.isEmpty(supportMailAddress) || !Patterns.EMAIL_ADDRESS.matcher(supportMailAddress).matches() || TextUtils.isEmpty(supportMailSubject)) {
            return
        }

        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "message/rfc822"
        emailIntent.data = Uri.parse("mailto:$supportMailAddress")

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, supportMailSubject)

        val packageInfo = AppsUtil.getPackageInfo(context)

        // The body is filled with device model, SDK level, app version as name plus code in
        // brackets (versionName 2.1 and versionCode 21 give "2.1 (21)"), display language and
        // country, the given text and the user UID, with nulls replaced by empty strings.
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                context.getString(R.string.support_mail_text, Build.MODEL, Build.VERSION.SDK_INT, packageInfo.versionName + " (" + packageInfo.versionCode + ")", Locale.getDefault().displayLanguage, Locale.getDefault().displayCountry, supportMailText
                        ?: "", UserManager.get().getUID() ?: ""))

        // Needed because the context may not be an activity, and starting an activity from such a
        // context requires a new task.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.contact_us)))
    }

    fun settingsTag() {
        // Called from the activity's onPause, so one event is sent per pause with the values
        // gathered so far.
        Settings(notification, languageCode, changePseudo, logout).tag()
    }
}
