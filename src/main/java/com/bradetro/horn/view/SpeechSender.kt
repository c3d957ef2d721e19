package com.bradetro.horn.view

import android.content.Context
import android.util.AttributeSet
import com.bradetro.horn.skin.constraint.SkinCompatConstraintLayout

/**
 * The one-key speech area of a speech card, holding the horn image; the card's adapter handles
 * its touches, and its background follows the skin.
 */
class SpeechSender @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr)
