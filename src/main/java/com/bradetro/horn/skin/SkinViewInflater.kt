package com.bradetro.horn.skin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bradetro.horn.skin.constraint.SkinCompatConstraintLayout
import com.bradetro.horn.skin.support.widget.SkinCompatLinearLayout
import com.bradetro.horn.skin.support.widget.SkinCompatTextView
import com.google.android.material.theme.MaterialComponentsViewInflater

/**
 * The theme's view inflater (viewInflaterClass): the layouts' plain TextView, LinearLayout and
 * ConstraintLayout come up as their SkinCompat views, so their text colours and backgrounds follow
 * the skin.
 */
class SkinViewInflater : MaterialComponentsViewInflater() {

    override fun createTextView(context: Context, attrs: AttributeSet?): AppCompatTextView = SkinCompatTextView(context, attrs)

    override fun createView(context: Context, name: String, attrs: AttributeSet): View? = when (name) {
        "LinearLayout" -> SkinCompatLinearLayout(context, attrs)
        "androidx.constraintlayout.widget.ConstraintLayout" -> SkinCompatConstraintLayout(context, attrs)
        else -> null
    }
}
