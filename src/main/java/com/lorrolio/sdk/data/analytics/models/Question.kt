/*
 * Analytics event for one answered question. The per-series values are joined or counted from the
 * series list, while the other counters are passed in and sent as strings.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.db.user.model.Serie

/**
 * @param series  Series used in this question
 */
data class Question(
    private val series: List<Serie>,
    private val nbThemesLetters: Int = 0,
    private val nbCorrectTheme: Int = 0,
    private val score: Int = 0,
    private val bonus: Int = 0,
    private val combo: Int = 0
) : LocalyticsEvent() {

    override fun eventName() = Localytics.Events.QUESTION

    /**
     * Titles and letters are joined with ';' in list order, and a null letter becomes NONE. Series
     * in states SKIP, RARE and CORRECT give Skip 1 and CorrectAnswer 2. An empty list yields empty
     * strings and zero counts.
     */
    override fun attributes(): Map<String, String> = hashMapOf(
        "ThemeTitle" to series.joinToString(";") { serie -> serie.themeTitle },
        "Letter" to series.joinToString(";") { serie -> serie.letter ?: Localytics.Constants.NONE },
        "Skip" to series.count { serie -> serie.state == Serie.STATE_SKIP }.toString(),
        "CorrectAnswer" to series.count { serie ->
            serie.state == Serie.STATE_RARE || serie.state == Serie.STATE_CORRECT
        }.toString(),

        "NbThemesLetters" to nbThemesLetters.toString(),
        "NbCorrectThemes" to nbCorrectTheme.toString(),
        "Score" to score.toString(),
        "Rare_word" to bonus.toString(),
        "Combo" to combo.toString()
    )

}
