/*
 * Validates a nickname typed by the user and submits it to the PvP server. At construction a
 * background thread loads a per-language banned word list from app assets into bannedWords,
 * guarded by synchronizing on that list; until loading finishes, every input counts as allowed.
 * userInputText wires an EditText so each edit toggles a banned warning and the validate button,
 * and the keyboard send action submits directly. onValidateClick sends the nickname and language
 * once, then stores it locally and hands the server's confirmed pseudo to the callback.
 */
package com.lorrolio.seconds.app.shared.viewmodel

import android.arch.lifecycle.Observer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.sdk.data.utils.deemphasize
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import io.reactivex.functions.Consumer
import org.json.JSONObject

typealias PseudoValidationCallback = (String) -> Unit

class PseudoValidationViewModel(private val afterValidation: PseudoValidationCallback): BaseViewModel() {

    private var validate = false
    private val bannedWords = mutableListOf<String>()

    init {
        // Loads the banned words list for the user's language in the background
        Thread {
            // Falls back to English when the user has no language, so the asset path becomes
            // banned/bannedWords_en.json.
            val language = UserManager.get().currentUser.language ?: "en"
            val input = (getApplication<MainApplication>()).assets.open("banned/bannedWords_$language.json")
            val size = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()
            val json = String(buffer, charset("UTF-8"))

            json.let {
                // Expects an object holding a words array of strings; all of them are appended to
                // the list under its lock.
                JSONObject(it)
                        .getJSONArray("words")
                        .run {
                            (0 until length()).map { i -> getString(i) }
                        }.let { words ->
                            synchronized(bannedWords) { bannedWords.addAll(words) }
                        }
            }
        }.start()
    }

    fun userInputText(view: EditText, validateButton: TextView, invalidPseudo: View): String {
        view.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Send is consumed even when the input is empty or banned, so in that case the
                // action does nothing else.
                if(view.text.length>0 && isBannedPseudo(view.text.toString()).not()) {
                    onValidateClick(validateButton, view)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val userInput = s?.toString() ?: ""

                val hasBannedPseudo = isBannedPseudo(userInput)
                invalidPseudo.visibility = if (hasBannedPseudo) View.VISIBLE else View.INVISIBLE
                validateButton.isEnabled = (s?.length ?: 0) >= 1 && !hasBannedPseudo

            }
            override fun afterTextChanged(editable: Editable?) = Unit
        })

        // The returned string is always empty; the method's work is the listeners it installs.
        return ""
    }

    private fun isBannedPseudo(userInput : String): Boolean {
        // Case-insensitive substring match against the deemphasize form of the input, so a banned
        // word anywhere inside the nickname rejects it.
        return synchronized(bannedWords) { this.bannedWords.any { it -> deemphasize(userInput).contains(it, true) } }
    }

    fun onValidateClick(view: View, userInput:EditText) {

        // validate blocks repeat submissions while a request is pending or after success and is
        // reset only on failure; nothing is sent while the server is marked down.
        if (!validate && PvpManager.get().serverStatus) {
            validate = true
            view.isEnabled = false

            val language = UserManager.get().currentUser.language
            val providerData = mapOf(
                    "nickname" to userInput.text.toString(),
                    "languageIso" to (language ?: "en"))

            PvpManager.get().updateUserInfo(providerData).subscribe(Consumer { success: Boolean ->
                if (success) {
                    UserManager.get().updatePseudo(userInput.text.toString())
                    val activity = scanForActivity(view)
                    if (activity != null) {
                        // The callback runs for each non-empty pseudo value this LiveData delivers
                        // to the activity, not only the first.
                        PvpManager.get().currentUserPseudo.observe(activity, Observer { pseudo->
                            if(pseudo.isNullOrEmpty().not()) {
                                afterValidation(pseudo!!)
                            }

                        })

                    }

                } else {
                    Toast.makeText(view.context, R.string.store_error, Toast.LENGTH_SHORT).show()
                    // Clearing validate and re-enabling the button lets the user retry.
                    validate = false
                    view.isEnabled = true
                }
            })
        }
    }
}
