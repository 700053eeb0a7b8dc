/*
 * Flies a stream of coin images from a start point to an end point inside this frame, then reports
 * completion. playAnimation schedules staggered launches and one finish callback on a Handler.
 * Each animateCoin call adds one image that scales in, follows a randomised curve, then shrinks
 * and fades. Start and end are read as x at index 0 and y at index 1 in this view's own
 * coordinates, since they are assigned to the child's x and y.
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
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorrolio.sdk.data.extensions.runnable
import com.lorrolio.seconds.app.R
import java.util.Random

class CoinsAnimationView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var listener: (() -> Unit?)? = null

    private var listenerOnDraw : (() -> Unit?)? = null

    fun setOnFinished(listener: () -> Unit) {
        this.listener = listener
    }

    fun setOnFinishedOnDraw(listener: () -> Unit) {
        this.listenerOnDraw = listener
    }

    var randY = Random()
    var randX = Random()

    private val hand = Handler()

    private var NBCOINS = 20

    private var DELAY : Long = 1300

    /**
     * Runs both listeners, if set, once per playAnimation; it is removed on detach so it does not
     * fire after the view leaves the window.
     */
    private val endRunnable = runnable { listener?.invoke(); listenerOnDraw?.invoke() }

    fun playAnimation(start : IntArray, end: IntArray) {

        // The finish callback fires at 2 × DELAY = 2600 ms, when the first coin's fade ends, while
        // coins launched later are still moving.
        hand.postDelayed(endRunnable, DELAY * 2)

        for (cpt in 0 .. NBCOINS) {
           // The range is inclusive, so 21 coins launch 65 ms apart (1300 / 20), from 0 ms up to
           // 1300 ms.
           val delay =  (DELAY / NBCOINS) * cpt
            hand.postDelayed({ animateCoin(start, end) }, delay)
        }
    }

    fun animateCoin(start: IntArray, end: IntArray) {
        val coinsImg = ImageView(context)
        val size = context.resources.getDimensionPixelSize(R.dimen.coins_size)
        coinsImg.layoutParams = FrameLayout.LayoutParams(size, size)
        coinsImg.setBackgroundResource(R.drawable.icon_flat_coin)
        addView(coinsImg)

        coinsImg.scaleX = 0f
        coinsImg.scaleY = 0f
        val scaleX = ObjectAnimator.ofFloat(coinsImg, SCALE_X, 1f)
        val scaleY = ObjectAnimator.ofFloat(coinsImg, SCALE_Y, 1f)

        val scaleTogether = AnimatorSet()
        scaleTogether.play(scaleX).with(scaleY)
        scaleTogether.duration = 200
        scaleTogether.start()


        // The control-point x factors fall between 0.8 and just under 1.0 of the width; for
        // example, a draw of 0.5 gives 90 / 100 = 0.9.
        val randomx = randX.nextFloat() * 20 + 80
        val randomxFinal = randomx / 100

        val randomy = randY.nextFloat() * 20 + 80
        val randomyFinal = randomy / 100

        val endX = end.get(0)
        val endY = end.get(1)

        val startX = start.get(0)
        val startY = start.get(1)


        val path = Path()
        path.moveTo(startX.toFloat(), startY.toFloat())
        // The curve is pulled toward the bottom edge and then the top edge near the right side
        // before it reaches the end point.
        path.cubicTo((width * randomxFinal), (height * 1f), (width * randomyFinal), (height * 0f), endX.toFloat(), endY.toFloat())

        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            internal var point: FloatArray = FloatArray(2)

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedFraction
                val measure = PathMeasure(path, false)
                val length = measure.length
                // The animated fraction is scaled to a distance along the curve, and the point at
                // that distance becomes the coin's position.
                measure.getPosTan(value * length, point, null)
                coinsImg.x = point.get(0)
                coinsImg.y = point.get(1)

            }
        })

        anim.duration = DELAY
        anim.start()

        val scaleX2 = ObjectAnimator.ofFloat(coinsImg, SCALE_X, 0.3f)
        val scaleY2 = ObjectAnimator.ofFloat(coinsImg, SCALE_Y, 0.3f)

        val alpha2 = ObjectAnimator.ofFloat(coinsImg, ALPHA, 0f)

        val scaleTogether2 = AnimatorSet()
        scaleTogether2.play(scaleX2).with(scaleY2).with(alpha2)
        // The shrink to 0.3 and the fade start as the flight ends, so each coin stays visible for
        // about 2 × DELAY.
        scaleTogether2.startDelay = DELAY
        scaleTogether2.duration = DELAY
        scaleTogether2.start()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hand.removeCallbacks(endRunnable)
    }
}
