package com.bradetro.horn.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.utils.AppKV

/**
 * First-run guide over the home screen: dims everything but a hole around the control it points
 * at (the plus menu, then the settings tip). Each guide shows once; a tap ends it, stores that it
 * was seen, and asks the callback for the next guide.
 */
class UserGuideClipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface IUserGuideCallback {
        fun nextUserGuide()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hole = RectF()
    private var guideKey: String? = null
    private var callback: IUserGuideCallback? = null

    init {
        visibility = GONE
        setWillNotDraw(false)
    }

    fun setUserCallback(callback: IUserGuideCallback?) {
        this.callback = callback
    }

    fun showPlusUserGuide(rect: RectF) = show(Constant.USER_GUIDE_PLUS, rect)

    fun showSettingUserGuide(rect: RectF) = show(Constant.USER_GUIDE_SETTING, rect)

    private fun show(key: String, rect: RectF) {
        // one guide at a time: the next follows through nextUserGuide once this one is dismissed
        if (AppKV.global().getBoolean(key, false) || visibility == VISIBLE) return
        guideKey = key
        // rect is in window coordinates (ViewUtils.getViewRect); the hole is drawn in this view's own.
        val location = IntArray(2)
        getLocationInWindow(location)
        hole.set(rect)
        hole.offset(-location[0].toFloat(), -location[1].toFloat())
        visibility = VISIBLE
        bringToFront()
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (visibility != VISIBLE) return false
        if (event.action == MotionEvent.ACTION_UP) {
            visibility = GONE
            guideKey?.let { AppKV.global().put(it, true) }
            guideKey = null
            callback?.nextUserGuide()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(DIM_COLOR)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        val radius = hole.height() / 2
        canvas.drawRoundRect(hole, radius, radius, paint)
        paint.xfermode = null
        canvas.restore()
    }

    private companion object {
        const val DIM_COLOR = 0xB3000000.toInt()
    }
}
