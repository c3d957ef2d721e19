package com.bradetro.horn.view.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives each item the same space on its four sides; the first item may take another left or top
 * space and the last another right space.
 */
class SpaceItemDecoration(
    private val left: Int, private val top: Int, private val right: Int, private val bottom: Int
) : RecyclerView.ItemDecoration() {

    private var firstLeft = -1
    private var firstTop = -1
    private var lastRight = -1

    fun setFirstLeft(px: Int): SpaceItemDecoration = apply { firstLeft = px }

    fun setFirstTop(px: Int): SpaceItemDecoration = apply { firstTop = px }

    fun setLastRight(px: Int): SpaceItemDecoration = apply { lastRight = px }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val first = pos == 0
        val last = pos >= 0 && pos == state.itemCount - 1
        outRect.set(
            if (first && firstLeft >= 0) firstLeft else left,
            if (first && firstTop >= 0) firstTop else top,
            if (last && lastRight >= 0) lastRight else right,
            bottom
        )
    }
}
