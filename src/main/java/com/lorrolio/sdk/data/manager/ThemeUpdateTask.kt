package com.lorrolio.sdk.data.manager

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.DocumentSnapshot
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.firestore.FirestoreCollections
import com.lorrolio.sdk.data.firestore.toTheme
import com.lorrolio.sdk.data.firestore.toWords

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Brings the themes of the knowledge database up to the server's. config/themes_versioning holds
 * a version number and the ids of the themes changed up to it; when that version is newer than
 * the one stored on the device, each listed theme document of the themes collection replaces the
 * local theme and its words, and the version is stored. Any failed read leaves the stored version
 * as it was, so the next start tries again. Runs on its own thread.
 */
class ThemeUpdateTask(private val manager: PvpManager, private val context: Context) : Runnable {

    override fun run() {
        val executor = Executors.newSingleThreadExecutor()
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val versioning = fetch(executor, FirestoreCollections.CONFIG, PvpManager.THEMES_VERSIONING) ?: return
            val version = versioning.getLong("version") ?: return
            if (version <= prefs.getLong(PvpManager.LOCAL_THEMES_VERSION, 0L)) return

            val knowledge = KnowledgeDatabase.get(context)
            for (id in versioning.get("themes") as? List<*> ?: emptyList<Any>()) {
                val document = fetch(executor, FirestoreCollections.THEMES, id.toString()) ?: return
                val theme = document.toTheme() ?: continue
                knowledge.themeDao().insertAll(theme)
                document.toWords()?.let { knowledge.wordDao().insertAll(*it.toTypedArray()) }
            }
            prefs.edit().putLong(PvpManager.LOCAL_THEMES_VERSION, version).apply()
            Log.d(PvpManager.TAG, "Themes updated to version $version")
        } finally {
            executor.shutdown()
        }
    }

    /**
     * Reads one document and waits for it; null when the read fails, times out or finds nothing.
     */
    private fun fetch(executor: ExecutorService, collection: String, document: String): DocumentSnapshot? {
        val done = CountDownLatch(1)
        var snapshot: DocumentSnapshot? = null
        manager.db.collection(collection).document(document).get()
            .addOnCompleteListener(executor, OnCompleteListener { task ->
                if (task.isSuccessful) snapshot = task.result?.takeIf { it.exists() }
                done.countDown()
            })
        done.await(READ_TIMEOUT_S, TimeUnit.SECONDS)
        return snapshot
    }

    companion object {
        private const val READ_TIMEOUT_S = 30L
    }
}
