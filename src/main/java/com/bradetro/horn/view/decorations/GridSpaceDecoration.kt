package com.bradetro.horn.view.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a grid of [spanCount] columns: [columnSpace] between columns, [edgeSpace] at the left and
 * right edges, [rowSpace] above the first row and under each row. Every item gets the same width
 * of offsets, so the columns stay equally wide.
 */
class GridSpaceDecoration(
    private val spanCount: Int, private val columnSpace: Int, private val rowSpace: Int, private val edgeSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos < 0) return
        val column = pos % spanCount
        val perItem = (2 * edgeSpace + (spanCount - 1) * columnSpace) / spanCount
        val left = edgeSpace + column * (columnSpace - perItem)
        outRect.set(left, if (pos < spanCount) rowSpace else 0, perItem - left, rowSpace)
    }
}
