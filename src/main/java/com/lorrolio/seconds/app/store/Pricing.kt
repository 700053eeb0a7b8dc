/*
 * Groups fixed integer prices as compile-time constants in a companion object, with no behavior of
 * their own.
 */
package com.lorrolio.seconds.app.store

class Pricing {

    companion object {
        const val CHANGE_THEME_PRICE = 50
        const val THEMES_CHANGE = 30
        const val THEME_CHANGE = 10

        const val GAME_JOKER_TIME = 10
        const val GAME_JOKER_ANSWER = 20
        const val GAME_JOKER_CHOICES = 15
    }
}
