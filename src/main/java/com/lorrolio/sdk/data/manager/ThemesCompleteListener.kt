/*
 * Turns a Firestore document read into the list of theme strings stored at gameContent.themes,
 * converting each element with toString.
 */
package com.lorrolio.sdk.data.manager

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot

class ThemesCompleteListener(private val themes : (List<String>) -> Unit) : OnCompleteListener<DocumentSnapshot> {
    override fun onComplete(task: Task<DocumentSnapshot>) {
        if (task.isSuccessful && task.result?.contains("gameContent.themes") == true) {
            // If the field exists but is not an ArrayList, the callback still runs, with an empty
            // list.
            themes.invoke((task.result?.get("gameContent.themes") as? ArrayList<*>)?.map { it.toString() } ?: emptyList())
        } else {
            // A failed read or a missing field is logged, and the caller gets an empty list
            // instead of nothing.
            Log.e(PvpManager::class.simpleName, task.exception?.message ?: "Can't retrieve themes")
            themes.invoke(emptyList())
        }
    }
}
