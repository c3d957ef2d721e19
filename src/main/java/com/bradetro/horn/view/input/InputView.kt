/*
 * Implements an on-screen vehicle plate entry. Eight InputTextView slots (province, city and six
 * more) are filled by taps on two RecyclerView keyboards: one holds province characters, the other
 * holds rows of digits and letters. The shared index currentText marks the focused slot. The
 * adapters' click callback writes the chosen key into that slot, moves focus forward (or back for
 * Del), and swaps the keyboards with a 200 ms fade and slide when focus leaves or returns to slot
 * 0. The keyboards only get adapters in onAttachedToWindow, and setTitleManager supplies the title
 * view whose activated state follows the assembled plate length.
 */
package com.bradetro.horn.view.input

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.ProfileInputViewLayoutBinding
import com.bradetro.horn.view.input.adapter.InputViewAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

class InputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ProfileInputViewLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.profile_input_view_layout, this, true)

    /**
     * Lazy, so the adapter is built only after listener, declared further down, has been
     * initialised; property initialisers run in declaration order, and an eager one would hand the
     * adapter a null callback.
     */
    private val provinceAdapter by lazy {
        InputViewAdapter.ProvinceAdapter(context, listener)
    }
    private val characterAdapter by lazy {
        InputViewAdapter.CharacterAdapter(context, listener)
    }

    private val province = arrayListOf(
        "京", "津", "沪", "渝", "吉", "辽", "黑", "晋", "冀", "青", "鲁", "豫", "苏", "皖", "浙", "闽", "赣", "湘",
        "鄂", "粤", "琼", "甘", "陕", "黔", "滇", "川", "蒙", "新", "藏", "宁", "桂", "港", "澳", "台"
    )

    /**
     * Row lists for the character keyboard, refilled by character() on every attach.
     */
    private val characterList = arrayListOf<List<String>>()

    private val numberCharacter = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "Del")
    private val character1 = arrayListOf("Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P")
    private val character2 = arrayListOf("A", "S", "D", "F", "G", "H", "J", "K", "L")
    private val character3 = arrayListOf("Z", "X", "C", "V", "B", "N", "M")

    /**
     * Index into linkList of the focused slot, kept between 0 and linkList.size - 1 because every
     * increment below is guarded.
     */
    private val currentText = AtomicInteger(0)

    /**
     * Order is the slot order: position 0 is the province slot, position CAR_PLAT_LENGTH (7) is
     * the last slot.
     */
    private val linkList = LinkedList<InputTextView>()

    private var animatorSet: AnimatorSet? = null

    /**
     * Click callback shared by both adapters: i is the tapped item, which is a province for the
     * province keyboard and a key row for the character keyboard; j is the key within that row.
     */
    private val listener: (Int, Int) -> Unit = lambda@{ i: Int, j: Int ->
        LogUtil.d(TAG, "listener() called $i $j,count:${characterAdapter.itemCount}")

        try {
            var currentIndex = currentText.get()

            if (currentIndex <= linkList.size - 1) {
                val inputTextView = linkList[currentIndex]
                when (currentIndex) {
                    0 -> {
                        inputTextView.text = provinceAdapter.getItem(i)
                    }
                    else -> {
                        // A row index outside the adapter ends the click without writing text or
                        // moving focus.
                        if ((i >= 0) && (i < characterAdapter.itemCount)) {
                            val text = characterAdapter.getItem(i)?.get(j)
                            if ("Del" == text) {
                                // A filled last slot is cleared in place. Otherwise focus steps
                                // back one slot and that slot is cleared, e.g. after the last slot
                                // is emptied, the next Del clears C5 and focuses it.
                                if (currentIndex == CAR_PLAT_LENGTH && !TextUtils.isEmpty(inputTextView.text)) {
                                    inputTextView.requestFocused()
                                    inputTextView.text = ""
                                    return@lambda
                                } else {
                                    inputTextView.abandonRequestFocused()
                                    currentIndex -= 1
                                    // Stepping back onto the province slot brings the province
                                    // keyboard back up.
                                    if (currentIndex == 0) {
                                        notifyViewChange(binding.inputViewProvince, binding.inputViewCharacter)
                                    }
                                    currentText.set(currentIndex)
                                    val inputTextViewDel = linkList[currentIndex]
                                    inputTextViewDel.text = ""
                                    inputTextViewDel.requestFocused()
                                    return@lambda
                                }
                            } else {
                                // While the tip is visible the last slot is hidden, so the key is
                                // discarded; once the slot is shown, a slot that already holds
                                // text is not overwritten.
                                if (currentIndex == CAR_PLAT_LENGTH) {
                                    if (binding.inputTextViewTip.visibility == View.VISIBLE) {
                                        inputTextView.text = ""
                                        return@lambda
                                    } else {
                                        if (TextUtils.isEmpty(inputTextView.text)) {
                                            inputTextView.text = text
                                        }
                                    }
                                } else {
                                    inputTextView.text = text
                                }
                            }
                        } else {
                            return@lambda
                        }
                    }
                }
                // The written slot loses focus before focus moves on to the next one.
                inputTextView.abandonRequestFocused()
            }

            // At the last slot, index 8 is out of range, so focus and currentText stay on slot 7.
            currentIndex += 1
            if (currentIndex <= linkList.size - 1) {
                linkList[currentIndex].requestFocused()
                currentText.incrementAndGet()
            }

            // A nonzero offset means the character keyboard is still pushed down, which holds only
            // right after the province slot was filled.
            if (binding.inputViewCharacter.translationY != 0f) {
                notifyViewChange(binding.inputViewCharacter, binding.inputViewProvince)
            }

            val carPlat = carPlat()
            // The "·" separator from carPlat() counts toward this length.
            titleBarManager?.isActivated = carPlat.length >= CAR_PLAT_LENGTH
        } catch (e: Exception) {
            LogUtil.e(TAG, "listener click occur exception $i $j")
        }
    }

    init {
        linkList.add(binding.inputTextViewProvince)
        linkList.add(binding.inputTextViewCity)
        linkList.add(binding.inputTextViewC1)
        linkList.add(binding.inputTextViewC2)
        linkList.add(binding.inputTextViewC3)
        linkList.add(binding.inputTextViewC4)
        linkList.add(binding.inputTextViewC5)
        linkList.add(binding.inputTextViewC6)

        // Tapping the tip reveals and focuses the last slot only once the assembled plate already
        // reaches CAR_PLAT_LENGTH.
        binding.inputTextViewTip.setOnClickListener {
            if (carPlat().length >= CAR_PLAT_LENGTH) {
                binding.inputTextViewC6.visibility = View.VISIBLE
                binding.inputTextViewTip.visibility = View.GONE
                binding.inputTextViewC6.requestFocused()
            }
        }
    }


    /**
     * Offset that keeps the character keyboard below view while the province slot is active.
     */
    private val numberKeyboardHeight = ResUtil.getDimensionPixelSize(context, R.dimen.input_char_view_height)

    private var carPlat: String? = null

    private var titleBarManager: TextView? = null

    fun setTitleManager(titleManager: TextView, carPlat: String?) {
        this.titleBarManager = titleManager
        this.carPlat = carPlat

        // Drops the character at index 2, the separator, e.g. "京A·12345" becomes "京A12345".
        if (!TextUtils.isEmpty(carPlat)) {
            // 去掉第3位的分隔符
            val firstHalf = carPlat?.substring(0, 2)
            val secondHalf = carPlat?.substring(3)

            val carPlat = "$firstHalf$secondHalf"

            // Each remaining character becomes the hint of the slot at the same position; reaching
            // the last slot reveals it in place of the tip.
            carPlat.forEachIndexed { index, c ->
                if (index == linkList.size - 1) {
                    binding.inputTextViewC6.visibility = View.VISIBLE
                    binding.inputTextViewTip.visibility = View.GONE
                }
                linkList[index].hint = c.toString()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Focus starts on the province slot, and both keyboards are set up on every attach.
        binding.inputTextViewProvince.requestFocused()

        initProvinceView()
        initCharacterView()
    }

    private fun initProvinceView() {
        binding.inputViewProvince.adapter = provinceAdapter
        binding.inputViewProvince.layoutManager = FlexboxLayoutManager(context)

        provinceAdapter.setItems(province())
    }

    private fun initCharacterView() {
        binding.inputViewCharacter.adapter = characterAdapter
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.CENTER
        }
        binding.inputViewCharacter.layoutManager = layoutManager

        characterAdapter.setItems(character())

        // On the province slot the character keyboard is pushed down by its height so only
        // provinces show; the listener relies on this nonzero offset.
        if (currentText.get() == 0) {
            binding.inputViewCharacter.translationY = numberKeyboardHeight.toFloat()
        }
    }

    private fun province() = province

    /**
     * Cleared first so repeated attaches do not append the four rows again.
     */
    private fun character() = characterList.apply {
        this.clear()
        this.add(numberCharacter)
        this.add(character1)
        this.add(character2)
        this.add(character3)
    }

    /**
     * Restores focus to the slot currentText marks, e.g. when the window regains focus.
     */
    fun refresh() {
        val currentText = currentText.get()
        LogUtil.d(TAG, "refresh() called $currentText")

        linkList[currentText].requestFocused()
    }

    private fun notifyViewChange(showView: RecyclerView, hideView: RecyclerView) {
        // Cancelling first keeps a running swap from fighting the new one over alpha and
        // translationY.
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            duration = 200L
            interpolator = LinearInterpolator()
            playTogether(show(showView), hide(hideView))
            start()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            refresh()
        }
    }

    /**
     * Fades in while sliding up from its own height to 0; the start offset is read when the
     * animator is built.
     */
    private fun show(view: RecyclerView): AnimatorSet {
        val show = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val translation = ObjectAnimator.ofFloat(view, "translationY", view.height.toFloat(), 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(show, translation)
        return animatorSet
    }

    /**
     * Mirror of show(): fades out while sliding down by its own height.
     */
    private fun hide(view: RecyclerView): AnimatorSet {
        val show = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val translation = ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat())

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(show, translation)
        return animatorSet
    }

    /**
     * Joins all slot texts with "·" after the city slot. Empty slots add nothing, e.g. "京A·12345"
     * with C6 empty, or "·" when every slot is empty; trim removes only surrounding whitespace.
     */
    fun carPlat(): String {
        return ("${binding.inputTextViewProvince.text}" +
                "${binding.inputTextViewCity.text}·" +
                "${binding.inputTextViewC1.text}${binding.inputTextViewC2.text}" +
                "${binding.inputTextViewC3.text}" +
                "${binding.inputTextViewC4.text}" +
                "${binding.inputTextViewC5.text}" +
                "${binding.inputTextViewC6.text}").trim()
    }

    companion object {
        private const val TAG = "InputView"

        /**
         * Serves as both the index of the last slot and the minimum plate length that activates
         * the title view.
         */
        const val CAR_PLAT_LENGTH = 7

        //车牌小数点之后的长度
        const val LENGTH_AFTER_POINT = 5
    }
}
