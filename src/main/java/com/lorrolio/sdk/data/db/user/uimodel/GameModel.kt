/*
 * Mutable holder of one player's score, combo flag and display texts.
 */
package com.lorrolio.sdk.data.db.user.uimodel

class GameModel {
    var score: Int = 0
    var answerScore: Int = -1
    var combo: Boolean = false
    var title: String? = ""
    var desc: String? = ""
    var letter: String? = ""
}
