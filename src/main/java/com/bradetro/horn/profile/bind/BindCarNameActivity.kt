/*
 * Edits the car nickname in an input field placed inside the title bar and returns the new name to
 * the caller. On the first layout reload the field is inflated and constrained between the
 * back-title area and the manager button. The current value becomes its hint, and the keyboard
 * opens. Later reloads only rebuild its layout size. Pressing Done or the title-bar manager button
 * validates the text and submits it through the view model. Any carInfoLiveData emission then
 * finishes the screen with the text as the result. Because cleanEditText is lateinit,
 * reloadContentView must run before any submit path.
 */
package com.bradetro.horn.profile.bind

import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.activity.viewModels
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseWithTitleActivity
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.CleanableEdittextLayoutBinding
import com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.view.CleanableEditText
import com.bradetro.horn.view.global.Global

class BindCarNameActivity : BaseWithTitleActivity<ProfileHomeViewModel>(
    ResUtil.getString(R.string.profile_info_car_nick_name),
    ResUtil.getString(R.string.profile_info_car_name_modify)
) {
    private lateinit var editBinding: CleanableEdittextLayoutBinding
    private lateinit var cleanEditText: CleanableEditText
    /**
     * Ensures the field is inflated once, so repeated reloads do not add a second input to the
     * title bar.
     */
    private var isEditAdded: Boolean = false

    private val homeViewModel by viewModels<ProfileHomeViewModel>()

    override fun getViewModel(): ProfileHomeViewModel {
        return homeViewModel
    }

    override fun subFragment(): Fragment? {
        // No fragment is used; the only input lives in the title bar.
        return null
    }

    private fun initTitleBar() {
        val inflater = LayoutInflater.from(this)
        editBinding = DataBindingUtil.inflate(inflater, R.layout.cleanable_edittext_layout, null, false)
        val user = Global.selfUser(false)
        // The value from user.target() is shown only as a hint, so the field starts empty and the
        // user must type a new name.
        editBinding.hint = user.target()
        cleanEditText = editBinding.cleanEditText
        cleanEditText.inputType = InputType.TYPE_CLASS_TEXT
        cleanEditText.setSingleLine(true)
        // Width and height come from editTextWH as size[0] and size[1]; the same params are
        // rebuilt on every reload.
        editBinding.root.layoutParams = editParams()
        val parent = binding.titleBar.titleBarRoot
        parent.addView(editBinding.root)
        cleanEditText.addTextChangedListener(EditTextWatcher())
        cleanEditText.requestFocus()
        // Done plus the no-extract and no-fullscreen flags keep editing inline, even when the
        // keyboard would otherwise take over the screen.
        cleanEditText.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
        // Only IME_ACTION_DONE is consumed; any other action returns false so the default handling
        // still runs.
        cleanEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                modifyCarName()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Asks for the keyboard to stay visible while this window is shown.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        showSoftKeyBoard(cleanEditText)
    }

    private fun resizeEditText() {
        // Reassigning params on each reload applies the size editTextWH returns for the new
        // orientation.
        editBinding.root.layoutParams = editParams()
    }

    private fun editParams(): ConstraintLayout.LayoutParams {
        val size = editTextWH()
        val params = ConstraintLayout.LayoutParams(size[0], size[1])
        params.leftToRight = R.id.titleBarBackTitleParent
        params.rightToLeft = R.id.titleBarManager
        params.topToTop = R.id.titleBarBackTitleParent
        params.bottomToBottom = R.id.titleBarBackTitleParent
        return params
    }

    override fun reloadContentView(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.reloadContentView(orientation, screenWidth, screenHeight)
        if (!isEditAdded) {
            // The flag is set before initTitleBar, so a reload triggered during setup cannot
            // inflate the field twice.
            isEditAdded = true
            initTitleBar()
        }
        resizeEditText()
    }

    override fun registerLiveData() {
        super.registerLiveData()
        // This observer is removed in unregisterLiveData, so any emission after that no longer
        // finishes the screen.
        homeViewModel.carInfoLiveData.observe(this) {
            bindCarName(it)
        }

    }

    override fun unregisterLiveData() {
        super.unregisterLiveData()
        homeViewModel.carInfoLiveData.removeObservers(this)
    }

    /**
     * Any emitted car-info value ends the screen with result ACTIVITY_FOR_RESULT_SUCCESS and returns
     * the trimmed text under BIND_CAR_NAME.
     */
    private fun bindCarName(flag: Boolean) {
        val intent = Intent()
        // The text is read again when the result arrives, not taken from the submitted value, so
        // edits made after submitting are what get returned.
        intent.putExtra(BIND_CAR_NAME, cleanEditText.text.toString().trim())
        setResult(ACTIVITY_FOR_RESULT_SUCCESS, intent)
        finish()
    }

    override fun onTitleBarManagerClick(v: View) {
        modifyCarName()
    }

    private fun modifyCarName() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "", which shows the
        // toast, refocuses the field and submits nothing.
        val editText = cleanEditText.text.toString().trim()
        if (TextUtils.isEmpty(editText)) {
            MyToastUtil.showToast(R.string.profile_info_car_name_validation)
            cleanEditText.requestFocus()
            showSoftKeyBoard(cleanEditText)
            return
        }
        hideSoftKeyBoard(cleanEditText)
        // Only the name is sent; the second argument is always an empty string.
        homeViewModel.submitCarInfo(editText, "")
    }

    override fun onRefresh() {
    }
}
