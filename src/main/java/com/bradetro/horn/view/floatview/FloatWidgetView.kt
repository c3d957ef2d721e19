/*
 * Shows a sender notice in a system window. show() adds this view to the WindowManager, and when
 * GlobalCallback holds a sender it slides the content strip down from above. After three seconds
 * the strip slides back up and the window is removed. The slide-in and slide-out share one
 * animator field: while it runs, new show or hide requests return early, and each end listener
 * clears it so the next slide builds a new one. Tapping the strip may first send a recording in
 * progress, then opens the sender's chat.
 */
package com.bradetro.horn.view.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator

import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.FloatViewOfWidgetBinding
import com.bradetro.horn.service.session.HornSessionCallback
import com.bradetro.horn.skin.utils.SkinCompatResourcesHelper
import com.bradetro.horn.utils.StringUtils
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.AnimationUpdateListener
import com.bradetro.horn.view.floatview.base.FloatView
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.GlobalCallback

class FloatWidgetView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FloatView<FloatViewOfWidgetBinding>(context, attributeSet, defStyleAttr) {

    override var isSupportDrag = true
    override var floatViewX = "float_view_widget_x"
    override var floatViewY = "float_view_widget_y"
    /**
     * Built during construction by calling the override below, so the centered x comes from the
     * screen width at that moment.
     */
    override var windowLayoutParams = windowLayoutParams()

    companion object {
        private const val TAG = "FloatWidgetView"
        // Duration in ms of each slide. It is also the wait after sending a recording before the
        // chat opens.
        private const val TRANS_ANIM = 200L
        private const val AUTO_HIDE_NOTIFY = 3000L
    }

    private val widgetUpdateListener: AnimationUpdateListener<FloatWidgetView> by lazy {
        AnimationUpdateListener(this)
    }

    override fun layoutId() = R.layout.float_view_of_widget

    override fun windowLayoutParams(): WindowManager.LayoutParams {
        val width = ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_width)
        // Center the widget horizontally on screen
        floatHornViewX = (context.resources.displayMetrics.widthPixels - width) / 2
        LogUtil.d(TAG, "layoutParams() called $floatHornViewX $floatHornViewY")
        val layoutParams = super.windowLayoutParams()
        // With START|TOP gravity, x and y are offsets from the top-left of the screen. For
        // example, a 1080 px screen and a 600 px widget give x = (1080 - 600) / 2 = 240.
        layoutParams.gravity = Gravity.START or Gravity.TOP
        layoutParams.x = floatHornViewX
        layoutParams.y = floatHornViewY
        return layoutParams
    }

    /**
     * Empty override, so calls that toggle dragging have no effect on this view.
     */
    override fun supportDrag(supportDrag: Boolean) {}

    override fun show(context: Context, floatType: FloatViewType): Boolean {
        val success = super.show(context, floatType)
        LogUtil.i(TAG, "show called add $TAG $success, binding${binding}")
        if (!success) return false
        isFloatViewShowing = true
        // A failure in addView is only logged, and the method still goes on and returns true.
        try {
            windowManager.addView(this@FloatWidgetView, windowLayoutParams)
        } catch (e: Exception) {
            LogUtil.i(TAG, "occur exception")
        }
        // The view acts as lifecycle owner, so LiveData expressions in the layout can update it.
        binding.lifecycleOwner = this@FloatWidgetView
        GlobalCallback.get().globalSenderNotify.value.apply {
            LogUtil.i(TAG, "showNotify called sender:${this?.target()}")
            // When no sender is set, nothing slides in, but the window stays added.
            this?.apply { showNotify(this) }
        }
        onSkinChanged()
        return true
    }

    private fun showNotify(user: ContactUser) {
        LogUtil.i(TAG, "showNotify called ${user.target()}")
        // If a slide is already running, this request is dropped along with its content.
        if (animator?.isRunning == true) return
        // The start offset is minus the widget height: 120 px gives a slide from -120 to 0, from
        // fully above its slot to its resting place.
        val gravityUp = -1.0f * ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_height)
        binding.floatWidgetContent.visibility = View.VISIBLE
        val detail = ResUtil.getString(R.string.float_view_horn_sender_who, user.target())
        binding.floatWidgetTip.text = StringUtils.foreSpannable(context, detail)
        binding.floatWidgetAvatar.apply {
            removeAllViews()
            setHeaders(ViewUtils.avatars(user))
        }

        if (animator == null) {
            animator = transAnim(gravityUp, 0f)
        }
        // Clearing the animator at the end lets the later hideNotify build a fresh slide-out. The
        // auto-hide is posted on floatHandler.
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animator?.removeAllListeners()
                animator = null
                floatHandler.postDelayed({
                    hideNotify()
                }, AUTO_HIDE_NOTIFY)
            }
        })
        binding.floatWidgetContent.apply {
            setOnClickListener {
                // Finish an ongoing recording before opening the chat
                val needSend = Global.globalIMStatus.value == Global.GlobalIM.IMStatus.RECORDING
                if (needSend) {
                    HornSessionCallback.setSecondBtnClick(false)
                    Global.onSendMsg()
                }
                floatHandler.postDelayed({
                    ViewUtils.enterChatList(this@FloatWidgetView.context, user)
                    hideNotify()
                    // Drops every pending post on floatHandler, including the three-second
                    // auto-hide, so hideNotify does not run a second time.
                    floatHandler.removeCallbacksAndMessages(null)
                }, if (needSend) TRANS_ANIM else 0)
            }
        }
        animator?.start()
    }

    private var animator: ObjectAnimator? = null
    private fun hideNotify() {
        LogUtil.d(TAG, "hideNotify called ")
        // While a slide runs, this request is ignored and both the strip and the window stay in
        // place.
        if (animator?.isRunning == true) return
        val gravityUp = -1.0f * ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_height)
        if (animator == null) {
            animator = transAnim(0f, gravityUp)
        }
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.floatWidgetContent.visibility = View.GONE
                dismiss()
                animator?.removeAllListeners()
                animator = null
            }
        })
        animator?.start()
    }

    /**
     * Animates the content's translationY from `from` to `to` over TRANS_ANIM ms with easing at
     * both ends, and reports each frame to widgetUpdateListener.
     */
    private fun transAnim(from: Float, to: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(
            binding.floatWidgetContent, "translationY", from, to
        ).apply {
            duration = TRANS_ANIM
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(widgetUpdateListener)
        }
    }

    /**
     * Sets the strip's vertical offset directly and requests a redraw, which may be done from any
     * thread.
     */
    fun updateValue(transY: Float) {
        binding.floatWidgetContent.translationY = transY
        postInvalidate()
    }

    override fun updateFloatViewPosition(event: MotionEvent?) {}

    /**
     * Looks up the skin's replacement ids for the strip background and the tip color, then applies
     * them. show() calls this so a new window matches the current skin.
     */
    override fun onSkinChanged() {
        val idBg = SkinCompatResourcesHelper.getTargetResId(context, R.drawable.float_view_of_horn_bg)
        binding.floatWidgetContent.setBackgroundResource(idBg)
        val idTipColor = SkinCompatResourcesHelper.getTargetResId(context, R.color.font_color_title)
        binding.floatWidgetTip.setTextColor(ResUtil.getColor(idTipColor))
    }

    override fun dismiss() {
        isFloatViewShowing = false
        // Reports the NOTIFY type to the base listener before the view leaves the window. Errors
        // during removal are only logged.
        listener(FloatViewType.NOTIFY)
        try {
            windowManager.removeViewImmediate(this@FloatWidgetView)
        } catch (e: Exception) {
            LogUtil.i(TAG, "occur exception")
        }
    }
}
