/*
 * Room entity for the app user, holding profile fields, xp and coins, sound settings, tutorial
 * flags and an auth token.
 */
package com.lorrolio.sdk.data.db.user.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
data class User(var pseudo: String = "") {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var email: String? = null
    var country: String? = null
    var language: String? = null
    var xp: Int = 0
    /**
     * A new user starts with 200 coins.
     */
    var coins: Int = 200
    var pictureUrl: String? = null
    var music: Boolean = true
    var soundEffects: Boolean = true
    var displayJokerTimeTuto = true
    var displayJokerAnswerTuto = true
    var displayJokerChoiceTuto = true
    var authToken: String? = null

    /**
     * Leaves out email, picture, settings and authToken, so logging a User never prints the token.
     */
    override fun toString(): String {
        return "id=$id, pseudo=$pseudo, xp=$xp, coins=$coins, language=$language"
    }
}
