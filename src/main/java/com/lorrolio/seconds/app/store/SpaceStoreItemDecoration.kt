/*
 * Spaces store list items by putting half of the store_item_space_top dimension on each side of
 * every item and the full value above items.
 */
package com.lorrolio.seconds.app.store

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.lorrolio.seconds.app.R

class SpaceStoreItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space by lazy { view.resources.getDimensionPixelSize(R.dimen.store_item_space_top) }

        val pos = parent.getChildAdapterPosition(view)

        // Positions 1 to 3 and every position above 3 get the same top space, so only position 0,
        // or a view with no adapter position (-1), keeps outRect.top unchanged.
        val isSecondLine = 1 <= pos && 3 >= pos
        if (isSecondLine)
            outRect.top = space

        if (pos > 3)
            outRect.top = space

        outRect.left = space / 2
        outRect.right = space / 2
    }
}
