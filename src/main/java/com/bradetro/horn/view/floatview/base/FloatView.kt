/*
 * A base floating-window view that inflates its data-binding layout into itself, acts as its own
 * LifecycleOwner driven by window visibility, and follows skin changes while attached. Dragging
 * runs through two methods: onInterceptTouchEvent takes the gesture from children once the pointer
 * passes the touch slop, unless the gesture is a fast horizontal fling. onTouchEvent then moves
 * windowLayoutParams within the screen minus the stored insets, and on release either snaps the
 * window or animates it to an edge. The result is saved in globalKV under keys the subclass
 * supplies. show only checks platform support and overlay permission, and prompts for permission
 * when it is missing.
 */
package com.bradetro.horn.view.floatview.base

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.bradetro.horn.R
import com.bradetro.horn.app.runtime.AppRunTime
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.dialog.FloatViewDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.manager.AppActivityManager
import com.bradetro.horn.common.runtime.skins.Skin
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.skin.SkinManager
import com.bradetro.horn.skin.constraint.SkinCompatConstraintLayout
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.SettingsCompat
import com.bradetro.horn.utils.StringUtils
import com.bradetro.horn.view.floatview.FloatViewType
import com.bradetro.horn.view.global.GlobalCallback

import kotlin.math.abs

/**
 * 悬浮展示view
 */
@SuppressLint("CustomViewStyleable")
abstract class FloatView<B : ViewDataBinding> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), IFloatView, LifecycleOwner, SkinManager.OnSkinChangedListener {

    /**
     * Main-looper handler, so subclasses can post work to the UI thread.
     */
    protected val floatHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set by dismissCallback; the empty default makes a call before registration do nothing.
     */
    protected var listener : (FloatViewType) -> Unit = {  }


    /**
     * Shared store for the insets, the real screen size and the saved window positions.
     */
    protected var globalKV: AppKV = AppKV.global()

    /**
     * The insets are read once, at construction, and shrink the drag range on every side; later
     * changes to the stored values are not seen by this instance.
     */
    protected val insetLeft: Int = globalKV.getInt("window_insets_left")
    protected val insetTop: Int = globalKV.getInt("window_insets_top")
    protected val insetRight: Int = globalKV.getInt("window_insets_right")
    protected val insetBottom: Int = globalKV.getInt("window_insets_bottom")

    /**
     * 屏幕尺寸实际值
     */
    var screenWidth = globalKV.getInt("screen_real_width")
    /**
     * Real screen size, used both to clamp moves and to decide which edge to snap to.
     */
    var screenHeight = globalKV.getInt("screen_real_height")

    //判定为滑动的最小距离
    private var scaleTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Obtained lazily by addVelocityTracker and recycled on ACTION_UP in onInterceptTouchEvent.
     */
    private var velocityTracker: VelocityTracker? = null

    /**
     * Upper bound passed to computeCurrentVelocity, so the reported speeds never exceed it.
     */
    private val maxVelocity: Int = ViewConfiguration.get(context).scaledMaximumFlingVelocity

    /**
     * Raw screen coordinates shared by both touch methods; onTouchEvent overwrites them on every
     * move, so dx and dy are per-event deltas.
     */
    private var startX: Int = 0
    private var startY: Int = 0

    /**
     * 本次触摸是否为拖动
     */
    private var isMove: Boolean = false


    /**
     * 是否显示悬浮窗
     */
    protected var isFloatViewShowing: Boolean = false

    /**
     * 按下的时间
     */
    private var startTime: Long = 0

    /**
     * Read once; when false, show returns false without checking permission.
     */
    private val isSupportFloatWindow = AppRunTime.platformPolicy.isSupportFloatWindow

    /**
     * Readable by anyone, writable only by subclasses.
     */
    var floatHornViewX: Int = 0
        protected set
    var floatHornViewY: Int = 0
        protected set

