package com.bradetro.horn.skin.view

import android.content.Context
import android.util.AttributeSet
import com.bradetro.horn.skin.support.widget.SkinCompatImageView

/** Image view that follows the skin; the base of the app's own image views (BlurView). */
open class ExSkinCompatImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SkinCompatImageView(context, attrs, defStyleAttr)
