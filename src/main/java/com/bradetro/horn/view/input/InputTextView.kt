/*
 * A skinnable text view for input that uses a selector background and a translucent black hint
 * color. It reads an input type of province or character from XML and defaults to character. Two
 * methods toggle the pressed state, which the selector background can show.
 */
package com.bradetro.horn.view.input

import android.content.Context
import android.util.AttributeSet
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.skin.support.widget.SkinCompatTextView

class InputTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "InputTextView"

        const val INPUT_TYPE_PROVINCE = 0
        const val INPUT_TYPE_CHARACTER = 1
    }

    private var inputTextType = INPUT_TYPE_CHARACTER

    init {
        val typedArray = context.obtainStyledAttributes(attrs, com.bradetro.horn.R.styleable.InputTextView)
        // Reads index 0 of the InputTextView styleable, falling back to INPUT_TYPE_CHARACTER when
        // the attribute is absent.
        inputTextType = typedArray.getInt(0, INPUT_TYPE_CHARACTER)
        typedArray.recycle()

        setBackgroundResource(com.bradetro.horn.R.drawable.input_text_view_selector)
        setHintTextColor(ResUtil.getColor(com.bradetro.horn.R.color.black_trans20))
    }


    fun requestFocused() {
        // This sets the pressed state only and does not request real view focus.
        this.isPressed = true
    }

    fun abandonRequestFocused() {
        this.isPressed = false
    }
}
