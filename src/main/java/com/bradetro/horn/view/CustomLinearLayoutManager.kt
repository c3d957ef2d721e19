package com.bradetro.horn.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Linear layout manager of the index-bar lists (IndexBar jumps with scrollToPositionWithOffset). */
open class CustomLinearLayoutManager @JvmOverloads constructor(
    context: Context, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout)
