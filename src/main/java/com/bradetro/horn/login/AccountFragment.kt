/*
 * Drives a phone-number and four-digit verification-code login screen that uses an on-screen
 * number pad. Every key press goes through onClick: before a code is requested it edits the phone
 * field, and once the view model's code state is INPUT_CODE it fills the code boxes and sends the
 * code for checking when all four are filled. The view model's code-state and login LiveData drive
 * the loading dialog, the 60-second resend countdown and the move to HomeActivity. Companion
 * fields carry the code state across fragment recreation so that onCreateView can restart the
 * countdown, and relayout swaps the constraints for landscape or portrait.
 */
package com.bradetro.horn.login

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradetro.horn.R
import com.bradetro.horn.base.BaseDataBindingFragment
import com.bradetro.horn.common.dialog.CommonLoadingDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.databinding.MainAccountLayoutBinding
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.login.viewmodel.AccountViewModel
import com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus
import com.bradetro.horn.profile.subscribe.ProfileSubscribeActivity
import com.bradetro.horn.view.CleanableEditText
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.input.InputTextView

import java.util.LinkedList

class AccountFragment : BaseDataBindingFragment<MainAccountLayoutBinding>(R.layout.main_account_layout) {
    private lateinit var viewModel: AccountViewModel
    /**
     * Index into linkList of the box that takes the next digit, kept in 0..linkList.size - 1, so
     * 0..3 for the four boxes.
     */
    private var verifyCodeIndex = 0

    companion object {
        /**
         * The countdown ticks once a second for 60 seconds before the obtain-code button is
         * re-enabled.
         */
        const val COUNTDOWN_INTERVAL = 1000L
        const val MILLIS_IN_Future = 60000L
        private val TAG = "AccountFragment"
        // Static so the code state survives fragment recreation
        private var countDowning = false
        /**
         * Set in onCreate when a saved state exists, and cleared by countDown or by a failed
         * login, so the restart-on-recreate cancel in countDown happens at most once.
         */
        private var isRecreate = false
        private lateinit var codeState: CodeStatus
    }

    /**
     * Lazy, so the dialog is built on first use, after the fragment has an activity.
     */
    private val loadDialog: CommonLoadingDialog by lazy {
        CommonLoadingDialog(requireActivity())
    }

    private val countDownTimer = object : CountDownTimer(MILLIS_IN_Future,
        COUNTDOWN_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left, rounded down; for example, 45300 ms remaining shows 45.
            binding.accountObtainCode.text = ResUtil.getString(R.string.account_phone_re_obtain,
                millisUntilFinished / 1000)
            // Deselected while counting so the button looks inactive; onFinish restores it through
            // resetObtainVerifiyCode.
            binding.accountObtainCode.isSelected = false
        }

        override fun onFinish() {
            resetObtainVerifiyCode()
        }

