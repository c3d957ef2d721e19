package com.bradetro.horn.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.databinding.BindingAdapter

/** Binding adapters that clip a view to rounded corners. */
object RoundCornerBindingAdapter {

    /** Clips [view] to corners of [radius] pixels. */
    @JvmStatic
    @BindingAdapter("roundRadius")
    fun setRoundRadius(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }

    /** With [halfRound], clips [view] to ends rounded by half its height (a circle when square). */
    @JvmStatic
    @BindingAdapter("halfRoundEnd")
    fun setHalfRoundEnd(view: View, halfRound: Boolean) {
        if (!halfRound) {
            view.clipToOutline = false
            return
        }
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, v.height / 2f)
            }
        }
        view.clipToOutline = true
    }
}
