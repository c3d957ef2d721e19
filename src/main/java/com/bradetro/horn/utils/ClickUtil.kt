package com.bradetro.horn.utils

import android.os.SystemClock

/**
 * Tells a repeated tap from a first one.
 */
object ClickUtil {

    private var lastClickTime = 0L

    /**
     * true when the previous tap was less than [intervalMs] ago; only a tap that is not fast is
     * remembered as the last one.
     */
    @JvmStatic
    @JvmOverloads
    fun isFastClick(intervalMs: Long = 500L): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < intervalMs) {
            return true
        }
        lastClickTime = now
        return false
    }
}
