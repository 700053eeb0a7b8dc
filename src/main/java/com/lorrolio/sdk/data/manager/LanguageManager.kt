/*
 * Resolves language records from the knowledge database and maps the device locale to a supported
 * language code. A single instance is built lazily from the first context given, and it holds the
 * database handle used for all lookups.
 */
package com.lorrolio.sdk.data.manager

import android.content.Context
import android.util.Log
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.db.knowledge.model.Language
import com.lorrolio.sdk.data.db.user.model.User
import java.util.Locale

class LanguageManager private constructor(context: Context) {

    private val knowledgeDatabase = KnowledgeDatabase.get(context)

    fun getAllLanguage(): List<Language> {
        return knowledgeDatabase.languageDao().getAll()
    }

    fun getLanguage(user: User): Language {
        return knowledgeDatabase.languageDao().findByUserCode(user.language)
    }

    private fun getLanguage(code: String): Language? {
        return knowledgeDatabase.languageDao().findByCode(code)
    }

    fun getLanguageByTitle(title: String): Language? {
        return knowledgeDatabase.languageDao().findByTitle(title)
    }

    /**
     * Only en and fr pass through unchanged, and any other code, for example de, becomes ww.
     */
    fun getLanguageContact(language: String): String {
        return when (language) {
            "en", "fr" -> language
            else -> "ww"
        }
    }

    /**
     * Looks up the device locale's language code, such as fr, among the stored languages and falls
     * back to en when none matches. The full list is fetched only for the log line.
     */
    fun retrieveUserCode(): String {
        val currentLang = Locale.getDefault().language
        val languageStored = getAllLanguage()
        Log.d("LanguageManager", "Device code is $currentLang (${currentLang.length}), check in ${languageStored.size} languages stored...")
        val lang = getLanguage(currentLang)
        if (lang != null) {
            Log.d("LanguageManager", "language code found for lang=$currentLang is ${lang.code}")
        } else {
            Log.d("LanguageManager", "No language found for lang=$currentLang")
        }
        return lang?.code ?: "en"
    }

    companion object {

        @Volatile
        private var instance: LanguageManager? = null

        /**
         * Double-checked locking on the volatile field builds one instance, and contexts passed
         * after the first are ignored.
         */
        fun get(context: Context): LanguageManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LanguageManager(context)
                    }
                }
            }

            return instance ?: throw IllegalStateException("Cannot instantiate LanguageManager")
        }

        fun initManager(context: Context) {
            get(context)
        }

    }
}
