/*
 * Builds cumulative XP tables per factor and maps a total XP to a level, to the XP earned inside
 * that level, and to that level's size. At object init, initXP fills the tables for factors 15 and
 * 30 and initNewXP fills the one for factor 10. Each table is keyed by its factor, so a later call
 * with the same factor replaces it. Changing maxLevel or the factor fields later does not rebuild
 * the tables, and the getters only find factors that were built.
 */
package com.lorrolio.sdk.data.manager

import android.util.SparseArray
import kotlin.math.pow

object XpManager {

    var maxLevel = 40

    var xpFactor10 = 10
    var xpFactor15 = 15
    var xpFactor30 = 30

    private var xpCumulatedByFactorArray = SparseArray<List<Int>>()

    init {
        initXP(xpFactor15)
        initXP(xpFactor30)
        initNewXP(xpFactor10)
    }

    fun initXP(xpFactor: Int) {
        val xpList = ArrayList<Int>()
        1.rangeTo(maxLevel).toList().mapTo(xpList) {
            // Per-level cost, rounded to a multiple of 50. For factor 15 and level 2: 6·(ln 2)² ≈
            // 2.88 rounds to 3, 3·15/50 = 0.9 rounds to 1, giving 50. Level 1 is always 0 because
            // ln 1 = 0.
            val xp = Math.round(Math.round(6.0 * (Math.log(it.toDouble())).pow(2.0)).toDouble() * xpFactor / 50) * 50
            return@mapTo xp.toInt()
        }

        val resultAddingList = xpList.indices.map {
            xpList.subList(0, it + 1).sum()
        }

        xpCumulatedByFactorArray.put(xpFactor, resultAddingList)
    }

    fun initNewXP(xpFactor: Int) {
        val xpList = ArrayList<Int>()
        1.rangeTo(maxLevel).toList().mapTo(xpList) {
            // No multiple-of-50 step here. For factor 10, level 2 gives 10 and level 3 gives 20,
            // so the table starts 0, 10, 30.
            val xp = (Math.round(2.0 * (Math.log(it.toDouble())).pow(2.0)) * xpFactor)
            return@mapTo xp.toInt()
        }

        val resultAddingList = xpList.indices.map {
            xpList.subList(0, it + 1).sum()
        }

        xpCumulatedByFactorArray.put(xpFactor, resultAddingList)
    }

    fun getLevel(xpFactor: Int = xpFactor10, xp: Int): Int {
        return if (xp > 0) {
            val xpCumulatedList = xpCumulatedByFactorArray.get(xpFactor)

            // At or above the last total, the result is capped at maxLevel. Below it, the loop
            // returns the first index whose total exceeds xp. With the table 0, 10, 30, an xp of
            // 15 returns 2.
            if (xp >= xpCumulatedList[xpCumulatedList.size - 1]) {
                maxLevel
            } else {
                for (i in 0..xpCumulatedList.size) {
                    if (xp >= xpCumulatedList[i])
                        continue
                    return i
                }
                1
            }
        } else {
            1
        }
    }

    fun getCurrentXp(xpFactor: Int = xpFactor10, xp: Int): Int {
        if (xp == 0) {
            return xp
        }

        val xpCumulatedList = xpCumulatedByFactorArray.get(xpFactor)

        return if (xp < xpCumulatedList[xpCumulatedList.size - 1]) {
            val i = (0 until xpCumulatedList.size).firstOrNull { xp < xpCumulatedList[it] }
            if (i != null) {
                if (i == 0) {
                    xp
                } else {
                    // XP past the previous total. An xp of 15 gives 15 − 10 = 5. Index 0 is only
                    // reached by negative xp, because the table starts at 0.
                    xp - xpCumulatedList[i - 1]
                }
            } else {
                xpCumulatedList[xpCumulatedList.size - 1]
            }
        } else {
            xpCumulatedList[xpCumulatedList.size - 1]
        }
    }

    fun getMaxXp(xpFactor: Int = xpFactor10, xp: Int): Int {
        val xpCumulatedList = xpCumulatedByFactorArray.get(xpFactor)

        return if (xp < xpCumulatedList[xpCumulatedList.size - 1]) {
            val i = (0 until xpCumulatedList.size).firstOrNull { xp < xpCumulatedList[it] }
            if (i != null) {
                if (i == 0) {
                    xpCumulatedList[i]
                } else {
                    // The width of the current level. An xp of 15 gives 30 − 10 = 20. At or above
                    // the cap, the grand total is returned instead.
                    xpCumulatedList[i] - xpCumulatedList[i - 1]
                }
            } else {
                xpCumulatedList[xpCumulatedList.size - 1]
            }
        } else {
            xpCumulatedList[xpCumulatedList.size - 1]
        }
    }

}
