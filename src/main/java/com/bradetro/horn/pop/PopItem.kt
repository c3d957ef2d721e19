package com.bradetro.horn.pop

import androidx.annotation.DrawableRes

/**
 * One line of a pop-up menu: icon (0 for none), text and an optional red dot.
 */
data class PopItem(
    @DrawableRes val iconRes: Int,
    val description: String,
    val showDot: Boolean = false
)
