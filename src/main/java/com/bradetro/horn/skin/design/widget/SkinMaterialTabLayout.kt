/*
 * TabLayout whose default style is tabStyle, so SkinCompatHelper also reads a background coming
 * from that style and maps it, like one set in code, to the current skin's variant.
 */
package com.bradetro.horn.skin.design.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.bradetro.horn.skin.SkinCompatHelper

/** TabLayout whose background follow the skin (see SkinCompatHelper). */
open class SkinMaterialTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.tabStyle) :
    TabLayout(context, attrs, defStyleAttr) {

    /**
     * Initialized before the init block runs, so applySkin below finds it set.
     */
    private val skinHelper: SkinCompatHelper? = SkinCompatHelper(this, attrs, defStyleAttr)

    init {
        skinHelper?.applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(skinHelper?.background(resId) ?: resId)
    }
}
