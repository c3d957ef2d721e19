package com.bradetro.horn.skin

import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bradetro.horn.common.runtime.skins.Skin
import com.bradetro.horn.skin.utils.SkinCompatResourcesHelper

/**
 * What the SkinCompat views share: the resources of their background, text colours, image and
 * tint, read from the layout or set in code, are swapped for the current skin's variants when
 * set and again on each skin change while the view is attached.
 */
class SkinCompatHelper(private val view: View, attrs: AttributeSet?, defStyleAttr: Int) :
    SkinManager.OnSkinChangedListener, View.OnAttachStateChangeListener {

    var backgroundResId = 0
    var imageResId = 0
    private var textColorResId = 0
    private var hintColorResId = 0
    private var tintResId = 0

    init {
        val a = view.context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0)
        textColorResId = a.getResourceId(0, 0)
        hintColorResId = a.getResourceId(1, 0)
        backgroundResId = a.getResourceId(2, 0)
        imageResId = a.getResourceId(3, 0)
        tintResId = a.getResourceId(4, 0)
        a.recycle()
        if (view is ImageView && imageResId == 0 && attrs != null) {
            imageResId = attrs.getAttributeResourceValue(APP_NS, "srcCompat", 0)
        }
        if (view is ImageView && tintResId == 0 && attrs != null) {
            tintResId = attrs.getAttributeResourceValue(APP_NS, "tint", 0)
        }
        view.addOnAttachStateChangeListener(this)
    }

    private var appliedSkin: String? = null

    /** The current skin's variant of [resId]. */
    fun target(resId: Int) = SkinCompatResourcesHelper.getTargetResId(view.context, resId)

    /** Keeps [resId] as the view's background and gives the variant to set. */
    fun background(resId: Int): Int {
        backgroundResId = resId
        return target(resId)
    }

    /** Keeps [resId] as the view's image and gives the variant to set. */
    fun image(resId: Int): Int {
        imageResId = resId
        return target(resId)
    }

    /** Called by the view once constructed: XML resources get the current skin's variants. */
    fun applySkin() {
        appliedSkin = SkinManager.get().skinName()
        if (backgroundResId != 0) view.setBackgroundResource(backgroundResId)
        if (view is TextView) {
            if (textColorResId != 0) {
                ContextCompat.getColorStateList(view.context, target(textColorResId))?.let { view.setTextColor(it) }
            }
            if (hintColorResId != 0) {
                ContextCompat.getColorStateList(view.context, target(hintColorResId))?.let { view.setHintTextColor(it) }
            }
        }
        if (view is ImageView) {
            if (imageResId != 0) view.setImageResource(imageResId)
            if (tintResId != 0) {
                ImageViewCompat.setImageTintList(view, ContextCompat.getColorStateList(view.context, target(tintResId)))
            }
        }
    }

    override fun onSkinChanged(oldSkin: Skin?, newSkin: Skin?) = applySkin()

    override fun onViewAttachedToWindow(v: View) {
        SkinManager.get().addListener(this)
        // The skin may have changed while the view was detached.
        if (appliedSkin != SkinManager.get().skinName()) applySkin()
    }

    override fun onViewDetachedFromWindow(v: View) = SkinManager.get().removeListener(this)

    companion object {
        private const val APP_NS = "http://schemas.android.com/apk/res-auto"
        private val ATTRS = intArrayOf(
            // ascending ids, as obtainStyledAttributes needs
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.background,
            android.R.attr.src, android.R.attr.tint
        )
    }
}
