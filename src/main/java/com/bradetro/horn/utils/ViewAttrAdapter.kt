package com.bradetro.horn.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

/** Binding adapters for plain view attributes. */
object ViewAttrAdapter {

    /** Shows the image at [url] as it is, without placeholder or transformation. */
    @JvmStatic
    @BindingAdapter("pureImageUrl")
    fun setPureImageUrl(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    @JvmStatic
    @BindingAdapter("topMargin")
    fun setTopMargin(view: View, topMargin: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = topMargin
        view.layoutParams = params
    }
}
