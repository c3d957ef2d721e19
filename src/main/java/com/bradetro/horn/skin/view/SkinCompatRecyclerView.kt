/*
 * RecyclerView built with the recyclerViewStyle default, whose background resource
 * SkinCompatHelper maps to the current skin's variant at construction, when set in code and on
 * each skin change while attached.
 */
package com.bradetro.horn.skin.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.skin.SkinCompatHelper

/** RecyclerView whose background follow the skin (see SkinCompatHelper). */
open class SkinCompatRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.recyclerview.R.attr.recyclerViewStyle) :
    RecyclerView(context, attrs, defStyleAttr) {

    private val skinHelper: SkinCompatHelper? = SkinCompatHelper(this, attrs, defStyleAttr)

    init {
        // Sets the XML background through the override below, so it is mapped too.
        skinHelper?.applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(skinHelper?.background(resId) ?: resId)
    }
}
