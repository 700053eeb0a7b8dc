/*
 * Contract for a host that can end the current game.
 */
package com.lorrolio.seconds.app.result

interface NewGameInterface {

    fun finishGame()
}
