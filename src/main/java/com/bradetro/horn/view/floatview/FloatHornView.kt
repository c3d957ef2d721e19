/*
 * Runs a draggable overlay window that reflects the app's IM state (idle, recording, or playing a
 * received message) and, when it rests on a screen edge, slides partly off that edge and shows an
 * arrow. show computes the position from stored coordinates and the screen size, then adds the
 * view through WindowManager. onAttachedToWindow subscribes to global status, receiver, playback,
 * audio-focus and display changes, and each of these feeds renderFloatHorn. renderFloatHorn either
 * posts a delayed shrink message to the handler or cancels it and pulls the window back in. Drag
 * updates go through updateFloatViewPosition, which on finger-up calls transX. These paths share
 * isShrink, transAnim, transAnimEnd and windowLayoutParams.x, and onDetachedFromWindow undoes
 * every registration made on attach.
 */
package com.bradetro.horn.view.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.manager.AppActivityManager
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.databinding.FloatHornViewLayoutBinding
import com.bradetro.horn.im.audio.audiofocus.AudioFocusManager
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.floatview.base.FloatView
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.GlobalIM
import com.bradetro.horn.view.global.Global.GlobalIM.IMStatus
import com.bradetro.horn.view.global.GlobalCallback

class FloatHornView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FloatView<FloatHornViewLayoutBinding>(context, attrs, defStyleAttr),
    IViewFloatListener, AudioFocusManager.IAudioFocusChangeListener, ViewFloatLayout.IViewFloatMoreCallback {

    companion object {
        private const val TAG = "FloatHornView"
        private const val DURATION = 200L
        private const val SHRINK_DELAY = 200L
        /**
         * Message what value used only for the delayed shrink, so removeMessages(SHRINK_WHAT)
         * cancels just that pending request.
         */
        private const val SHRINK_WHAT = 16 * 17
    }

    /**
     * Set by transX when the window sits on an edge and is pushed past it. RECORDING and
     * RECEIVE_MSG read it to decide whether expand must bring the window back fully on screen.
     */
    private var isShrink = false

    override var isSupportDrag = true
    private var transAnim: ValueAnimator? = null
    /**
     * Set true only in the slide animator's end callback, and reset by expand and
     * updateFloatViewPosition. While it is true, an IDLE status does not schedule another shrink.
     */
    private var transAnimEnd: Boolean = false// 过渡动画是否已经播放完毕
    private var displayListener: DisplayManager.DisplayListener
    private var displayManager: DisplayManager
    /**
     * Keys under which globalKV stores the saved window position; initFloatXY reads them back.
     */
    override var floatViewX: String = "float_view_horn_x"
    override var floatViewY: String = "float_view_horn_y"
    override var windowLayoutParams: WindowManager.LayoutParams
    private val handler: Handler

    /**
     * The handler is created before initFloatXY because initFloatXY ends in renderFloatHorn, which
     * can touch the handler. windowLayoutParams is built last so it picks up the coordinates just
     * computed.
     */
    init {
        // 延迟收缩消息
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Messages with any other what value are ignored.
                if (msg.what == SHRINK_WHAT) {
                    judgeNeedShrink()
                }
            }
        }
        initFloatXY()
        displayListener = object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) {}

            override fun onDisplayRemoved(displayId: Int) {}

            override fun onDisplayChanged(displayId: Int) {
                // A display change such as rotation recomputes and clamps the position using the
                // current screenWidth and screenHeight.
                initFloatXY()
            }
        }
        displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        windowLayoutParams = windowLayoutParams()
    }

    /**
     * Saved coordinates win over the defaults: horizontally centred, and a twelfth of the view
     * height from the top. Example: screen 1080 wide, view 200 wide, no insets gives a default x
     * of 440 and a maxX of 880, so a saved x of 950 becomes 880. Only the upper bounds are
     * clamped.
     */
    fun initFloatXY() {
        val viewWidth = ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_width)
        val viewHeight = ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_height)
        floatHornViewX =
            globalKV.getInt(floatViewX, (screenWidth - viewWidth) / 2)
        floatHornViewY =
            globalKV.getInt(floatViewY, viewHeight / 12)
        val maxX = screenWidth - viewWidth - insetLeft - insetRight
        if (floatHornViewX >= maxX) {
            floatHornViewX = maxX
        }
        LogUtil.i(
            TAG,
            "initFloatXY() display:[$screenWidth,$screenHeight]," + "xy:[$floatHornViewX $floatHornViewY]," + "viewWH:[$viewWidth,$viewHeight]"
        )
        val maxY = screenHeight - viewHeight - insetTop - insetBottom
        if (floatHornViewY >= maxY) {
            floatHornViewY = maxY
        }
        renderFloatHorn(imStatus = Global.globalIMStatus.value)
    }

    /**
     * Maps the current global status to the child view's mode, so null or any status other than
     * RECORDING and RECEIVE_MSG starts it as IDLE. The callback is registered before initView
     * runs.
     */
    private fun initView() {
        val status = Global.globalIMStatus.value
        LogUtil.i(TAG, "initView called imStatus called:$status")
        val floatType = when (status) {
            IMStatus.RECORDING -> FloatType.RECORDING
            IMStatus.RECEIVE_MSG -> FloatType.PLAYING
            else -> FloatType.IDLE
        }
        binding.floatView.setViewFloatMoreCallback(this)
        binding.floatView.initView(floatType, this)
    }

    /**
     * The top-left gravity makes x and y offsets from the screen's top-left corner, which is the
     * coordinate system that transX and expand compute in.
     */
    override fun windowLayoutParams(): WindowManager.LayoutParams {
        LogUtil.d(TAG, "layoutParams() called $floatHornViewX $floatHornViewY")
        val lp = super.windowLayoutParams()
        lp.gravity = Gravity.START or Gravity.TOP
        lp.x = floatHornViewX
        lp.y = floatHornViewY
        return lp
    }

    /**
     * Ignores the focus value and simply re-renders from the current global status.
     */
    override fun focusChange(focusChange: Int) {
        renderFloatHorn(imStatus = Global.globalIMStatus.value)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.i(TAG, "onAttachedToWindow called")
        // The real screen size is refreshed on every attach, before the observers below can fire
        // and run transX with it.
        val screenWH = ScreenUtil.screenRealWH()
        screenWidth = screenWH.x
        screenHeight = screenWH.y
        // The LiveData observers that follow are tied to this view. A non-null playback value
        // renders as RECEIVE_MSG and null renders as IDLE.
        AudioFocusManager.sInstance.addFocusChangeListener(this)
        // 注册接收者通知
        Global.globalReceiver.observe(this) { user: ContactUser? ->
            user?.let { binding.floatView.renderReceiveUser(it) }
        }
        // 注册播放音频通知
        Global.globalPlayAudio.observe(this) { audio ->
            renderFloatHorn(
                if (audio != null) IMStatus.RECEIVE_MSG else IMStatus.IDLE
            )
        }
        // 注册IM状态通知
        Global.globalIMStatus.observe(this) { imStatus: IMStatus? ->
            renderFloatHorn(
                imStatus
            )
        }
        // Updates from this source only refresh the unread count; see globalIMCallback.
        GlobalCallback.get().globalIMLiveData.observe(this) { globalIM: GlobalIM? ->
            globalIMCallback(
                globalIM
            )
        }
        onSkinChanged()
        // Display callbacks are delivered on the main looper, so initFloatXY runs on the UI
        // thread.
        displayManager.registerDisplayListener(displayListener, object : Handler(Looper.getMainLooper()) {})
    }

    /**
     * Removes each registration made in onAttachedToWindow, then reports HORN to the listener.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.i(TAG, "onDetachedFromWindow called")
        AudioFocusManager.sInstance.removeFocusChangeListener(this)
        Global.globalPlayAudio.removeObservers(this)
        Global.globalReceiver.removeObservers(this)
        Global.globalIMStatus.removeObservers(this)
        GlobalCallback.get().globalIMLiveData.removeObservers(this)
        displayManager.unregisterDisplayListener(displayListener)
        listener(FloatViewType.HORN)
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        binding.floatView.onSkinChanged()
    }

    /**
     * A null status does nothing. For IDLE, a shrink is scheduled only when the toggle is
     * ALWAYS_OPEN and the last slide has not finished. Any pending shrink is removed first, so
     * repeated IDLE updates leave at most one, and nothing is posted while a slide is running.
     * Active statuses cancel the pending shrink and expand a shrunk window.
     */
    private fun renderFloatHorn(imStatus: IMStatus?) {
        if (imStatus == null) return
        LogUtil.i(TAG, "renderFloatHorn status:$imStatus")
        when (imStatus) {
            IMStatus.IDLE -> {
                binding.floatView.checkUIState(FloatType.IDLE)
                // An unset toggle reads as ALWAYS_CLOSE.
                val toggle = globalKV.getString("float_window_toggle", "ALWAYS_CLOSE")
                // 判断UI变换是否完毕
                if ("ALWAYS_OPEN" == toggle && !transAnimEnd) {
                    handler.removeMessages(SHRINK_WHAT)
                    if (transAnim?.isRunning == true) {
                        return
                    }
                    handler.sendEmptyMessageDelayed(SHRINK_WHAT, SHRINK_DELAY)
                }
            }

            IMStatus.RECORDING -> {
                binding.floatView.checkUIState(FloatType.RECORDING)
                handler.removeMessages(SHRINK_WHAT)
                if (isShrink) {
                    expand()
                }
            }

            IMStatus.RECEIVE_MSG -> {
                binding.floatView.checkUIState(FloatType.PLAYING)
                handler.removeMessages(SHRINK_WHAT)
                if (isShrink) {
                    expand()
                }
            }

            else -> {}
        }
    }

    /**
     * Only RECEIVE_MSG triggers an unread-count refresh; null and other statuses are ignored.
     */
    private fun globalIMCallback(globalIM: GlobalIM?) {
        LogUtil.i(TAG, "globalIMCallback called globalIM:$globalIM")
        if (globalIM == null) return
        LogUtil.i(TAG, "globalIMCallback called status:" + globalIM.imStatus)
        when (globalIM.imStatus) {
            IMStatus.RECEIVE_MSG -> binding.floatView.refreshUnreadCount()
            else -> {}
        }
    }

    /**
     * Returns true only when this call is the one that marks the window showing. It returns false
     * when the base class refuses or the window is already showing. The gesture insets are read
     * only for logging.
     */
    override fun show(context: Context, floatType: FloatViewType): Boolean {
        val allowShow = super.show(context, floatType)
        LogUtil.i(TAG, "showHornView called allowShow:$allowShow, showing:$isFloatViewShowing")
        if (!allowShow) return false
        // 记录系统手势区域的 insets
        val rootWindowInsets = ViewCompat.getRootWindowInsets(rootView)
        val insets = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.systemGestures())
        LogUtil.i(
            TAG,
            "show horn view l:${insets?.left},t:${insets?.top},r:${insets?.right},b:${insets?.bottom}"
        )
        initFloatXY()
        initView()
        if (!isFloatViewShowing) {
            isFloatViewShowing = true
            windowLayoutParams.x = floatHornViewX
            windowLayoutParams.y = floatHornViewY
            // If addView throws, the code falls back to updating the existing layout and still
            // reports success.
            try {
                windowManager.addView(this, windowLayoutParams)
            } catch (e: Exception) {
                LogUtil.e(TAG, "show called msg:" + e.message)
                updateFloatViewPosition()
            }
            return true
        }
        return false
    }

    /**
     * The window stays when the toggle is ALWAYS_OPEN, it is showing, and the app is in the
     * background. In the phone flavor it also stays when Global.checkUid() is true. Otherwise it
     * is removed immediately, and unless the toggle is ALWAYS_OPEN, the listener is told HORN when
     * ViewUtils.isShowFloatView() is false.
     */
    override fun dismiss() {
        val isForeground = AppActivityManager.getInstance().isAppRunForeground()
        LogUtil.d(TAG, "dismiss() called $isFloatViewShowing, isForeground:$isForeground")
        val toggle = globalKV.getString("float_window_toggle", "ALWAYS_CLOSE")
        if ("ALWAYS_OPEN" == toggle && isFloatViewShowing && !isForeground) {
            // 全局显示在展示时, 不进行移除
            return
        }
        // 手机渠道下, 检查 uid
        val phoneFlavor = ExApplication.isPhoneFlavor()
        if (phoneFlavor && Global.checkUid()) {
            return
        }
        if (isFloatViewShowing) {
            // The flag is cleared before removal, so the window counts as hidden even if
            // removeViewImmediate throws.
            isFloatViewShowing = false
            try {
                windowManager.removeViewImmediate(this)
            } catch (e: Exception) {
                LogUtil.e(TAG, "occur exception")
            }
            if ("ALWAYS_OPEN" != toggle) {
                // 是否要显示悬浮窗而定
                val shouldShowFloat = ViewUtils.isShowFloatView()
                if (!shouldShowFloat) {
                    listener(FloatViewType.HORN)
                }
            }
        }
    }

    override fun supportDrag(isSupportDrag: Boolean) {
        this.isSupportDrag = isSupportDrag
    }

    /**
     * Every position update hides the arrow and clears transAnimEnd, so a later IDLE status can
     * schedule a shrink again. Only a finger-up outside recording snaps the window via transX.
     * Calls without a motion event, as from show and expand, just apply the layout.
     */
    override fun updateFloatViewPosition(motionEvent: MotionEvent?) {
        // 更新悬浮窗坐标之后,需要判断是否需要进行收缩
        LogUtil.d(
            TAG,
            "updateFloatViewPosition x:" + windowLayoutParams.x + ",y:" + windowLayoutParams.y
        )
        try {
            binding.floatView.updateArrow(View.GONE)
            windowManager.updateViewLayout(this, windowLayoutParams)
            transAnimEnd = false
            val status = Global.globalIMStatus.value
            if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_UP && status != IMStatus.RECORDING) {
                transX(windowLayoutParams.x)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "updateFloatViewPosition occur exception msg:" + e.message)
        }
    }

    /**
     * Slides the window past whichever edge it touches. Example: screen 1080, no insets,
     * measuredWidth 200 gives maxX 880, and option size 60 with float width 200 gives diff 140.
     * Then x=0 animates 0 to -140, and x=900 animates 880 to 1020. Any x in between sets isShrink
     * false.
     */
    private fun transX(x: Int) {
        // For the flavor matched in isSupportShrink, the window never shrinks.
        if (!isSupportShrink()) {
            isShrink = false
            return
        }
        val maxX = screenWidth - insetLeft - insetRight - measuredWidth
        val mDistance = ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_option_size)
        val mFloatWidth = ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_width)
        LogUtil.i(TAG, "transX x:$x, distance:$mDistance, floatWidth:$mFloatWidth")
        if (x == 0 || x >= (maxX)) {
            val from = if (x == 0) 0 else (maxX)
            val diff = mFloatWidth - mDistance
            val to = if (x == 0) -diff else (maxX) + diff
            LogUtil.i(TAG, "transX x:$x, from:$from, to:$to")
            // A new animator is created only when none exists, so a slide in progress is not
            // restarted, yet isShrink is still set below.
            if (transAnim == null) {
                transAnim = ValueAnimator.ofInt(from, to)
                transAnim?.duration = DURATION
                transAnim?.interpolator = LinearInterpolator()
                transAnim?.addUpdateListener { animation ->
                    try {
                        val moveX = animation.animatedValue as Int
                        LogUtil.d(TAG, "moveX:$moveX")
                        windowLayoutParams.x = moveX
                        windowManager.updateViewLayout(this, windowLayoutParams)
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "transX occur exception msg:" + e.message)
                    }
                }
                transAnim?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        transAnimEnd = true
                        val pos = windowLayoutParams.x
                        // The arrow is shown only if the window really ended beyond an edge. Its
                        // second argument is 0 for the left edge and 1 for the right.
                        if (pos < 0 || pos > (maxX)) {
                            binding.floatView.updateArrow(View.VISIBLE, if (from == 0) 0 else 1)
                        }
                        transAnim = null
                    }
                })
                transAnim?.start()
            }
            isShrink = true
        } else {
            isShrink = false
        }
    }

    /**
     * Needs record permission. When granted, speech toggles only if the window is showing or
     * should show and a receiver is set. When denied, the pending send is cancelled.
     */
    override fun onToggleSpeech() {
        ViewUtils.checkRecordPermission(context, object : ViewUtils.PermissionListener {
            override fun onGranted() {
                // 是否要显示悬浮窗而定
                val shouldShowFloat = ViewUtils.isShowFloatView()
                LogUtil.i(
                    TAG, "onToggleSpeech " + isFloatViewShowing + ", shouldShowFloat:" + shouldShowFloat
                )
                // 悬浮窗显示或者全局显示状态下允许音频输入
                if (isFloatViewShowing || shouldShowFloat) {
                    val receiver = Global.globalReceiver.value
                    receiver?.let { binding.floatView.onToggleSpeech(it) }
                }
            }

            override fun onDenied() {
                LogUtil.e(TAG, "onToggleSpeech called user not allow record")
                Global.onCancelSendMsg(true)
            }
        })
    }

    /**
     * After sending, dismiss decides from the toggle and app state whether the window actually
     * goes away.
     */
    override fun onToggleSend() {
        LogUtil.i(TAG, "onSend send new msg called")
        binding.floatView.onToggleSend()
        dismiss()
    }

    override fun onToggleCancel() {
        LogUtil.i(TAG, "onCancel() called")
        binding.floatView.onToggleCancel()
        dismiss()
    }

    /**
     * Runs from the delayed handler message. Both branches end in transX, and the shrink branch
     * also forces isShrink to true.
     */
    fun judgeNeedShrink() {
        if (isShrink) {
            shrink()
        } else {
            transX(windowLayoutParams.x)
        }
    }

    /**
     * Brings a shrunk window back inside the screen. Any x at or below 0 becomes 0, and any
     * positive x snaps to the right edge. Example with maxX 880: -140 becomes 0 and 1020 becomes
     * 880. Calling updateFloatViewPosition without an event means no re-shrink follows.
     */
    override fun expand() {
        transAnimEnd = false
        val pos = windowLayoutParams.x
        if (pos <= 0) {
            windowLayoutParams.x = 0
        } else {
            windowLayoutParams.x = (screenWidth - insetLeft - insetRight -
                    measuredWidth)
        }
        updateFloatViewPosition()
    }

    private fun shrink() {
        transX(windowLayoutParams.x)
        isShrink = true
    }

    /**
     * Shrinking is disabled for one specific flavorType value.
     */
    private fun isSupportShrink(): Boolean {
        return ExApplication.flavorType != "huawei"
    }

    /**
     * Sets the pivot to bottom-centre and grows the child's height to three times its current
     * value over 250 ms, with +0.5 rounding to the nearest pixel. Example: 100 animates to 300.
     */
    override fun viewFloatOpen() {
        val lp: ConstraintLayout.LayoutParams = binding.floatView.layoutParams as ConstraintLayout.LayoutParams
        binding.floatView.pivotX = (lp.width / 2.0).toFloat()
        binding.floatView.pivotY = (lp.height * 1.0f)
        val valueAnimator = ValueAnimator.ofFloat(lp.height * 1.0f, lp.height * 3.0f).apply {
            addUpdateListener { animation ->
                val height = animation.animatedValue as Float
                lp.height = (height + 0.5f).toInt()
                binding.floatView.layoutParams = lp
            }
            interpolator = LinearInterpolator()
            duration = 250
        }
        valueAnimator.start()
    }

    /**
     * Shrinks the child's height to a third over 250 ms, then calls end. Example: 300 animates to
     * 100, which undoes viewFloatOpen up to rounding.
     */
    override fun viewFloatClose(end: () -> Unit) {
        val lp: ConstraintLayout.LayoutParams = binding.floatView.layoutParams as ConstraintLayout.LayoutParams
        binding.floatView.pivotX = lp.width / 2.0f
        binding.floatView.pivotY = lp.height * 1.0f
        val valueAnimation = ValueAnimator.ofFloat(lp.height * 1.0f, lp.height / 3.0f).apply {
            addUpdateListener { animation ->
                lp.height = (animation.animatedValue as Float + 0.5f).toInt()
                binding.floatView.layoutParams = lp
            }
            interpolator = LinearInterpolator()
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    end()
                }
            })
        }
        valueAnimation.start()
    }

    override fun layoutId(): Int = R.layout.float_horn_view_layout

}
