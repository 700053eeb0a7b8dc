/*
 * Totals the scores of every Serie in the list, and an empty list gives 0.
 */
package com.lorrolio.sdk.data.manager

import com.lorrolio.sdk.data.db.user.model.Serie

object GameHelper {
    fun computeScore(series: List<Serie>): Int =
        series.sumOf { it.score() }
}
