/*
 * Draws one dot per page of the attached ViewPager's adapter, centred in the view, with the
 * selected page at full alpha and the others at 96. setViewPager moves the single listener from
 * any old pager to the new one and copies its current item. From then on each page selection
 * updates current and redraws.
 */
package com.gardenor.core.carousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots under a [ViewPager], one per page; the current page's dot is opaque.
 */
class EasyPagerStrip @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    /**
     * Sizes are dp converted to pixels: at density 2, radius is 8 px and gap is 16 px.
     */
    private val radius = 4 * density
    private val gap = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var viewPager: ViewPager? = null
    private var current = 0

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    fun setViewPager(viewPager: ViewPager) {
        // Detaching from the old pager first keeps pageListener on at most one pager.
        this.viewPager?.removeOnPageChangeListener(pageListener)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(pageListener)
        current = viewPager.currentItem
        // The page count sets the measured width, so a new pager needs a new layout pass.
        requestLayout()
        invalidate()
    }

    private val count get() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Three pages with radius 8 and gap 16 need 3 * 16 + 2 * 16 = 80 px plus padding. With no
        // adapter, count is 0 and coerceAtLeast keeps the gaps at 0 instead of minus one gap.
        val width = (count * 2 * radius + (count - 1).coerceAtLeast(0) * gap).toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = count * 2 * radius + (count - 1).coerceAtLeast(0) * gap
        // The row is centred within the view's width, starting at the first dot's centre; each
        // step then moves one diameter plus one gap.
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (page in 0 until count) {
            paint.alpha = if (page == current) 255 else 96
            canvas.drawCircle(x, y, radius, paint)
            x += 2 * radius + gap
        }
    }
}
