package com.bradetro.horn.skin.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bradetro.horn.skin.SkinCompatHelper

/** Lottie animation view whose background, image and tint follow the skin (see SkinCompatHelper). */
open class ExSkinCompatLottieView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LottieAnimationView(context, attrs, defStyleAttr) {

    private val skinHelper: SkinCompatHelper? = SkinCompatHelper(this, attrs, defStyleAttr)

    init {
        skinHelper?.applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(skinHelper?.background(resId) ?: resId)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(skinHelper?.image(resId) ?: resId)
    }

    /** Plays the animation in a loop while [playing], else stops it at its start. */
    fun setPlayState(playing: Boolean) {
        if (playing) {
            repeatCount = LottieDrawable.INFINITE
            if (!isAnimating) playAnimation()
        } else {
            cancelAnimation()
            progress = 0f
        }
    }
}
