/*
 * Room entity for one serie within a game, holding the linked word, the user's input, its state,
 * timing and theme title. Points come from the state, with a combo bonus added only to scoring
 * states.
 */
package com.lorrolio.sdk.data.db.user.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.PrimaryKey

/**
 * The game column must hold an existing Game id, so the Game row has to be inserted before its
 * series.
 */
@Entity(foreignKeys = arrayOf(ForeignKey(entity = Game::class, parentColumns = arrayOf("id"), childColumns = arrayOf("game"))))
data class Serie(var order: Int = 0, var themeId: Long = 0) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var game: Long = 0

    var linkedWordId: Long = 0
    var linkedWord: String? = null
    var linkedWordBonus: Boolean = false

    var letter: String? = null
    var userInput: String? = null
    var state: Int = 0
    var beginDate: Long? = null
    var endDate: Long? = null
    var combo: Boolean = false
    var themeTitle: String = ""

    fun score(): Int {
        // the combo bonus only applies to scoring states
        return score(state).let {
            // Example: STATE_RARE with combo gives 2 + 1 = 3, while STATE_SKIP with combo stays 0.
            if (it == 0) 0 else (if (combo) 1 else 0) + it
        }
    }

    companion object {
        const val STATE_CORRECT = 0
        const val STATE_SKIP = 1
        const val STATE_FALSE = 2
        const val STATE_RARE = 3

        /**
         * Base points: rare 2, correct 1; skip, false or any other value give 0.
         */
        fun score(state: Int): Int {
            return when (state) {
                STATE_RARE -> 2
                STATE_CORRECT -> 1
                else -> 0
            }
        }
    }

    // copy() carries only order and themeId from the constructor, so the clone gets id and game 0,
    // null linked word, letter and dates, and an empty themeTitle, then an empty answer and
    // STATE_SKIP.
    fun cloneWithEmptyAnswer(): Serie {
        return this.copy().apply {
            userInput = ""
            state = STATE_SKIP
        }
    }
}
