package com.bradetro.horn.view

import android.animation.ValueAnimator
import java.lang.ref.WeakReference
import java.lang.reflect.Method

/**
 * Hands each animated value to the target's `updateValue` (a Float or an Int, as the animator
 * makes), holding the target weakly so a running animator does not keep a detached view.
 */
class AnimationUpdateListener<T : Any>(target: T) : ValueAnimator.AnimatorUpdateListener {

    private val targetRef = WeakReference(target)
    private val updateValue: Method? = target.javaClass.methods.firstOrNull {
        it.name == "updateValue" && it.parameterTypes.size == 1
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val target = targetRef.get() ?: return
        updateValue?.invoke(target, animation.animatedValue)
    }
}
