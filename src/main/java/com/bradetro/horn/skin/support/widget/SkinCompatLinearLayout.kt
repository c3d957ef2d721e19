/*
 * LinearLayout that SkinViewInflater puts in place of the layouts' plain LinearLayout; its
 * background resource follows the current skin through SkinCompatHelper.
 */
package com.bradetro.horn.skin.support.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.bradetro.horn.skin.SkinCompatHelper

/** LinearLayout whose background follows the skin (see SkinCompatHelper). */
open class SkinCompatLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val skinHelper: SkinCompatHelper? = SkinCompatHelper(this, attrs, defStyleAttr)

    init {
        // Runs after the field above, so the helper is ready; the XML background is set once,
        // through the override below.
        skinHelper?.applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(skinHelper?.background(resId) ?: resId)
    }
}
