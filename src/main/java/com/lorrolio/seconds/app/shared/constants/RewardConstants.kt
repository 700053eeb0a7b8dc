/*
 * Reward amounts, all 10, kept as plain vals rather than const.
 */
package com.lorrolio.seconds.app.shared.constants

class RewardConstants {
    companion object {
        val COINS_BONUS_DAY = 10
        val GEM_BONUS_DAY = 10
        val COINS_BONUS_LEVEL = 10
        val FACEBOOK_COINS = 10
    }
}
