package com.bradetro.horn.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * On/off switch that only shows a state: the row holding it handles the click and calls
 * [switchSelect]. On is a blue track with the knob at the right, off a grey track with it left.
 */
class SwitchToggle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    fun switchSelect(on: Boolean) {
        isSelected = on
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        track.set(0f, 0f, width.toFloat(), h)
        paint.color = if (isSelected) ON_COLOR else OFF_COLOR
        canvas.drawRoundRect(track, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        val r = h / 2 - h / 10
        canvas.drawCircle(if (isSelected) width - h / 2 else h / 2, h / 2, r, paint)
    }

    private companion object {
        const val ON_COLOR = 0xFF2F7BF6.toInt()
        const val OFF_COLOR = 0xFF9E9E9E.toInt()
    }
}