        // Reports the companion flag that onCreate derives from the code state, not whether this
        // timer object has been started.
        val isRunning: Boolean
            get() = countDowning
    }

    /**
     * Returns the screen to the request-code step. Setting the state to NONE also reaches
     * verifyCode through the observer, which dismisses the loading dialog. The boxes and digit
     * buffer are cleared so a new code starts at box 0.
     */
    private fun resetObtainVerifiyCode() {
        binding.apply {
            accountObtainCode.isClickable = true
            accountObtainCode.isSelected = true
            viewModel.verifiyCodeLiveData.value = CodeStatus.NONE
            accountObtainCode.setText(R.string.account_obtain_verification_code)
            resetInputCode()
            verifyBuilder.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            isRecreate = true
        }
        // The host activity must be an AccountActivity; the view model is shared with it, so phone
        // number and code state outlive this fragment.
        viewModel = (requireActivity() as AccountActivity).getViewModel()
        // Read before onCreateView so that a recreated fragment already in INPUT_CODE restarts the
        // countdown there.
        codeState = viewModel.verifiyCodeLiveData.value ?: CodeStatus.NONE
        countDowning = codeState == CodeStatus.INPUT_CODE
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val currentPhone = viewModel.phoneNumber.value

        LogUtil.i(TAG,
            "onCreateView called ${requireActivity()}, currentPhone:$currentPhone, codeStatus:$codeState, downing:$countDowning")
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Cleared first so a recreated view does not add a second set of boxes. The list must be
        // filled before countDown or resetInputCode runs, since both index into it.
        linkList.clear()
        linkList.add(binding.accountVerifyCode1)
        linkList.add(binding.accountVerifyCode2)
        linkList.add(binding.accountVerifyCode3)
        linkList.add(binding.accountVerifyCode4)
        binding.accountNumber0.setOnClickListener(this::onClick)
        binding.accountNumber1.setOnClickListener(this::onClick)
        binding.accountNumber2.setOnClickListener(this::onClick)
        binding.accountNumber3.setOnClickListener(this::onClick)
        binding.accountNumber4.setOnClickListener(this::onClick)
        binding.accountNumber5.setOnClickListener(this::onClick)
        binding.accountNumber6.setOnClickListener(this::onClick)
        binding.accountNumber7.setOnClickListener(this::onClick)
        binding.accountNumber8.setOnClickListener(this::onClick)
        binding.accountNumber9.setOnClickListener(this::onClick)
        binding.accountNumberDel.setOnClickListener(this::onClick)
        // Stores the typed number, and asks for a code only when the view model accepts it.
        binding.accountObtainCode.setOnClickListener {
            val phoneNumber = binding.accountPhoneEdit.text.toString()
            viewModel.phoneNumber.value = phoneNumber
            if (viewModel.judgePhoneNumber(phoneNumber)) {
                viewModel.toggleVerificationCode(phoneNumber)
            }
        }
        // Cancels any running countdown and clears the number, code boxes and buffer.
        // judgePhoneNum then re-evaluates the obtain-code button against an empty number.
        binding.accountModifyRegisterPhone.setOnClickListener {
            resetObtainVerifiyCode()
            binding.accountPhoneEdit.setText("")
            resetInputCode()
            verifyBuilder.clear()
            countDownTimer.cancel()
            viewModel.phoneNumber.value = null
            judgePhoneNum()
        }
        binding.codeStatus = viewModel.verifiyCodeLiveData
        // The field takes no keyboard focus; digits arrive only through onClick from the number
        // pad.
        binding.accountPhoneEdit.isFocusable = false
        binding.accountPhoneEdit.clearFocus()
        binding.accountPhoneEdit.editCallback(object : CleanableEditText.IEditCallback {
            override fun clear() {
                LogUtil.d(TAG, "editChange clear")
                viewModel.phoneNumber.value = null
                binding.accountObtainCode.isSelected = false
            }

            // Empty text is not stored, so clearing the field by deleting characters leaves the
            // last number in place. The Del branch of onClick sets it to null once the field is
            // already empty.
            override fun editChange(s: String) {
                LogUtil.d(TAG, "editChange called : s:$s")
                if (!TextUtils.isEmpty(s)) {
                    viewModel.phoneNumber.value = s
                }
            }
        })
        // Restores the number kept in the view model after a recreation.
        if (!TextUtils.isEmpty(currentPhone)) {
            binding.accountPhoneEdit.setText(currentPhone)
        }
        // Resumes the code step if the fragment was recreated while a code was being entered.
        if (codeState == CodeStatus.INPUT_CODE) {
            countDown()
        }
        judgePhoneNum()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orientation = screenOrientation
        val width = ScreenUtil.displayWidth(requireActivity())
        val height = ScreenUtil.displayHeight(requireActivity())
        relayout(orientation, width, height)
    }

    /**
     * Called from outside on window focus changes. It puts focus back on the current code box
     * while a code is being entered.
     */
    fun windowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (viewModel.verifiyCodeLiveData.value == CodeStatus.INPUT_CODE) {
                linkList[verifyCodeIndex].requestFocused()
            }
        }
    }

    /**
     * The four code boxes in entry order, filled in onCreateView; the entry logic depends on this
     * order and on a size of four.
     */
    private val linkList = LinkedList<InputTextView>()
    /**
     * Clears all boxes, moves entry back to box 0 and focuses it. Callers also clear verifyBuilder
     * so the buffer length matches the filled boxes.
     */
    private fun resetInputCode() {
        binding.accountVerifyCode1.text = ""
        binding.accountVerifyCode2.text = ""
        binding.accountVerifyCode3.text = ""
        binding.accountVerifyCode4.text = ""
        binding.accountVerifyCode1.abandonRequestFocused()
        binding.accountVerifyCode2.abandonRequestFocused()
        binding.accountVerifyCode3.abandonRequestFocused()
        binding.accountVerifyCode4.abandonRequestFocused()
        verifyCodeIndex = 0
        linkList[verifyCodeIndex].requestFocused()
    }

    override fun registerLiveData() {
        // Bound to viewLifecycleOwner so the observers stop when the view is destroyed and are
        // added again for a new view.
        viewModel.verifiyCodeLiveData.observe(viewLifecycleOwner) {
            verifyCode(it)
        }
        viewModel.accountLiveData.observe(viewLifecycleOwner) {
            checkLoginStatus(it)
        }
    }

    override fun unregisterLiveData() {
        viewModel.verifiyCodeLiveData.removeObservers(viewLifecycleOwner)
        viewModel.accountLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Does nothing unless the fragment is attached. The branch follows screenOrientation rather
     * than the orientation argument.
     */
    override fun relayout(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.relayout(orientation, screenWidth, screenHeight)
        if (this.isAdded) {
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                loadLandUI()
            } else {
                loadPortUI()
            }
        }
    }

    /**
     * Landscape: the number pad sits at the left edge, centered vertically, with the tip text
     * above it. The input area is to its right and matches the pad's height (0 height with top and
     * bottom constraints). The obtain-code button sits at the bottom left. New LayoutParams
     * objects replace every constraint from the other orientation.
     */
    private fun loadLandUI() {
        val platMarginLeft: Int = ResUtil.getDimensionPixelSize(requireActivity(),
            R.dimen.account_plat_number_margin_left)
        val obtainMargin: Int = ResUtil.getDimensionPixelSize(requireActivity(),
            R.dimen.account_plat_code_input_margin)
        var layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginStart = platMarginLeft
        binding.accountPlatRoot.layoutParams = layoutParams
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToTop = R.id.account_plat_root
        layoutParams.leftToLeft = R.id.account_plat_root
        binding.accountTip.layoutParams = layoutParams
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            0)
        layoutParams.leftToRight = R.id.account_plat_root
        layoutParams.topToTop = R.id.account_plat_root
        layoutParams.bottomToBottom = R.id.account_plat_root
        layoutParams.marginStart = platMarginLeft
        binding.accountInputRoot.layoutParams = layoutParams
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.accountObtainCode.layoutParams = layoutParams
        binding.accountObtainCode.setPadding(
            0,
            obtainMargin,
            obtainMargin,
            obtainMargin
        )
    }

    /**
     * Portrait: the tip sits at the top and the input area below it, centered horizontally. The
     * obtain-code button is placed to the right of the phone field and centered on it vertically,
     * and the number pad goes below the input area, each row spaced by startLineHeight.
     */
    private fun loadPortUI() {
        val startLineHeight: Int = ResUtil.getDimensionPixelSize(requireActivity(),
            R.dimen.account_plat_number_row_top)
        val obtainMargin: Int = ResUtil.getDimensionPixelSize(requireActivity(),
            R.dimen.account_plat_code_input_margin)
        var layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topToBottom = R.id.account_tip
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin = startLineHeight
        binding.accountInputRoot.layoutParams = layoutParams
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftToRight = R.id.account_phone_edit
        layoutParams.topToTop = R.id.account_phone_edit
        layoutParams.bottomToBottom = R.id.account_phone_edit
        binding.accountObtainCode.layoutParams = layoutParams
        binding.accountObtainCode.setPadding(
            obtainMargin, obtainMargin, obtainMargin, obtainMargin
        )
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.leftToLeft = R.id.account_input_root
        layoutParams.topMargin = startLineHeight
        binding.accountTip.layoutParams = layoutParams
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topToBottom = R.id.account_input_root
        layoutParams.leftToLeft = R.id.account_input_root
        layoutParams.topMargin = startLineHeight
        binding.accountPlatRoot.layoutParams = layoutParams
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.d(TAG, "onDestroyView called")
        // Stops ticks once the view is gone. A recreated view restarts the countdown from
        // onCreateView if the state is still INPUT_CODE.
        countDownTimer.cancel()
    }

    /**
     * Maps each code state to the dialog and UI. COUNT_DOWN calls countDown, which sets the state
     * to INPUT_CODE, so this method runs again and reaches the else branch. OVER_TIME clears the
     * number so the user must enter it again.
     */
    private fun verifyCode(status: CodeStatus) {
        LogUtil.i(TAG, "verifyCode called $status")
        when (status) {
            CodeStatus.LOADING -> {
                loadDialog.show()
            }
            CodeStatus.COUNT_DOWN -> {
                countDown()
                loadDialog.dismiss()
            }
            CodeStatus.OVER_TIME -> {
                binding.accountPhoneEdit.setText("")
                viewModel.phoneNumber.value = null
                loadDialog.dismiss()
            }
            else -> {
                loadDialog.dismiss()
            }
        }
    }

    /**
     * A successful login sets a flag in the global key-value store and leaves for home. A failed
     * one clears the boxes and buffer so the code can be typed again from box 0.
     */
    private fun checkLoginStatus(loginStatus: Boolean) {
        if (loginStatus) {
            AppKV.global().put("vehicle_info_changed", true)
            enterHome()
        } else {
            isRecreate = false
            resetInputCode()
            verifyBuilder.clear()
        }
    }

    private fun enterHome() {
        val userInfo = Global.selfUser().userInfo
        userInfo?.let {
            it.vipType
        }
        // Finishing the activity keeps the login screen off the back stack.
        HomeActivity.start(requireActivity(), null)
        requireActivity().finish()
    }

    /**
     * Opens the subscription screen with a remaining-days extra of 0.
     */
    private fun enterSubscribe() {
        val intent = Intent(requireActivity(), ProfileSubscribeActivity::class.java)
        intent.putExtra("remain_days", 0)
        startActivity(intent)
    }

    /**
     * Enters the code step: it sets INPUT_CODE, locks the obtain-code button, shows the phone
     * number in the reminder text and focuses the current box. On the first countdown after a
     * recreation where the code step was already active, the timer is cancelled before being
     * started again.
     */
    private fun countDown() {
        viewModel.verifiyCodeLiveData.value = CodeStatus.INPUT_CODE
        binding.accountObtainCode.isClickable = false
        binding.accountRemindUserTip.text =
            ResUtil.getString(R.string.account_obtain_verify_remind, viewModel.phoneNumber.value)
        linkList[verifyCodeIndex].requestFocused()
        val running = countDownTimer.isRunning
        LogUtil.d(TAG, "countDown called running:$running")
        if (running && isRecreate) {
            isRecreate = false
            countDownTimer.cancel()
        }
        countDownTimer.start()
    }

    /**
     * Digits entered so far. Its length follows the filled boxes, and reaching linkList.size
     * triggers the check.
     */
    private val verifyBuilder = StringBuilder()
    fun onClick(v: View) {
        // Digit keys are TextViews whose text is the key. Any other key view must carry a String
        // tag such as "Del", or the cast throws.
        val key: String = if (v is TextView) {
            v.text.toString()
        } else {
            v.tag as String
        }
        if (viewModel.verifiyCodeLiveData.value == CodeStatus.INPUT_CODE) {
            if ("Del".equals(key, ignoreCase = true)) {
                if (verifyCodeIndex == 0) {
                    return
                }
                // The index points at the next empty box. Del clears it and the box before, moves
                // back one, and trims the buffer to the filled boxes. Example: after "123", index 3
                // becomes 2 and the buffer becomes "12".
                linkList[verifyCodeIndex].text = ""
                linkList[verifyCodeIndex].abandonRequestFocused()
                linkList[verifyCodeIndex - 1].requestFocused()
                linkList[verifyCodeIndex - 1].text = ""
                verifyCodeIndex -= 1
                verifyBuilder.setLength(verifyCodeIndex)
            } else {
                // Writes the digit and moves focus one box on, except at the last box, where the
                // index stays put. Example: typing 1,2,3,4 moves the index 0→1→2→3, and the fourth
                // digit lands at index 3 with the buffer "1234".
                linkList[verifyCodeIndex].text = key
                verifyBuilder.append(key)
                if (verifyCodeIndex < linkList.size - 1) {
                    linkList[verifyCodeIndex + 1].requestFocused()
                    linkList[verifyCodeIndex++].abandonRequestFocused()
                }
                // Submits once the buffer holds four digits. Without a stored phone number the
                // code is kept but not sent.
                if (verifyBuilder.length == linkList.size) {
                    val phoneNum = viewModel.phoneNumber.value ?: return
                    val verifyCode = verifyBuilder.toString()
                    viewModel.toggleCheckVerifyCode(phoneNum, verifyCode)
                }
            }
        } else {
            // Outside the code step, the pad edits the phone field instead. Del drops the last
            // character, and on an already empty field it clears the stored number.
            if ("Del".equals(key, ignoreCase = true)) {
                val currentPhone = binding.accountPhoneEdit.text.toString()
                if (currentPhone.isEmpty()) {
                    viewModel.phoneNumber.value = null
                    return
                }
                binding.accountPhoneEdit.setText(currentPhone.substring(0, currentPhone.length - 1))
            } else {
                binding.accountPhoneEdit.append(key)
            }
            // Refreshes the obtain-code button after every phone edit.
            judgePhoneNum()
        }
    }

    /**
     * Shows the obtain-code button as activated and selected only when the view model accepts the
     * current number; a null number is checked as "".
     */
    private fun judgePhoneNum() {
        val phoneNum = viewModel.phoneNumber.value ?: ""
        val judgePhoneNumber = viewModel.judgePhoneNumber(phoneNum, false)
        binding.accountObtainCode.isActivated = judgePhoneNumber
        binding.accountObtainCode.isSelected = judgePhoneNumber
    }
}
