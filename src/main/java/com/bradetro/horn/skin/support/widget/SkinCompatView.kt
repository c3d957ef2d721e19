/*
 * Plain View whose background resource is kept by SkinCompatHelper and set as the current skin's
 * variant at construction, on a skin change and when set in code.
 */
package com.bradetro.horn.skin.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bradetro.horn.skin.SkinCompatHelper

/** View whose background follow the skin (see SkinCompatHelper). */
open class SkinCompatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val skinHelper: SkinCompatHelper? = SkinCompatHelper(this, attrs, defStyleAttr)

    init {
        skinHelper?.applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        // The plain id is kept, so switching back from night maps from it, not from its night
        // variant.
        super.setBackgroundResource(skinHelper?.background(resId) ?: resId)
    }
}
