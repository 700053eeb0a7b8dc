/*
 * Pairs two players' GameModel instances, created fresh, with a played flag.
 */
package com.lorrolio.sdk.data.db.user.uimodel

class PvpGameModel {
    var player2HasPlayed: Boolean = false
    var gameModelPlayer1: GameModel = GameModel()
    var gameModelPlayer2: GameModel = GameModel()
}
