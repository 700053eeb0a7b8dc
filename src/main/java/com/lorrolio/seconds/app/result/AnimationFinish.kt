/*
 * Callback contract for code that must react when an animation finishes.
 */
package com.lorrolio.seconds.app.result

interface AnimationFinish {

    fun onAnimationFinish()
}
