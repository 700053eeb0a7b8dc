/*
 * Flies gem images from a start point to an end point inside this layout, each along a randomly
 * bent cubic curve. playAnimation queues NBGEM + 1 gem launches on one Handler, spread across
 * DELAY ms, plus one end callback at twice DELAY that calls both listeners. animateGem adds a
 * fresh ImageView child for each gem and runs three timed animations on it: a pop-in, movement
 * along the path, then a shrink and fade. Start and end are this layout's own pixel coordinates,
 * because the path positions each gem through its x and y.
 */
package com.lorrolio.seconds.app.shared.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorrolio.sdk.data.extensions.runnable
import com.lorrolio.seconds.app.R
import java.util.Random

class GemAnimationView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var listener: (() -> Unit)? = null
    private var listenerOnDraw: (() -> Unit)? = null

    // Random vars
    var randX: Random = Random()
    var randY: Random = Random()

    private var NBGEM = 20
    private var DELAY = 1300L

    private val hand = Handler()
    private val endRunnable = runnable {
        listener?.invoke()
        listenerOnDraw?.invoke()
    }

    fun setOnFinished(listener: () -> Unit) {
        this.listener = listener
    }

    fun setOnFinishedOnDraw(listener: () -> Unit) {
        this.listenerOnDraw = listener
    }

    fun playAnimation(start: IntArray, end: IntArray) {
        // The end callback fires on a fixed timer, 2 × 1300 = 2600 ms, and does not wait for the
        // gem animations to finish.
        hand.postDelayed(endRunnable, DELAY * 2)
        // The range 0..NBGEM includes both ends, so 21 gems launch at 0, 65, 130 … 1300 ms.
        for (i in 0..NBGEM) {
            // This is Long division: 1300 / 20 = 65, and any remainder is dropped.
            val delay = (DELAY / NBGEM) * i
            hand.postDelayed({ animateGem(start, end) }, delay)
        }
    }

    fun animateGem(start: IntArray, end: IntArray) {
        val viewStar = ImageView(context)
        val size = context.resources.getDimensionPixelSize(R.dimen.gem_size)
        val params = LayoutParams(size, size)
        viewStar.layoutParams = params

        viewStar.setBackgroundResource(R.drawable.icon_gem)
        addView(viewStar)

        // Scale Effect
        viewStar.scaleX = 0f
        viewStar.scaleY = 0f

        val animatorX = ObjectAnimator.ofFloat(viewStar, View.SCALE_X, 1f)
        val animatorY = ObjectAnimator.ofFloat(viewStar, View.SCALE_Y, 1f)
        val scaleAnimatorSet = AnimatorSet()
        scaleAnimatorSet.play(animatorX).with(animatorY)
        scaleAnimatorSet.duration = 200
        scaleAnimatorSet.start()

        // PathEffect

        val splitPathRandX = 60f + (randX.nextFloat() * 40f)
        val splitPathRandY = 20f + (randY.nextFloat() * 20f)

        val path = Path()
        path.moveTo(start[0].toFloat(), start[1].toFloat())
        path.cubicTo(width * (0f), height * (splitPathRandX / 100f),
                width * (splitPathRandY / 100f), height * (0f),
                end[0].toFloat(), end[1].toFloat())
        val anim = ValueAnimator.ofFloat(0f, 1f)

        val position = FloatArray(2)
        anim.addUpdateListener { animation ->
            val value = animation!!.animatedFraction
            PathMeasure(path, false).run {
                // Scaling the arc length by the animated fraction places the gem at that fraction
                // of the distance along the curve, so its speed stays even.
                getPosTan(length * value, position, null)
                viewStar.x = position[0]
                viewStar.y = position[1]
            }
        }

        anim.duration = DELAY
        anim.start()

        // Scale & Alpha Effect
        val animatorXTrans = ObjectAnimator.ofFloat(viewStar, View.SCALE_X, 0.3f)
        val animatorYTrans = ObjectAnimator.ofFloat(viewStar, View.SCALE_Y, 0.3f)

        val animatorAlpha = ObjectAnimator.ofFloat(viewStar, View.ALPHA, 0f)
        val scaleAnimatorSetTransition = AnimatorSet()
        scaleAnimatorSetTransition.play(animatorXTrans).with(animatorYTrans).with(animatorAlpha)
        // The fade starts when the path ends and lasts another DELAY. Each gem therefore lives for
        // 2 × DELAY, and the last gem, launched at 1300 ms, finishes at 3900 ms.
        scaleAnimatorSetTransition.startDelay = DELAY
        scaleAnimatorSetTransition.duration = DELAY
        scaleAnimatorSetTransition.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the end callback is removed here, so neither listener fires after the view leaves
        // the window.
        hand.removeCallbacks(endRunnable)
    }
}
