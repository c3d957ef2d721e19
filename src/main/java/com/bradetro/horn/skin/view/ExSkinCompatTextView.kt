package com.bradetro.horn.skin.view

import android.content.Context
import android.util.AttributeSet
import com.bradetro.horn.skin.support.widget.SkinCompatTextView

/** Text view that follows the skin, as named in the layouts. */
open class ExSkinCompatTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    SkinCompatTextView(context, attrs, defStyleAttr)
