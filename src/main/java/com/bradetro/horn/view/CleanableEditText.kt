/*
 * An EditText that shows its right-hand compound drawable as a clear button only while it has
 * focus and holds text, and empties itself when a touch is released over that drawable. The
 * drawable is captured once in init and then swapped in or out of the right slot by
 * setClearDrawableVisible, which both the focus listener and the text watcher call to keep it in
 * step. Each text change and each clear is reported to an optional IEditCallback.
 */
package com.bradetro.horn.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.skin.support.widget.SkinCompatEditText

/**
 * 清空按钮功能的EditText
 */

class CleanableEditText : SkinCompatEditText {

    // 右侧删除图标
    private var rightDrawable: Drawable? = null
    // 当前文本输入框是否已获取焦点
    private var isHasFocus: Boolean = false
    // 当前输入框编辑回调
    private var editCallback: IEditCallback? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        // Index 2 of compoundDrawables is the right drawable. It is saved before being hidden,
        // because later calls put null in that slot and this field is then the only reference
        // kept.
        rightDrawable = compoundDrawables[2]

        // 设置焦点变化的监听
        onFocusChangeListener = FocusChangeListenerImpl()
        // 设置输入框内容变化的监听
        addTextChangedListener(TextWatcherImpl())
        // 初始化时隐藏清空按钮
        setClearDrawableVisible(false)
    }

    // 设置当前文本框编辑回调
    fun editCallback(iEditCallback: IEditCallback?) {
        editCallback = iEditCallback
    }


    // 抬起手指时若点击在右侧删除图标区域则清空文本
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // The release counts when x falls inside the drawable's horizontal band; y is not
                // checked. For example, width 300, paddingRight 10 and totalPaddingRight 60 accept
                // x between 240 and 290, exclusive.
                val isInnerWidth =
                    event.x > width - totalPaddingRight && event.x < width - paddingRight

                // 判断是否点击到删除图标
                if (isInnerWidth) {
                    // setText fires the text watcher, which hides the button and sends editChange
                    // with an empty string before clear is called.
                    setText("")

                    // 恢复文本内容为空
                    editCallback?.clear()
                }
            }
            else -> {
            }
        }
        // The event still reaches the superclass, so a release on the button also counts as an
        // ordinary tap on the field.
        return super.onTouchEvent(event)
    }

    // 显示和隐藏删除按钮
    private fun setClearDrawableVisible(isVisible: Boolean) {
        // The other three slots are passed back as they are, so only the right drawable changes,
        // and intrinsic bounds keep it at its own size.
        val rightDraw = if (isVisible) rightDrawable else null
        setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawables[0], // 左侧图标
            compoundDrawables[1], // 顶部图标
            rightDraw, // 右侧图标
            compoundDrawables[3]
        )// 底部图标
    }

    fun setShakeAnimation() {
        this.setAnimation(shakeAnimation(5))
    }

    private fun shakeAnimation(counts: Int): Animation {
        // CycleInterpolator with 5 cycles swings the offset between -10 and +10 pixels on both
        // axes, five times over the 1000 ms, about 200 ms per swing.
        val translateAnimation = TranslateAnimation(0f, 10f, 0f, 10f)
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.duration = 1000
        return translateAnimation
    }

    inner class FocusChangeListenerImpl : View.OnFocusChangeListener {

        override fun onFocusChange(
            v: View,
            hasFocus: Boolean
        ) {

            LogUtil.i(
                TAG,
                "onFocusChange called " + this@CleanableEditText.isHasFocus
            )

            this@CleanableEditText.isHasFocus = hasFocus
            // On gaining focus the button appears only if there is text, while losing focus always
            // hides it.
            if (this@CleanableEditText.isHasFocus) {
                val isVisible = text.toString().isNotEmpty()

                setClearDrawableVisible(isVisible)
            } else {
                setClearDrawableVisible(false)
            }
        }
    }

    inner class TextWatcherImpl : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {

            LogUtil.i(
                TAG,
                "beforeTextChanged called $text"
            )
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {

        }

        override fun afterTextChanged(s: Editable) {

            // Visibility follows the content after every change, and the callback receives the
            // whole text rather than the changed range.
            val isVisible = text.toString().isNotEmpty()

            LogUtil.i(
                TAG,
                "afterTextChanged called $isVisible"
            )

            setClearDrawableVisible(isVisible)

            // 通知输入内容变化
            editCallback?.editChange(text.toString())
        }
    }

    /**
     * 输入框内容发生变化的回调
     */
    interface IEditCallback {
        /**
         * Called with the full current text after every change, including the empty text produced
         * by a clear.
         */
        fun editChange(content: String)
        fun clear()
    }

    companion object {

        private const val TAG = "CleanableEditText"
    }
}
