package com.bradetro.horn

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.bradetro.horn.skin.support.widget.SkinCompatTextView

/** Text view that can tell the size its paint gives a text before showing it. */
class RenderTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : SkinCompatTextView(context, attrs, defStyleAttr) {

    /** The bounds of [text] drawn with this view's paint. */
    fun measureText(text: String?): Rect {
        val bounds = Rect()
        val value = text ?: ""
        paint.getTextBounds(value, 0, value.length, bounds)
        return bounds
    }
}
