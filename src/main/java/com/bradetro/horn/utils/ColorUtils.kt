package com.bradetro.horn.utils

import android.graphics.Color

object ColorUtils {

    /**
     * The colour with its alpha replaced by [alpha] (0..1).
     */
    @JvmStatic
    fun setAlpha(color: Int, alpha: Float): Int {
        val a = (alpha.coerceIn(0f, 1f) * 255).toInt()
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }
}
