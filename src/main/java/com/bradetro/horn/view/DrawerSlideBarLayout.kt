/*
 * Lets the user drag this layout's first child horizontally between open, with its left edge at 0,
 * and closed, with its left edge at minus this layout's width. Touches go to a ViewDragHelper
 * through onInterceptTouchEvent and onTouchEvent. Its callback records the starting state when a
 * drag begins, clamps positions while dragging, and on release calls open or close. Those calls
 * start a smooth slide that computeScroll keeps advancing each frame. drawerSlideStatus mirrors
 * the state being slid to, and showDrawerLayout hands a contact to a fragment, places it in the
 * drawer container and opens.
 */
package com.bradetro.horn.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.log.LogUtil

class DrawerSlideBarLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    companion object {
        const val TAG = "DrawerSlideBarLayout"
    }

    /**
     * Set as soon as a slide starts, not when it ends: true from open(), false from close().
     */
    val drawerSlideStatus = ObservableBoolean(false)

    /**
     * menu当前的状态。
     */
    enum class State {
        CLOSE, OPEN
    }

    fun close() {
        LogUtil.d(TAG, "close() called")
        val surfaceView = surfaceView
        // Slides the surface until it lies fully off the left side of this layout.
        viewDragHelper.smoothSlideViewTo(surfaceView, -width, 0)
        drawerSlideStatus.set(false)
    }

    private fun open() {
        LogUtil.d(TAG, "open() called")
        viewDragHelper.smoothSlideViewTo(surfaceView, 0, 0)
        drawerSlideStatus.set(true)
    }

    /**
     * continueSettling moves the captured view one step and returns true while it is still moving,
     * so requesting another frame keeps this running until the slide ends; without it
     * smoothSlideViewTo would never move the view.
     */
    override fun computeScroll() {
        if (viewDragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this)
    }

    private lateinit var viewDragHelper: ViewDragHelper
    private val callback = object : ViewDragHelper.Callback() {

        // Set on each capture and read on release, so it holds the state the current drag started
        // from.
        private var state: State? = null

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Only an exact left of 0 counts as open; a surface left partly dragged counts as
            // closed.
            state = when (surfaceView.left) {
                0 -> State.OPEN
                else -> State.CLOSE
            }
            // Every child may be captured.
            return true
        }

        // The surface is held within minus width and 0: with width 400, left 30 gives 0, -450
        // gives -400 and -120 stays -120. Any other child cannot go left of the surface's width.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val lastLeft: Int
            if (child === surfaceView) {//如果是内容在移动
                lastLeft = if (left > 0) 0 else left
                if (left < -width) {
                    return -width
                }
            } else {//如果是菜单布局在移动
                lastLeft = surfaceView.width
                if (left >= lastLeft)
                    return left
            }
            return lastLeft
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val minVelocity = viewDragHelper.minVelocity
            // A fast fling (speed above 5 × minVelocity) closes to the left and opens to the right.
            // A slower release closes when |left| >= width × line and opens otherwise, where line
            // is 0.25 if the drag began closed and 0.75 if it began open. For example, width 400,
            // begun open, left -200: 200 < 300, so it opens.
            val openOrCloseVelocity = minVelocity * 5
            //关闭侧滑界面的辅助线
            var openAssisLine = 0.75f

            val absxVel = Math.abs(xvel)
            if (state === State.CLOSE) {
                openAssisLine = 0.25f
            } else if (state === State.OPEN) {
                openAssisLine = 0.75f
            }
            if (absxVel > openOrCloseVelocity) {//如果速度非常的大
                if (state === State.CLOSE) {
                    if (xvel < 0)
                        close()
                    else
                        open()
                } else {
                    if (xvel < 0)
                        close()
                    else
                        open()
                }
            } else {//如果速度没有很大
                if (Math.abs(surfaceView.left) >= width * openAssisLine) {
                    //关闭菜单
                    close()
                } else {
                    open()
                }
            }
            // Requests a redraw so computeScroll runs and the slide just started begins moving.
            invalidate()
        }

    }

    init {
        // The callback is declared above this block, so it is already set when the helper is
        // created.
        viewDragHelper = ViewDragHelper.create(this, 1.0f, callback)
        // The inflated layout becomes this view's children; surfaceView reads child 0 of the
        // result.
        View.inflate(context, R.layout.drawer_menu_layout, this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The helper decides when a touch turns into a drag and takes the gesture from the
        // children.
        return viewDragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * Looked up on each access, so it depends on the child order set up by the inflate in init.
     */
    private val surfaceView: View
        get() {
            return this.getChildAt(0)
        }

    /**
     * Reuses the fragment's existing arguments when present and adds the contact under "contact".
     * Replace removes whatever fragment the drawer container held before. commit only schedules
     * the transaction, so the drawer starts opening before the fragment is added.
     */
    fun showDrawerLayout(
        contactUser: ContactUser,
        fragmentManager: FragmentManager,
        fragment: Fragment
    ) {
        fragmentManager.beginTransaction().apply {
            val argus = fragment.arguments ?: Bundle()
            argus.putSerializable("contact", contactUser)
            fragment.arguments = argus
            replace(R.id.drawer_slide_bar_id, fragment, getFragmentTag(fragment))
            commit()
            open()
        }
    }

    /**
     * Tag unique to the given fragment instance.
     */
    private fun getFragmentTag(fragment: Fragment) =
        fragment.javaClass.canonicalName + "@" + System.identityHashCode(fragment)
}
