/*
 * Room queries that draw Word rows by theme and letter, skipping disabled words, plus per-letter
 * tallies for a theme, insert, upsert and clear.
 */
package com.lorrolio.sdk.data.db.knowledge.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.lorrolio.sdk.data.db.knowledge.model.Word
import com.lorrolio.sdk.data.db.knowledge.model.WordCount

@Dao
interface WordDao {
    @Query("SELECT * FROM Word where theme = :themeId AND letter = :letter AND disabled = 0")
    fun matchingWords(themeId: Long, letter: String): List<Word>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg words: Word)

    @Insert
    fun insert(word: Word)

    @Query("SELECT * FROM Word where theme = :themeId AND letter = :letter AND disabled = 0 group by RANDOM() LIMIT 1")
    fun jokerWord(themeId: Long, letter: String): Word

    @Query("DELETE FROM Word")
    fun deleteAll()

    /**
     * One WordCount per letter in the theme, disabled words included; three A words and one B word
     * give (A, 3) and (B, 1).
     */
    @Query("SELECT letter, count(*) as count FROM Word where theme = :themeId group by letter")
    fun selectWordsByTheme(themeId: Long): List<WordCount>

    /**
     * Same letters as selectWordsByTheme, but each with count 1, so every letter weighs the same.
     */
    @Query("SELECT letter, 1 as count FROM Word where theme = :themeId group by letter")
    fun selectWordsNoWeightByTheme(themeId: Long): List<WordCount>

    /**
     * Up to three enabled words with the same letter from other enabled themes of the given
     * language; the join to Theme supplies the language and disabled checks.
     */
    @Query("SELECT Word.* FROM Word INNER JOIN Theme ON Word.theme = Theme.id WHERE theme != :themeId AND letter = :letter AND Word.disabled = 0 AND Theme.disabled = 0 AND Theme.language = :language group by RANDOM() LIMIT 3")
    fun fakeWord(themeId: Long, letter: String, language: String): List<Word>
}
