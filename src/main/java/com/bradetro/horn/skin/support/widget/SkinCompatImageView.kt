/*
 * AppCompatImageView whose background, image (src or srcCompat) and tint follow the current skin
 * through SkinCompatHelper; both setters below store the plain id and pass on its variant.
 */
package com.bradetro.horn.skin.support.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bradetro.horn.skin.SkinCompatHelper

/** AppCompatImageView whose background, image and tint follow the skin (see SkinCompatHelper). */
open class SkinCompatImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private val skinHelper: SkinCompatHelper? = SkinCompatHelper(this, attrs, defStyleAttr)

    init {
        skinHelper?.applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(skinHelper?.background(resId) ?: resId)
    }

    override fun setImageResource(resId: Int) {
        // applySkin re-sets the stored image through this override, so each skin change maps from
        // the plain id again.
        super.setImageResource(skinHelper?.image(resId) ?: resId)
    }
}
