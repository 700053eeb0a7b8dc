/*
 * Defines the three in-game jokers, each binding a price from Pricing to a colour, title and
 * description strings, a dialog theme and a Lottie animation asset path. Adding a joker means
 * adding a constant with all six values.
 */
package com.lorrolio.seconds.app.ingame

import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.annotation.StyleRes
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.store.Pricing

enum class GameJoker (val price: Int, @ColorRes val color: Int, @StringRes val titleRes: Int, @StringRes val descRes: Int, @StyleRes val themeRes: Int, val animation: String) {
    ANSWER (
        Pricing.GAME_JOKER_ANSWER, R.color.rare_green,
        R.string.tuto_joker_good_answer_title, R.string.tuto_joker_good_answer_desc,
        R.style.JokerDialogTheme_RightAnswer,
        "lottie/joker_right_response.json"
    ),
    CHOICES (Pricing.GAME_JOKER_CHOICES, R.color.orange,
        R.string.tuto_joker_four_answers_title, R.string.tuto_joker_four_answers_desc,
        R.style.JokerDialogTheme_Choices,
        "lottie/joker_four_choices.json"
    ),
    TIME (Pricing.GAME_JOKER_TIME, R.color.purple,
        R.string.tuto_joker_add_time_title, R.string.tuto_joker_add_time_desc,
        R.style.JokerDialogTheme_Time,
        "lottie/joker_time.json")
}
