/*
 * Supplies the countdown screen's bound values: a tip text, its picture and background colour, and
 * whether the PvP header shows. The Application constructor builds a non-PvP instance.
 */
package com.lorrolio.seconds.app.countdown

import android.app.Application
import android.view.View
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel
import java.util.Random

class CountdownVM(private val pvp: Boolean) : BaseViewModel() {

    constructor(application: Application) : this(false)

    companion object {

        fun build(pvp:Boolean): CountdownVM {
            return CountdownVM(pvp)
        }
    }

    /**
     * Drawn once per instance from 0 to 2 and used for all three arrays, so text, picture and
     * colour match; index 1 gives add_time text, add_time picture and purple.
     */
    private val randomTip = Random().nextInt(3)

    fun desc(): Int {
        return random(arrayOf(R.string.countdown_tips_good_answer, R.string.countdown_tips_add_time, R.string.countdown_tips_four_answers))
    }

    fun logo(): Int {
        return random(arrayOf(R.drawable.countdown_tips_good_answer, R.drawable.countdown_tips_add_time, R.drawable.countdown_tips_four_answers))
    }
    fun logoBgColor(): Int {
        return random(arrayOf(R.color.rare_green, R.color.purple, R.color.orange))
    }

    private fun random(array: Array<Int>): Int {
        return array[randomTip]
    }

    fun pvpHeaderVisible(): Int {
        // GONE, unlike INVISIBLE, makes the header take no space.
        return if (pvp) View.VISIBLE else View.GONE
    }

}
