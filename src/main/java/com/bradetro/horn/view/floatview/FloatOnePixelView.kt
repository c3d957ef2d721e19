package com.bradetro.horn.view.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import com.bradetro.horn.R
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.databinding.FloatViewOnePixelLayoutBinding
import com.bradetro.horn.service.HornObserver
import com.bradetro.horn.view.floatview.base.FloatView

/**
 * A one-pixel, untouchable overlay window. While it is shown the pages reach it through
 * HornObserver to switch the steering-wheel key interception.
 */
class FloatOnePixelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FloatView<FloatViewOnePixelLayoutBinding>(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "FloatOnePixelView"
    }

    override var isSupportDrag = false
    override var floatViewX = "float_view_one_pixel_x"
    override var floatViewY = "float_view_one_pixel_y"
    override var windowLayoutParams: WindowManager.LayoutParams = windowLayoutParams()

    override fun layoutId() = R.layout.float_view_one_pixel_layout

    override fun windowLayoutParams(): WindowManager.LayoutParams {
        return super.windowLayoutParams().apply {
            width = 1
            height = 1
            x = 0
            y = 0
            gravity = Gravity.START or Gravity.TOP
            flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        }
    }

    override fun supportDrag(supportDrag: Boolean) {}

    override fun updateFloatViewPosition(event: MotionEvent?) {}

    override fun show(context: Context, floatType: FloatViewType): Boolean {
        if (!super.show(context, floatType) || isFloatViewShowing) return false
        isFloatViewShowing = true
        try {
            windowManager.addView(this, windowLayoutParams)
        } catch (e: Exception) {
            LogUtil.e(TAG, "show failed: ${e.message}")
        }
        HornObserver.instance.floatListener = this
        return true
    }

    override fun dismiss() {
        if (!isFloatViewShowing) return
        isFloatViewShowing = false
        if (HornObserver.instance.floatListener === this) {
            HornObserver.instance.floatListener = null
        }
        try {
            windowManager.removeViewImmediate(this)
        } catch (e: Exception) {
            LogUtil.e(TAG, "dismiss failed: ${e.message}")
        }
        listener(FloatViewType.ONE_PIXEL)
    }
}
