/*
 * Lets a ConstraintLayout tell vertical drags apart from horizontal ones and report them to an
 * OnMoveListener, behaving as a plain layout when no listener is set. With a listener,
 * dispatchTouchEvent feeds every event to a VelocityTracker and, after DOWN, fixes the gesture as
 * horizontal or vertical once movement passes a 20-pixel slop. Vertical moves go to onMove, and
 * onInterceptTouchEvent then takes the stream from the children. On UP or CANCEL a classified
 * gesture ends with onEnd and its fling flags, and the tracker is recycled. dragTouchStatus is the
 * state shared between dispatch and intercept.
 */
package com.bradetro.horn.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.skin.constraint.SkinCompatConstraintLayout

/**
 * 处理拖拽和滑动冲突的辅助布局
 */

class DragTouchView : SkinCompatConstraintLayout {
    // 用户手指移动轨迹
    private var velocityTracker: VelocityTracker? = null

    // 最小移动距离
    private var touchSlop: Int = 0
    // 最大滑动速度
    private var maxFlingVelocity: Int = 0
    // 最小滑动速度
    private var minFlingVelocity: Int = 0

    /**
     * Set only on ACTION_DOWN, so onMove deltas are measured from where the gesture began, not
     * from the previous event.
     */
    private var lastMotionX: Float = 0f
    private var lastMotionY: Float = 0f

    // 拖拽状态
    private var dragTouchStatus =
        DragTouchStatus.TOUCH_STATUS_DOWN

    // 拖拽监听器
    private var dragMoveListener: OnMoveListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
    }

    /**
     * Consuming every event that reaches this layout keeps DOWN from returning false, so later
     * MOVE and UP events keep arriving even when no child takes the touch.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With no listener, no tracking runs and no tracker is obtained.
        if (dragMoveListener == null) {
            return super.dispatchTouchEvent(ev)
        }

        val currentX = ev.x
        val currentY = ev.y

        addVelocityTracker(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastMotionX = currentX
                lastMotionY = currentY
                dragTouchStatus =
                        DragTouchStatus.TOUCH_STATUS_DOWN

            }

            MotionEvent.ACTION_MOVE -> {
                if (dragTouchStatus === DragTouchStatus.TOUCH_STATUS_DOWN) {
                    // Horizontal is tested first, so an event past the slop on both axes counts as
                    // horizontal: from (100,100) to (125,130), |dx| is 25, which is over 20, so
                    // the gesture becomes LEFT_RIGHT.
                    if (Math.abs(lastMotionX - currentX) > TOUCH_SLOP) {
                        dragTouchStatus =
                                DragTouchStatus.TOUCH_STATUS_LEFT_RIGHT
                    } else if (Math.abs(lastMotionY - currentY) > TOUCH_SLOP) {
                        dragTouchStatus =
                                DragTouchStatus.TOUCH_STATUS_TOP_BOTTOM
                    }
                }

                // Only vertical drags are reported while moving, always with horizontal false, and
                // a horizontal gesture gets nothing until onEnd.
                if (dragTouchStatus === DragTouchStatus.TOUCH_STATUS_TOP_BOTTOM) {
                    dragMoveListener?.onMove(false, currentX - lastMotionX, currentY - lastMotionY)
                }
            }
            MotionEvent.ACTION_UP
            , MotionEvent.ACTION_CANCEL -> {

                // A touch that never passed the slop ends without onEnd and only releases the
                // tracker.
                if (dragTouchStatus === DragTouchStatus.TOUCH_STATUS_DOWN) {
                    removeVelocityTracker()
                    return super.dispatchTouchEvent(ev)
                }

                velocityTracker?.let { velocityTracker ->
                    velocityTracker.computeCurrentVelocity(1000)
                    val yVelocity = velocityTracker.yVelocity
                    val xVelocity = velocityTracker.xVelocity

                    // A negative y velocity means the finger moved up the screen.
                    val isBottomToUp = yVelocity < 0

                    LogUtil.i(
                        TAG,
                        "xVelocity--> $xVelocity yVelocity-->$yVelocity, minFlingVelocity-->$minFlingVelocity, dragTouchStatus:${dragTouchStatus}"
                    )

                    // Each axis is tested on its own. With a minimum of 50, yVelocity -800 and
                    // xVelocity 10 give yFling true, xFling false and bottomToUp true.
                    val isXVelocity = Math.abs(xVelocity) >= minFlingVelocity
                    val isYVelocity = Math.abs(yVelocity) >= minFlingVelocity

                    val isLeftRight =
                        dragTouchStatus === DragTouchStatus.TOUCH_STATUS_LEFT_RIGHT

                    dragMoveListener?.onEnd(isLeftRight, isXVelocity, isYVelocity, isBottomToUp)
                }

                removeVelocityTracker()
            }

            else -> {
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends CANCEL to the children, and the rest of the gesture goes to this
        // layout's onTouchEvent. Horizontal gestures stay with the children.
        if (dragTouchStatus === DragTouchStatus.TOUCH_STATUS_TOP_BOTTOM && dragMoveListener != null) {
            // 如果是垂直拖动，则拦截事件进行处理
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * The tracker is obtained on the first event of a gesture and recycled by
     * removeVelocityTracker at its end, so each gesture starts with an empty one.
     */
    private fun addVelocityTracker(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }

        velocityTracker!!.addMovement(event)
    }

    private fun removeVelocityTracker() {
        velocityTracker?.let {
            it.recycle()
            velocityTracker = null
        }
    }

    fun setMoveListener(listener: OnMoveListener) {
        dragMoveListener = listener
    }

    private enum class DragTouchStatus {
        TOUCH_STATUS_DOWN,
        TOUCH_STATUS_LEFT_RIGHT,
        TOUCH_STATUS_TOP_BOTTOM
    }

    interface OnMoveListener {
        // 参数依次为 是否是水平拖动，当前x的偏移量，当前y的偏移量
        fun onMove(horizontal: Boolean, moveX: Float, moveY: Float)

        // 参数依次为 是否是水平拖动，在水平方向是否fling，在垂直方向是否fling，在垂直方向是否是从下往上
        fun onEnd(horizontal: Boolean, xFling: Boolean, yFling: Boolean, bottomToUp: Boolean)
    }

    companion object {

        private const val TAG = "DragTouchView"
        /**
         * Distance in pixels, on either axis, that a move from the DOWN point must exceed before
         * the gesture is classified.
         */
        private const val TOUCH_SLOP = 20
    }
}
