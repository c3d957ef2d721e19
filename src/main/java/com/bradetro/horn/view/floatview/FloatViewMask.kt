/*
 * Draws a semi-transparent dark mask over its whole area with a transparent rounded-rectangle
 * hole, whose vertical position is set by setClipRect.
 */
package com.bradetro.horn.view.floatview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bradetro.horn.R
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.utils.ColorUtils

class FloatViewMask @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Bounds of the hole; empty until setClipRect is called, so no hole is cut before that.
     */
    private val rectF = RectF()
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    /**
     * Corner radius of the hole, read once at construction.
     */
    private var radius =
        ResUtil.getDimensionPixelSize(context, R.dimen.app_elements_radius) * 1.0F

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Drawing into an offscreen layer lets DST_OUT erase only the mask fill, not what lies
        // under this view.
        canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(
            ColorUtils.setAlpha(
                ResUtil.getColor(
                    R.color.window_background_night
                ), 0.85f
            )
        )
        // DST_OUT removes layer pixels where the opaque white rectangle is drawn, which leaves the
        // hole transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawRoundRect(rectF, radius, radius, paint)
        canvas.restore()
        // Cleared so the paint does not carry the mode into any later draw.
        paint.xfermode = null
    }

    fun setClipRect(top: Float) {
        // The hole always starts at x 0 and takes its size from the horn dimens; only top varies.
        val width =
            ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_width) * 1.0F
        val height =
            ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_height) * 1.0F
        rectF.set(0f, top, width, top + height)
        postInvalidate()
    }

}
