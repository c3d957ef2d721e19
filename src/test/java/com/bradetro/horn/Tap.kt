package com.bradetro.horn

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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
        val name = name(view)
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

    /**
     * A finger's tap at the middle of [view], dispatched to its window, after asserting that no other
     * clickable view lies over that point there.
     */
    fun finger(view: View) {
        val at = IntArray(2).also { reach(view).getLocationOnScreen(it) }
        val x = at[0] + view.width / 2
        val y = at[1] + view.height / 2
        val hit = top(view.rootView, x, y)
        fun within(inner: View?, outer: View): Boolean = inner != null && (inner === outer || within(inner.parent as? View, outer))
        assertTrue("($x,$y) of ${name(view)} is under ${hit?.let { name(it) }}", hit == null || within(hit, view) || within(view, hit))
        val base = IntArray(2).also { view.rootView.getLocationOnScreen(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, (x - base[0]).toFloat(), (y - base[1]).toFloat(), 0))
        }
        idle()
    }

    /** The clickable view drawn on top at ([x], [y]) on screen, within [v]. */
    private fun top(v: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { v.getLocationOnScreen(it) }
        if (!v.isShown || x < at[0] || y < at[1] || x >= at[0] + v.width || y >= at[1] + v.height) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) top(v.getChildAt(i), x, y)?.let { return it }
        return if (v.isClickable) v else null
    }

    private fun name(view: View) = runCatching { view.resources.getResourceEntryName(view.id) }.getOrElse { view.javaClass.simpleName }

    /** Asserts that a user can see and reach [a] and [b], neither drawn over the other. */
    fun apart(a: View, b: View) {
        val (ra, rb) = listOf(a, b).map { v -> IntArray(2).also { reach(v).getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("$ra and $rb overlap", !Rect.intersects(ra, rb))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
