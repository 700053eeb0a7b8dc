package com.lorrolio.sdk.data.db.user.model

/**
 * Constant names are lowercase, and name() and valueOf() depend on that spelling.
 */
enum class PlayerType {
    challenger,  // joué par l'utilisateur
    contender;  // le joueur en face

    companion object {
        const val KEY = "PLAYER_TYPE_KEY"
    }
}
