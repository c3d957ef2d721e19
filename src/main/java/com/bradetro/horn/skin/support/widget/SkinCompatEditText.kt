/*
 * AppCompatEditText skinned through SkinCompatHelper: text and hint colours are mapped inside
 * applySkin, and backgrounds are mapped both there and when set in code.
 */
package com.bradetro.horn.skin.support.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.bradetro.horn.skin.SkinCompatHelper

/** AppCompatEditText whose background and text colours follow the skin (see SkinCompatHelper). */
open class SkinCompatEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    private val skinHelper: SkinCompatHelper? = SkinCompatHelper(this, attrs, defStyleAttr)

    init {
        skinHelper?.applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        // background() records resId itself, so a later skin change maps from the plain id rather
        // than from an earlier variant.
        super.setBackgroundResource(skinHelper?.background(resId) ?: resId)
    }
}
