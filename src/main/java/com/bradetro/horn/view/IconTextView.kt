/*
 * A skinnable tile showing an icon, a title and an optional description, inflated through data
 * binding. Colours, tint support, small-text mode and a style type are read once from XML
 * attributes in the constructor and kept in fields, which setIcon applies when content is set.
 * setScreenOrientation rearranges the same views by replacing their layout params: a row with the
 * icon on the left, or a column with the icon on top. showRedDot toggles a badge separately from
 * the rest.
 */
package com.bradetro.horn.view

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.R
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.IconTextLayoutBinding
import com.bradetro.horn.skin.support.widget.SkinCompatFrameLayout
import com.bradetro.horn.skin.utils.SkinCompatResourcesHelper

class IconTextView : SkinCompatFrameLayout {
    private var iconTint: Int
    private var txtColor: Int
    private var supportTint: Boolean
    /**
     * Style switch read from the styleable; only 0 is acted on, giving the card background and
     * foreground in setIcon.
     */
    private var type: Int
    private var smallTxt: Boolean
    private var binding: IconTextLayoutBinding

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, def: Int) : super(context, attributeSet, def) {
        // These fallback colour ids are passed through SkinCompatResourcesHelper and used only
        // when the XML leaves the colour attributes unset.
        val iconTintId = SkinCompatResourcesHelper.getTargetResId(context, R.color.font_color_title)
        val txtColorId = SkinCompatResourcesHelper.getTargetResId(context, R.color.font_color_subtitle)

        // Attributes are read by position in the IconTextView styleable, so these indices must
        // stay in step with that declaration's order.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.IconTextView)
        iconTint = array.getColor(0, ResUtil.getColor(iconTintId))
        txtColor = array.getColor(3, ResUtil.getColor(txtColorId))
        supportTint = array.getBoolean(2, true)
        type = array.getInt(4, 0)
        smallTxt = array.getBoolean(1, false)
        array.recycle()

        // Inflation attaches the layout to this view, and must follow the attribute reads because
        // smallTxt is applied straight away.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.icon_text_layout, this, true)
        if (smallTxt) {
            binding.txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            binding.txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6f)
        }
    }

    /**
     * Colours come from the constructor-time fields, so they cannot change per call. An empty
     * txtDesc hides the description line, e.g. setIcon(res, "Help") shows only the title.
     */
    fun setIcon(iconRes: Int, txt: String, txtDesc: String = "") {
        if (supportTint) {
            binding.icon.setColorFilter(iconTint)
        }
        binding.icon.setImageResource(iconRes)
        binding.txt.setTextColor(txtColor)
        binding.txt.text = txt
        binding.txtDesc.isVisible = !TextUtils.isEmpty(txtDesc)
        binding.txtDesc.text = txtDesc

        // Only type 0 gets the card background and the btn_foreground_black_5 foreground; other
        // types keep the layout's own background.
        if (type == 0) {
            binding.iconTxtRoot.setBackgroundResource(R.drawable.card_background)
            binding.iconTxtRoot.foreground = ResourcesCompat.getDrawable(resources, R.drawable.btn_foreground_black_5, null)
        }
    }

    /**
     * Landscape always uses the row layout with panel height and side margins from dimens.
     * Portrait uses a row filling the parent, via (0, 0), when landShow is true, its default, and
     * the centred column only when it is false.
     */
    fun setScreenOrientation(orientation: Int, landShow:Boolean = true) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            loadLandUI(ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_panel_height), ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_panel_tb))
        } else {
            if (landShow) {
                loadLandUI(0, 0)
            } else {
                loadPortUI()
            }
        }
    }

    private fun loadLandUI(panelHeight: Int, panelLR: Int) {
        // A panelHeight of 0 means match the parent height, which gives the portrait landShow call
        // a full-size row with no side margins.
        var params = LayoutParams(LayoutParams.MATCH_PARENT, if (panelHeight == 0) LayoutParams.MATCH_PARENT else panelHeight).apply {
            leftMargin = panelLR
            rightMargin = panelLR
        }
        binding.iconTxtRoot.layoutParams = params

        val opTb = ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_list_op_tb)
        val opSize = ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_list_op_size)
        // The icon is pinned to the parent's left and centred vertically by tying both its top and
        // bottom to the parent.
        ConstraintLayout.LayoutParams(opSize, opSize).let {
            it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.marginStart = opTb

            binding.icon.layoutParams = it
        }


        // Width 0 lets the text column stretch from the icon's right edge to the parent's right
        // edge.
        ConstraintLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).let {
            it.leftToRight = R.id.icon
            it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.leftMargin = opTb

            binding.textParent.layoutParams = it
        }

        (binding.txt.layoutParams as LinearLayout.LayoutParams).let {
            // The cast requires txt and txtDesc to sit directly in a LinearLayout; the gravity
            // change takes effect only once the params are reassigned.
            it.gravity = Gravity.START
            binding.txt.layoutParams = it
        }


        (binding.txtDesc.layoutParams as LinearLayout.LayoutParams).let {
            it.gravity = Gravity.START
            it.topMargin = opTb
            binding.txtDesc.layoutParams = it
        }
    }

    private fun loadPortUI() {
        val tbPadding = ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_list_op_tb)
        // In the column layout the root fills the parent, inset by the same dimen on all four
        // sides.
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            setMargins(tbPadding, tbPadding, tbPadding, tbPadding)
            gravity = Gravity.CENTER
            binding.iconTxtRoot.layoutParams = this
        }

        val opTb = ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_list_op_tb)
        val opSize = ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_list_op_size)

        ConstraintLayout.LayoutParams(opSize, opSize).let {
            it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            it.topMargin = opTb

            binding.icon.layoutParams = it
        }

        // Zero width and height make the text block fill the space between the icon's bottom and
        // the parent's bottom, inset by opTb.
        ConstraintLayout.LayoutParams(0, 0).let {
            it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToBottom = R.id.icon
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.marginStart = opTb
            it.marginEnd = opTb
            it.topMargin = opTb

            binding.textParent.layoutParams = it
        }

        (binding.txt.layoutParams as LinearLayout.LayoutParams).let {
            it.gravity = Gravity.CENTER_HORIZONTAL
            binding.txt.layoutParams = it
        }


        (binding.txtDesc.layoutParams as LinearLayout.LayoutParams).let {
            it.gravity = Gravity.CENTER_HORIZONTAL
            it.topMargin = opTb
            binding.txtDesc.layoutParams = it
        }
    }

    fun showRedDot(show: Boolean) {
        binding.redDot.isVisible = show
    }
}
