/*
 * A full-screen overlay that places a horn view below the status bar, shows one tip from a string
 * array and cancels sending when its background is tapped. recording and playing switch which
 * overlay parts are visible and put the horn into the matching mode, and release frees the horn
 * view.
 */
package com.bradetro.horn.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.R
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.DeviceUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.MaskViewLayoutBinding
import com.bradetro.horn.view.floatview.FloatType
import com.bradetro.horn.view.global.Global

class MaskView: ConstraintLayout {
    companion object {
        private const val TAG = "MaskView"
    }

    private val paint: Paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    private val globalKV = AppKV.global()
    private val tipArray = ResUtil.getStringArray(R.array.mask_tip_array)

    /**
     * Property initialisers run before the constructor body, so binding is ready when the
     * constructor adjusts its views.
     */
    private val binding = DataBindingUtil.inflate<MaskViewLayoutBinding>(LayoutInflater.from(context), R.layout.mask_view_layout, this, true)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, def: Int) : super(context, attributeSet, def) {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        paint.textSize = ResUtil.getDimensionPixelSize(context, R.dimen.app_font_subtitle_size).toFloat()
        paint.color =  ResUtil.getColor(R.color.window_background)

        val horn_margin_top = ResUtil.getDimensionPixelSize(context, R.dimen.home2_tab_img_margin_top)
        val statusBarHeight = DeviceUtil.getStatusBarHeight(context)
        LogUtil.d(TAG, "onCreate statusBarHeight $statusBarHeight")
        // The horn's top margin adds the status bar height to the tab image margin, e.g. 40 px
        // plus 24 px gives 64 px.
        binding.maskHornView.layoutParams = (binding.maskHornView.layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = horn_margin_top + statusBarHeight }

        binding.maskBgView.setOnClickListener{ Global.onCancelSendMsg(true) }
        // The click-to-send hint stays hidden once the global flag user_guide_click_tip is true.
        binding.maskClickSend.isVisible = !globalKV.getBoolean("user_guide_click_tip")

        // Wrap the tip position back to the first tip once it runs past the array
        val tipIndex = if (Constant.maskTipPos.get() >= tipArray.size) {
            Constant.maskTipPos.set(0)
            0
        } else {
            Constant.maskTipPos.get()
        }
        val tip: String = tipArray[tipIndex]
        binding.maskTip.text = tip
        // ViewGroups skip onDraw by default; this lets this view draw.
        setWillNotDraw(false)
    }

    fun recording() {
        binding.maskBgView.isVisible = true
        binding.maskTip.isVisible = true
        binding.maskHornView.initView(FloatType.RECORDING)
    }

    /**
     * Playing also hides the click-to-send hint, and recording does not show it again.
     */
    fun playing() {
        binding.maskBgView.isVisible = false
        binding.maskTip.isVisible = false
        binding.maskClickSend.isVisible = false
        binding.maskHornView.initView(FloatType.PLAYING)
    }

    fun release() {
        binding.maskHornView.release()
    }

}
