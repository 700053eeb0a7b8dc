/*
 * Item decoration that gives each result row the same bottom gap, taken from a dimension resource.
 */
package com.lorrolio.seconds.app.result

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.lorrolio.seconds.app.R

class ResultSpaceItemDecoration(val spaceResource:Int = R.dimen.result_item_space_top)
    : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // The lazy value is local, so the pixel size is read again on every call.
        val space by lazy { view.resources.getDimensionPixelSize(spaceResource) }

        // Only the bottom offset is set; the other sides keep their incoming values.
        if (outRect.bottom != space) {
            outRect.bottom = space
        }
    }
}
