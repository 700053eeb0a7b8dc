/*
 * Mutable tally of score, answers and combos, each starting at zero.
 */
package com.lorrolio.sdk.data.db.user.uimodel

class RewardModel {
    var score: Int = 0
    var nbAnswers: Int = 0
    var nbCombo: Int = 0
}
