/*
 * Outcome of a player-versus-player game: win, lose or tie.
 */
package com.lorrolio.sdk.data.db.user.model

enum class PvpGameResult {
    Win,
    Lose,
    Tie
}