    /**
     * layoutId() and getViewGroup() run during this class's construction, before subclass property
     * initializers, so they must not depend on subclass fields; attach is true, so the layout
     * becomes a child of this view.
     */
    protected var binding: B = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId(), getViewGroup(), true)
    /**
     * The registry's state changes only through onWindowVisibilityChanged.
     */
    private val lifecycleOwner = LifecycleRegistry(this)


    /**
     * 获取lifecycle
     */
    override val lifecycle: Lifecycle
        get() = lifecycleOwner

    /**
     * 使某些 View 能够支持皮肤切换响应
     */
    override fun onAttachedToWindow() {
        // Listening only while attached; onDetachedFromWindow removes the listener, so SkinManager
        // stops calling a detached view.
        super.onAttachedToWindow()

        SkinManager.get().addListener(this)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinManager.get().removeListener(this)
    }


    /**
     * Forwards to the no-argument onSkinChanged, which is empty here and meant for subclasses to
     * override.
     */
    override fun onSkinChanged(oldSkin: Skin?, newSkin: Skin?) {
        onSkinChanged()
    }

    override fun onSkinChanged() {

    }

    /**
     * Returning this makes the binding inflate straight into this layout.
     */
    override fun getViewGroup(): ViewGroup {
        return this
    }



    override fun isShowing(): Boolean {
        return isFloatViewShowing
    }




    /**
     * VISIBLE moves the lifecycle through ON_START then ON_RESUME; INVISIBLE or GONE reverses it
     * with ON_PAUSE then ON_STOP, so observers run only while the window is visible.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_START)
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    /**
     * Empty default hooks from IFloatView for subclasses to override.
     */
    override fun onToggleSpeech() {

    }

    override fun onToggleCancel() {
    }

    override fun onToggleSend() {
    }

    override fun closeFloatViewIntercept() {

    }

    override fun openFloatViewIntercept() {
    }


    /**
     * 初始化悬浮窗布局
     */
    open fun windowLayoutParams(): WindowManager.LayoutParams {
        // Wrap-content overlay with a transparent pixel format, anchored top-left so x and y are
        // offsets from the screen's top-left corner.
        val layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, PixelFormat.TRANSPARENT)
        LogUtil.i(TAG, "floatHornView layoutParams: ${Build.VERSION.SDK_INT}" + ", " + Build.VERSION_CODES.O)
        // TYPE_APPLICATION_OVERLAY is required for overlays from API 26; older versions use
        // TYPE_SYSTEM_ALERT.
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        layoutParams.gravity = Gravity.START or Gravity.TOP
        // Not focusable, so key input stays with the window below; not touch-modal, so touches
        // outside pass through; no-limits lets the window sit partly off screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        layoutParams.dimAmount = 0f
        // Restores the position that saveFloatXY stored under the subclass's keys.
        layoutParams.x = globalKV.getInt(floatViewX)
        layoutParams.y = globalKV.getInt(floatViewY)
        return layoutParams
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 拖动事件的拦截
     *
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        //不支持拖动事件
        if (!isSupportDrag) {
            // With dragging off, nothing is tracked and interception is left entirely to the
            // parent class.
            return super.onInterceptTouchEvent(ev)
        }
        // Every intercepted event feeds the velocity tracker.
        addVelocityTracker(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.rawX.toInt()
                startY = ev.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                // Units of 1000 give pixels per second.
                velocityTracker?.computeCurrentVelocity(1000, maxVelocity * 1.0f);
                val xVelocity = velocityTracker?.xVelocity?: 0f
                val yVelocity = velocityTracker?.yVelocity?: 0f
                LogUtil.i(TAG, "onInterceptTouchEvent move called isMove:$isMove,xVelocity:$xVelocity")
                // A mainly horizontal gesture at 3000 px/s or faster is left to the children (e.g.
                // vx 3500, vy 800). Otherwise, moving more than the slop from the down point (e.g.
                // slop 8, moved 10 px) returns true, so later events go to onTouchEvent.
                if (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) >= FLING_X_VELOCITY) {
                    // 横向快速滑动不拦截
                } else {
                    val x = ev.rawX.toInt()
                    val y = ev.rawY.toInt()
                    if (isSupportDrag && (Math.abs(x - startX) > scaleTouchSlop || Math.abs(y - startY) > scaleTouchSlop)) {
                        LogUtil.e(TAG, "onInterceptTouchEvent intercept 拦截了")
                        return true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker?.computeCurrentVelocity(1000, maxVelocity * 1.0f);
                val xVelocity = velocityTracker?.xVelocity?: 0f
                val yVelocity = velocityTracker?.yVelocity?: 0f
                LogUtil.i(TAG, "onInterceptTouchEvent up called isMove:$isMove,xVelocity:$xVelocity")
                // Recycled here, so the next gesture starts a fresh tracker.
                removeVelocityTracker()
                if (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) >= FLING_X_VELOCITY) {
                    LogUtil.e(TAG, "onInterceptTouchEvent intercept 触发切换联系人")
                    return super.onInterceptTouchEvent(ev)
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 拖动事件的实现
     *
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Returning false means this view consumes nothing when dragging is off.
        if (!isSupportDrag) {
            return false
        }

        addVelocityTracker(event)


        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //手指点击的屏幕的坐标 x,y
                startX = event.rawX.toInt()//不能直接使用getX(),需使用getRawX()
                startY = event.rawY.toInt()
                // Used on ACTION_UP to tell a drag from a tap by elapsed time.
                startTime = System.currentTimeMillis()
                //判断是否移动的标记
                isMove = false
                downMove = false
                LogUtil.d(TAG, "onTouchEvent called position: $startX, $startY")
                // If no child consumed the down, returning false stops this gesture's later events
                // from arriving; drags then reach this method only after onInterceptTouchEvent
                // returns true.
                return false
            }

            MotionEvent.ACTION_MOVE -> {

                // With factor 1, dx and dy are exactly the raw pixel movement since the previous
                // event.
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                val factor = 1f

                //移动的距离
                val dx = ((x - startX) / factor).toInt()
                val dy = ((y - startY) / factor).toInt()

                //计算移动后的X,Y 的坐标
                var finalX = dx + windowLayoutParams.x
                val isMoveRight = x > startX;
                //右侧可拖动范围计算
                val rightRange = screenWidth - insetLeft - measuredWidth - insetRight
                LogUtil.d("Insets", "left:$insetLeft,top:$insetTop,right:$insetRight,bottom:$insetBottom")

                val left = 0
                // Clamps x: e.g. width 1080, no insets, view 200 → rightRange 880, so 900 becomes
                // 880. The left snap to 0 applies only when moving left; with insetLeft 40 and
                // finalX 30 moving left, x becomes 0.
                windowLayoutParams.x = when {
                    finalX - insetLeft <= left && !isMoveRight -> {
                        LogUtil.d(TAG, "onTouchEvent move x set 0")
                        0
                    }
                    finalX >= rightRange -> rightRange
                    else -> finalX
                }



                var finalY = dy + windowLayoutParams.y
                val isMoveDown = y > startY
                // 上邊界 暫定 0
                val topRange = 0
                //下侧可拖动范围计算

                LogUtil.d(TAG, "y:$finalY, screenHeight:$screenHeight, measureHeight:$measuredHeight, reduce:${screenHeight - measuredHeight}")

                // e.g. height 2340, insetTop 80, view 300, insetBottom 0 → bottomRange 1960. The
                // top snap to 0 applies only while moving up.
                val bottomRange = screenHeight - insetTop - measuredHeight - insetBottom
                windowLayoutParams.y = when {
                    finalY - insetTop <= topRange && !isMoveDown -> 0
                    finalY >= bottomRange -> bottomRange
                    else -> finalY
                }

                // Applies the clamped params to the window.
                updateFloatViewPosition(event)


                // Resetting the start point makes the next move a delta from this event, not from
                // the down.
                startX = x
                startY = y

                return true
            }
            MotionEvent.ACTION_UP -> {
                // A drag is judged by time, not distance: a press held 150 ms counts as a move,
                // while an 80 ms press is treated as a tap, so nothing snaps or saves and false is
                // returned.
                isMove = System.currentTimeMillis() - startTime > 100

                if (isMove) {
                    //当前的坐标
                    //判断移动距离是否大于点击的偏移量,大于则为自动移动到靠边效果
                    LogUtil.d(TAG, "finalX: layoutParams.x:${windowLayoutParams.x}, screenWidth:$screenWidth, measureWidth:$measuredWidth")
                    // In side mode the window snaps to the nearer edge by its centre: width 1080,
                    // view 200, x 500 → centre 600 ≥ 540 → 880. Otherwise, x is kept when within
                    // 0..rightRange, a negative x goes to 0, and a past-right x with its centre at
                    // or past half goes to rightRange.
                    var finalX = when {
                        isFloatViewInSide() -> {
                            if (windowLayoutParams.x + measuredWidth / 2 >= screenWidth / 2) {
                                screenWidth - measuredWidth
                            } else {
                                0
                            }
                        }
                        else -> {
                            val rightRange = screenWidth - insetLeft - measuredWidth - insetRight

                            when {
                                windowLayoutParams.x in 0..rightRange -> windowLayoutParams.x
                                windowLayoutParams.x >= measuredWidth ->{
                                    when {
                                        (windowLayoutParams.x + measuredWidth / 2) >= (screenWidth / 2) -> {
                                            rightRange
                                        }
                                        else -> {
                                            windowLayoutParams.x
                                        }
                                    }
                                }
                                else -> 0
                            }
                        }
                    }

                    // finalMoveX and finalMoveY are the targets that saveFloatXY persists and that
                    // the animator pins y to.
                    finalMoveX = finalX
                    LogUtil.d(TAG, "finalY: layoutParams.y:${windowLayoutParams.y}, screenHeight:$screenHeight, measureHeight:$measuredHeight")
                    //当前的坐标
                    val bottomRange = screenHeight - insetTop - measuredHeight  - insetBottom
                    //判断移动距离是否大于点击的偏移量,大于则为自动移动到靠边效果
                    val finalY = if (windowLayoutParams.y > 0) {
                        // y at or below 0 goes to 0. The bottom snap compares against the full
                        // screenHeight, without insets: height 2340, view 300, y 2100 → 2400 ≥
                        // 2340 → bottomRange.
                        when {
                            windowLayoutParams.y + measuredHeight >= screenHeight -> bottomRange
                            else -> windowLayoutParams.y
                        }
                    } else {
                        0
                    }

                    finalMoveY = finalY

                    // Side mode animates x and saves when the animation ends; otherwise the window
                    // jumps there and is saved at once.
                    if (isFloatViewInSide()) {
                        //小悬浮窗化的时候
                        handleInSide(event, windowLayoutParams.x, finalX)
                    } else {
                        windowLayoutParams.x = finalX
                        windowLayoutParams.y = finalY
                        updateFloatViewPosition(event)
                        //保存悬浮窗位置
                        saveFloatXY()
                    }
                }

                // The up is consumed only when it ended a drag.
                return isMove
            }
        }
        // Other actions, such as cancel, fall through to the parent class.
        return super.onTouchEvent(event)

    }

    private var moveX = 0
    /**
     * Written on ACTION_UP and read by saveFloatXY and by the animation's update listener.
     */
    private var finalMoveX = 0
    private var finalMoveY = 0
    private var animator: ValueAnimator? = null


    private var downMove = false

    /**
     * Subclasses return true to get snap-to-edge with animation on release.
     */
    open fun isFloatViewInSide() = false

    /**
     * 处理float view   in side 的情况
     */
    private fun handleInSide(event: MotionEvent, from:Int , to : Int) {
        // Linear animation from the current x to the target, lasting |from − to|/2 ms: moving 0 →
        // 880 takes 440 ms. Every frame also pins y to finalMoveY and reuses the release event.
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = abs(from - to) / 2L
            interpolator = LinearInterpolator()
            addUpdateListener {
                if (it != null) {
                    moveX = it.animatedValue as Int
                    windowLayoutParams.x = it.animatedValue as Int
                    windowLayoutParams.y = finalMoveY
                    updateFloatViewPosition(event)
                }
            }

            addListener(object : Animator.AnimatorListener{

                // Saves once, at the end, storing the target values rather than intermediate
                // frames.
                override fun onAnimationEnd(animator: Animator) {
                    saveFloatXY()
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })

            start()
        }
    }

    /**
     * 保存悬浮窗位置
     */
    private fun saveFloatXY() {
        // Persists the values computed at the last release; windowLayoutParams() reads them back
        // under the same keys.
        globalKV.put(floatViewX, finalMoveX)
        globalKV.put(floatViewY, finalMoveY)
    }

    /**
     * Keys supplied by the subclass, so distinct keys keep separate windows' positions apart.
     */
    abstract var floatViewX: String
    abstract var floatViewY: String

    /**
     * Gates both onInterceptTouchEvent and onTouchEvent.
     */
    abstract var isSupportDrag: Boolean

    /**
     * One tracker is shared by both touch methods and created on first use.
     */
    private fun addVelocityTracker(ev: MotionEvent?) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker?.addMovement(ev);
    }

    /**
     * Recycles the tracker and clears the field, so addVelocityTracker obtains a new one.
     */
    private fun removeVelocityTracker() {
        velocityTracker?.let {
            it.recycle();
            velocityTracker = null;
        }

    }


    /**
     * Returns true only when the platform supports floating windows and overlay permission is
     * granted; this class adds no window itself.
     */
    override fun show(context: Context, floatType: FloatViewType): Boolean {

        if (isSupportFloatWindow) {
            val canDrawOverlays = SettingsCompat.canDrawOverlays(context)
            if (!canDrawOverlays) {
                LogUtil.i(TAG, "none float window permission")
                val inForeground = AppActivityManager.getInstance().isAppRunForeground
                // Above API 28 with the app in the background, a 5-second toast naming the
                // sender's target, or a fallback word, is used instead of the permission dialog.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !inForeground) {
                    val contactUser: ContactUser? = GlobalCallback.get().globalSenderNotify.value
                    val msg = ResUtil.getString(R.string.permission_of_float_window_new_msg, contactUser?.target()?:"好友")
                    MyToastUtil.showToast(StringUtils.foreSpannable(context, msg), 5000)
                    return false
                }
                // Otherwise it opens the permission dialog, shown for 20000 ms; NEW_TASK lets the
                // activity start from a non-Activity context. It still returns false.
                Intent(context, FloatViewDialog::class.java).apply {
                    this.putExtra(FloatViewDialog.CUSTOM_VIEW_TYPE, FloatViewDialog.TYPE_FLOAT_PERMISSION)
                    this.putExtra(FloatViewDialog.CUSTOM_SHOW_TIME, FLOAT_PERMISSION_TIME)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
                return false
            }
            return true
        }
        return false
    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    override fun dismissCallback(listener: (FloatViewType) -> Unit) {
        this.listener = listener
    }


    /**
     * Every resource lookup in this view goes through ScreenUtil.resourcesProxy with false.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        return ScreenUtil.resourcesProxy(resources, false)
    }
    companion object {
        /**
         * Fling threshold in pixels per second for the horizontal pass-through in
         * onInterceptTouchEvent.
         */
        private const val FLING_X_VELOCITY = 3000
        private const val FLOAT_PERMISSION_TIME = 20000L
        private const val TAG = "FloatView"
        const val ENTER_DETAIL_TIME = 200L
        private const val OFFSET = 1.0f
    }
}
