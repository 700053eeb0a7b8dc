/*
 * Supplies the tutorial pages to a ViewPager, pairing each layout with the string at the same
 * index. Each page is inflated on demand, and its description TextView, if present, gets the
 * HTML-formatted string. The view itself serves as the page key and is removed when the pager
 * discards it.
 */
package com.lorrolio.seconds.app.tutorial

import android.os.Build
import android.support.v4.view.PagerAdapter
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lorrolio.seconds.app.R

class TutorialPagerAdapter : PagerAdapter() {

    private val layouts = arrayOf(R.layout.view_tutorial_1, R.layout.view_tutorial_2,
            R.layout.view_tutorial_3, R.layout.view_tutorial_4, R.layout.view_tutorial_5,
            R.layout.view_tutorial_6)
    private val strings = arrayOf(R.string.tutorial_1, R.string.tutorial_2,
            R.string.tutorial_3, R.string.tutorial_4, R.string.tutorial_5, R.string.tutorial_6)

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` == view
    }

    override fun getCount(): Int {
        // The count follows layouts only, but strings is read with the same position, so both
        // arrays must keep the same length.
        return layouts.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

        val inflater = LayoutInflater.from(collection.context)
        val layout = inflater.inflate(layouts[position], collection, false)
        val description = layout.findViewById<TextView>(R.id.description)
        // Layouts with no R.id.description view are shown without text.
        if (description != null) {
            textHtml(description, strings[position])
        }

        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    fun textHtml(view: TextView, resource: Int) {

        var result: Spanned? = null

        // From Android N the flags overload is used in compact mode; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(view.resources.getString(resource), Html.FROM_HTML_MODE_COMPACT)
        } else {
            result = Html.fromHtml(view.resources.getString(resource))
        }

        if (result != null) {
            view.text = result
        }
    }
}
