/*
 * Holds the language choices for the language dialog and applies the user's pick. build stores the
 * current language and builds a title list with it first, so spinner position 0 is the current
 * language, and setSelectedLanguage maps positions back to titles. done compares the pick with the
 * current title: an unchanged pick only dismisses through SettingsVM, while a new one is looked up
 * by title, saved on the user, in SettingsVM and in shared preferences, and the app restarts from
 * SplashActivity.
 */
package com.lorrolio.seconds.app.settings

import android.arch.lifecycle.ViewModelProviders
import android.os.AsyncTask
import android.support.v4.app.ActivityCompat
import android.view.View
import com.lorrolio.sdk.data.db.knowledge.model.Language
import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.LanguageManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel
import com.lorrolio.seconds.app.splash.SplashActivity

class LanguageVM: BaseViewModel() {
    private var selectedLanguage: String = ""
    private lateinit var language: Language
    private lateinit var languageString: ArrayList<String>

    companion object {
        // language must be set before initSpinnerLanguage, which reads its title.
        fun build(language: Language, languages: List<Language>): LanguageVM {
            val vm = LanguageVM()
            vm.language = language
            vm.initSpinnerLanguage(languages)
            return vm
        }
    }

    fun dismiss(v: View) {
        v.scanForActivity()?.let { act ->
            ViewModelProviders.of(act).get(SettingsVM::class.java).dismissDialog(act)
        }
    }

    fun done(v: View) {
        if (language.title != selectedLanguage) {
            AsyncTask.execute {
                val activity = v.scanForActivity()
                if (activity != null && activity.isSafe()) {
                    // Runs on a background thread; if no language has the selected title, nothing
                    // is saved and the dialog stays open.
                    LanguageManager.get(activity).getLanguageByTitle(selectedLanguage)?.let { lang ->
                        val languageId = lang.code
                        // Save new localization on the user
                        UserManager.get().updateLanguage(languageId)

                        v.scanForActivity()?.let { act ->
                            // update language in settings view model
                            val settingsVM = ViewModelProviders.of(act).get(SettingsVM::class.java)
                            settingsVM.updateLanguage(languageId)

                            // Save new localization in shared prefs
                            act.runOnUiThread {
                                MainApplication.app.sharedPreferencesEditor?.putString("localization", languageId)?.commit()

                                // reboot application
                                SplashActivity.openMe(act)
                                ActivityCompat.finishAffinity(act)
                            }
                        }
                    }
                }
            }
        } else {
            dismiss(v)
        }
    }

    fun setSelectedLanguage(pos: Int) {
        // pos indexes the list built by initSpinnerLanguage, so position 0 is the current
        // language.
        selectedLanguage = languageString[pos]
    }

    fun getCurrentLanguage(): String {
        return language.title
    }

    /**
     * Example: current French with [English, French, Spanish] gives [French, English, Spanish];
     * other entries titled like the current language are skipped, so it appears once.
     */
    fun initSpinnerLanguage(languages: List<Language>) {
        languageString = ArrayList(languages.size)
        languageString.add(language.title)
        languages.forEach { lang ->
            if (lang.title != language.title) {
                languageString.add(lang.title)
            }
        }
    }

    /**
     * A new array in the same order that setSelectedLanguage indexes into.
     */
    fun getLanguages(): Array<String> {
        return languageString.toTypedArray()
    }
}
