/*
 * Draws a filled circle, green for an online user and grey otherwise, centred and sized to the
 * view's smaller side. userState stores the flag, sets a matching content description and requests
 * a redraw.
 */
package com.bradetro.horn.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bradetro.horn.common.bean.ContactUser

/** A dot telling whether a user is online (green) or not (grey). */
class UserStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var online = false

    fun userState(user: ContactUser?) {
        // A null user, or one whose online is not true, counts as offline.
        online = user?.online == true
        contentDescription = if (online) "online" else "offline"
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (online) ONLINE_COLOR else OFFLINE_COLOR
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }

    private companion object {
        const val ONLINE_COLOR = 0xFF34C759.toInt()
        const val OFFLINE_COLOR = 0xFF9E9E9E.toInt()
    }
}
