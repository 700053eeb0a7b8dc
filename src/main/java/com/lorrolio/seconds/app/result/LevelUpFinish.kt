/*
 * Declares one callback for being told that level-up handling has finished.
 */
package com.lorrolio.seconds.app.result

interface LevelUpFinish{
    fun onLevelUpFinish()
}
