/*
 * Passes every background resource through SkinCompatHelper, which keeps the plain id, returns the
 * current skin's variant and re-applies it on skin changes.
 */
package com.bradetro.horn.skin.constraint

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradetro.horn.skin.SkinCompatHelper

/** ConstraintLayout whose background follow the skin (see SkinCompatHelper). */
open class SkinCompatConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val skinHelper: SkinCompatHelper? = SkinCompatHelper(this, attrs, defStyleAttr)

    init {
        skinHelper?.applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        // skinHelper is still null while the superclass constructor runs, so a call from there
        // sets resId unmapped.
        super.setBackgroundResource(skinHelper?.background(resId) ?: resId)
    }
}
