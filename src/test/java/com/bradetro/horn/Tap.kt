package com.bradetro.horn

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Taps, long-presses and touches a view as a user can: only after asserting that it is shown, has a
 * size and lies inside the app's 1280x720 window (a view in a scrolling container is scrolled to first).
 */
object Tap {
    const val WIDTH = 1280
    const val HEIGHT = 720

    /** Asserts that a user can see and reach [view]; answers it. */
    fun reach(view: View): View {
        idle()
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrElse { view.javaClass.simpleName }
        assertTrue("$name is not shown", view.isShown)
        assertTrue("$name has no size (${view.width}x${view.height})", view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        assertTrue("$name at (${at[0]},${at[1]}) ${view.width}x${view.height} lies outside the ${WIDTH}x$HEIGHT window",
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= WIDTH && at[1] + view.height <= HEIGHT)
        return view
    }

    fun click(view: View): Boolean = reach(view).performClick()

    fun longClick(view: View): Boolean = reach(view).performLongClick()

    /** A touch [action] at ([x], [y]) in [view]'s own coordinates, its middle by default. */
    fun touch(view: View, action: Int, x: Float = view.width / 2f, y: Float = view.height / 2f): Boolean {
        val now = SystemClock.uptimeMillis()
        return reach(view).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** Asserts that a user can see and reach [a] and [b], neither drawn over the other. */
    fun apart(a: View, b: View) {
        val (ra, rb) = listOf(a, b).map { v -> IntArray(2).also { reach(v).getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("$ra and $rb overlap", !Rect.intersects(ra, rb))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
