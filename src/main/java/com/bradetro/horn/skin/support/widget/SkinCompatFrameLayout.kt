/*
 * FrameLayout whose background resource, from XML or code, is swapped by SkinCompatHelper for the
 * current skin's variant and swapped again on skin changes.
 */
package com.bradetro.horn.skin.support.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bradetro.horn.skin.SkinCompatHelper

/** FrameLayout whose background follow the skin (see SkinCompatHelper). */
open class SkinCompatFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val skinHelper: SkinCompatHelper? = SkinCompatHelper(this, attrs, defStyleAttr)

    init {
        skinHelper?.applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        // Under the night skin bg_panel becomes bg_panel_night if that resource exists, else it
        // stays bg_panel.
        super.setBackgroundResource(skinHelper?.background(resId) ?: resId)
    }
}
