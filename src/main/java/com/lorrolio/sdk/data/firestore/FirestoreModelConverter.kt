/*
 * Converts between stored data and model objects: a Serie to and from a semicolon-separated
 * string, and Firestore snapshots into Word lists and Theme objects. toSerie reads fields by
 * position, so it depends on the seven-field order that wrap writes.
 */
package com.lorrolio.sdk.data.firestore

import com.google.firebase.firestore.DocumentSnapshot
import com.lorrolio.sdk.data.db.knowledge.model.Theme
import com.lorrolio.sdk.data.db.knowledge.model.Word
import com.lorrolio.sdk.data.db.user.model.Serie

/**
 * Semicolons are stripped from userInput so it cannot shift the later fields, and a null userInput
 * is written as empty, e.g. "2;7;Animals;A;;1;false".
 */
fun Serie.wrap() = "$order;$themeId;$themeTitle;$letter;${userInput?.replace(";", "") ?: ""};$state;$combo"

fun String.toSerie(): Serie {
    val split = split(";")
    return Serie(order = split[0].toInt(), themeId = split[1].toLong()).apply {
        themeTitle = split[2]
        letter = split[3]
        userInput = split[4]
        // linkedWord is set from the same field as userInput, because wrap stores only one of
        // them.
        linkedWord = split[4]
        state = split[5].toInt()
        combo = split[6].toBoolean()
    }
}

/**
 * Returns null only when themeId is missing. Otherwise it reads a letters map of letter to a map
 * of word id (as a string) to word fields.
 */
fun com.google.firebase.firestore.DocumentSnapshot.toWords(): List<Word>? {
    getLong("themeId")?.toInt()?.let { themeId ->
        val words = ArrayList<Word>()
        (get("letters") as HashMap<*, *>).forEach { letterEntry ->
            val letter = letterEntry.key as String
            (letterEntry.value as HashMap<*, *>).forEach { wordEntry ->
                val wordMap = wordEntry.value as HashMap<*, *>
                words.add(Word(
                    id = (wordEntry.key as String).toLong(),
                    value = wordMap["word"] as String
                ).apply {
                    // example and bonus are true when the key is absent or non-zero; only an
                    // explicit 0 makes them false.
                    example = wordMap["example"] == null || 0L != wordMap["example"] as Long?
                    bonus = wordMap["bonus"] == null || 0L != wordMap["bonus"] as Long?
                    this.letter = letter.toUpperCase()
                    theme = themeId
                })
            }
        }
        return words
    }
    return null
}

fun com.google.firebase.firestore.DocumentSnapshot.toTheme(): Theme? {
    val themeId: Long = getLong("themeId") ?: return null
    val name: String = getString("name") ?: return null
    return Theme(themeId, name, getLong("score")?.toInt() ?: 0).apply {
        desc = get("desc") as String? ?: ""
        (get("level") as? String)?.let {
            levelRequirement = it.toInt()
        } ?: (get("level") as? Long)?.let {
            levelRequirement = it.toInt()
        } ?: run {
            levelRequirement = 1
        }
        // packId is stored as a string and parsed to Long, with 0 when it is missing.
        themePack = getString("packId")?.toLong() ?: 0
        language = getString("langIso")
        country = get("country") as String?
    }
}
