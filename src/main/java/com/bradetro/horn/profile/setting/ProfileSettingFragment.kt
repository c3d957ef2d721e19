/*
 * Drives a settings screen for steering-wheel hard-key interception, a floating window and a
 * fallback option shown when the floating window is unsupported. onCreate takes the view model
 * from the hosting ProfileSettingActivity and onCreateView seeds the binding from it. Three
 * LiveData observers then send hard-key state to renderHardKey, float state to renderFloat and the
 * fallback option to renderNotSupportFloatDec, which request accessibility, overlay permission or
 * audio focus and report back through the view model's allow calls. Since granting a permission
 * leaves the app, onResume re-checks it in doubleCheckFloatPermission, with the companion flag
 * OPEN_HARD_KEY_INTERCEPT marking a pending one-pixel overlay request.
 */
package com.bradetro.horn.profile.setting

import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradetro.horn.R
import com.bradetro.horn.access.AccessService
import com.bradetro.horn.access.AccessUtil
import com.bradetro.horn.base.BaseDataBindingFragment
import com.bradetro.horn.common.dialog.FloatViewDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.runtime.skins.Skin
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.ProfileSettingLayoutBinding
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.im.audio.audiofocus.AudioFocusManager
import com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel
import com.bradetro.horn.service.session.HornSessionService
import com.bradetro.horn.skin.SkinManager
import com.bradetro.horn.skin.utils.SkinCompatResourcesHelper
import com.bradetro.horn.utils.SettingsCompat
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global

class ProfileSettingFragment : BaseDataBindingFragment<ProfileSettingLayoutBinding>(R.layout.profile_setting_layout), SkinManager.OnSkinChangedListener {

    /**
     * Shared with ProfileSettingActivity, so the fragment and the activity read and write the same
     * state; it is set in onCreate and must exist before onCreateView binds it.
     */
    private lateinit var settingViewModel: ProfileSettingViewModel
    /**
     * Last hard-key state other than PREVIOUS_OPEN. It is seeded in onCreateView, updated by the
     * hardKeyIntercept observer and reset to PREVIOUS_CONDITION by notAllowHardKeyOpen.
     */
    private lateinit var lastPreviousType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        settingViewModel = (requireActivity() as ProfileSettingActivity).viewModel

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        binding.viewModel = settingViewModel
        binding.previousStatusType = settingViewModel.steerWheelToggle()
        binding.floatWindowType = settingViewModel.floatToggle()
        binding.previousStatusType = settingViewModel.steerWheelToggle()
        binding.floatWindowType = settingViewModel.floatToggle();
        settingViewModel.notSupportFloatOption().apply { binding.profileNotSupportFloatWindow = this }
        // The !! throws NullPointerException if steerWheelToggle returns null at this point.
        lastPreviousType = settingViewModel.steerWheelToggle()!!

        // 检测无障碍是否开启
        if (!AccessUtil.isAccessibilitySettingsOn(
                requireActivity(),
                AccessService::class.java
            ) && ViewUtils.isSupportAccessService()
        ) {
            // When the accessibility service is supported but switched off, the view model is told
            // to record PREVIOUS_CONDITION, so the screen does not start with interception shown
            // as on.
            settingViewModel.hardKeyIntercept("PREVIOUS_CONDITION")
        }

        binding.profileFloatViewLab.setOnClickListener { showLabDialog() }
        initOptions()

        // Paired with removeListener in onDestroyView so the skin manager stops calling into a
        // destroyed view.
        SkinManager.get().addListener(this)
        updateBackground()

        return rootView
    }


    override fun onResume() {
        super.onResume()

        LogUtil.d(TAG, "onResume called")
        // Runs on every resume, including the return from system settings after a permission
        // request started by renderHardKey or renderFloat.
        doubleCheckFloatPermission()
    }

    override fun onSkinChanged(oldSkin: Skin?, newSkin: Skin?) {
        updateBackground()
    }

    /**
     * Resolves the skin-specific drawable and colour ids first, then applies them to the float
     * preview; the tip is always drawn in the IDLE state because the preview is static.
     */
    private fun updateBackground() {
        val floatViewRes = SkinCompatResourcesHelper.getTargetResId(
            context,
            R.drawable.steer_wheel_float_view_bg
        )
        val textColor = SkinCompatResourcesHelper.getTargetResId(
            context,
            R.color.font_color_title
        )

        binding.floatViewHorn.floatViewName.setTextColor(ResUtil.getColor(textColor))
        binding.floatViewHorn.floatViewTipView.renderFloatTip(Global.GlobalIM.IMStatus.IDLE)
        binding.floatViewHorn.floatViewContainer.setBackgroundResource(floatViewRes)
    }

    /**
     * Chooses one of three layouts. If the accessibility service is supported, the accessibility
     * variant of the previous-setting panel is shown. Otherwise hard-key support decides between
     * the plain hard-key panel and the unsupported panel, and float-window support decides whether
     * the float options appear at all.
     */
    private fun initOptions() {
        // hardkey
        settingViewModel.steerWheelToggle()?.run { renderHardKey(this) }

        // floatwindow
        val user = Global.selfUser()
        binding.floatViewHorn.setReceiverName(user.target())
        binding.floatViewHorn.floatViewAvatar.removeAllViews();
        binding.floatViewHorn.floatViewAvatar.setHeaders(ViewUtils.avatars(user))
        if (ViewUtils.isSupportAccessService()) {
            // 展示前置设置
            binding.profilePreviousSettingRoot.visibility = View.VISIBLE
            // The unsupported panel is hidden whenever the accessibility path applies.
            binding.settingNotSupportFloatWindow.root.visibility = View.GONE
            // 切换图片
            binding.profilePreviousDesc.setImageResource(R.drawable.profile_provious_setting_accessbility)
            // 切换文案
            binding.profilePreviousOpen.text = ResUtil.getString(R.string.profile_info_previous_setting_open_access_service)

            binding.floatViewHorn.root.visibility = View.VISIBLE
            binding.floatHornClose.setText(R.string.profile_info_float_close)
            binding.floatHornOpen.setText(R.string.profile_info_float_open)

            binding.floatViewHorn.floatViewKeyBoardToggle.visibility = View.GONE
            binding.floatViewHorn.floatViewKeyBoardContent.visibility = View.GONE
        } else {
            // 普通硬键盘检测

            if (settingViewModel.isSupportHardKey()) {
                // 普通硬键盘设置
                binding.profilePreviousSettingRoot.visibility = View.GONE
                binding.settingNotSupportFloatWindow.root.visibility = View.GONE
            } else {
                // INVISIBLE rather than GONE keeps the panel in the layout, so constraints that
                // refer to it still resolve.
                binding.profilePreviousSettingRoot.visibility = View.INVISIBLE
                binding.settingNotSupportFloatWindow.root.visibility = View.VISIBLE
            }
            if (settingViewModel.isSupportFloatWindow()) {
                binding.profileFloatViewOptionRoot.visibility = View.VISIBLE

                // In one-pixel mode the float preview is hidden and the open/close labels switch
                // to their always-open and always-close wording.
                if (ViewUtils.isNeedShowOnePixelView()) {
                    binding.profilePreviousOpen.text = ResUtil.getString(R.string.profile_info_previous_setting_open)

                    // 隐藏前置设置
                    binding.floatViewHorn.root.visibility = View.INVISIBLE

                    // 切换图片
                    binding.profileFloatViewFrame.setImageResource(R.drawable.float_horn_view_user_tip)
                    // 切换文案
                    binding.floatHornClose.setText(R.string.profile_info_float_always_close)
                    binding.floatHornOpen.setText(R.string.profile_info_float_always_open)
                } else {
                    // 展示前置设置
                    binding.floatViewHorn.root.visibility = View.VISIBLE

                    // Without one-pixel mode the preview stays visible and the lab entry depends
                    // on showLabEntrance.
                    binding.floatHornClose.setText(R.string.profile_info_float_close)
                    binding.floatHornOpen.setText(R.string.profile_info_float_open)

                    // lab
                    binding.profileFloatViewLab.visibility = if (settingViewModel.showLabEntrance()) View.VISIBLE else View.GONE

                    binding.floatViewHorn.floatViewKeyBoardToggle.visibility = View.GONE
                    binding.floatViewHorn.floatViewKeyBoardContent.visibility = View.GONE
                }

                // 切换样式
                if (!settingViewModel.isSupportHardKey() && screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    // In portrait with no hard-key support, the float options are anchored below
                    // the unsupported panel, which is visible in that case.
                    val layoutParams =
                        binding.profileFloatViewOptionRoot.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topToBottom = R.id.setting_not_support_float_window
                    binding.profileFloatViewOptionRoot.layoutParams = layoutParams
                }

            } else {
                binding.profileFloatViewOptionRoot.visibility = View.GONE
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so each stops when the view is destroyed; null
     * values are ignored.
     */
    override fun registerLiveData() {
        settingViewModel.hardKeyIntercept.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                binding.previousStatusType = it;
                renderHardKey(it)
                // PREVIOUS_OPEN is not stored, so lastPreviousType keeps the last state that was
                // not a pending open.
                if (it != "PREVIOUS_OPEN") {
                    lastPreviousType = it
                }
            }
        }

        settingViewModel.floatWindowType.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                binding.floatWindowType = it;
                renderFloat(it)
            }
        }

        settingViewModel.notSupportFloatWindow.observe(
            viewLifecycleOwner
        ) {
            // TextUtils.isEmpty is true for both null and "", so the it!! below is reached only
            // with a non-empty value.
            if (!TextUtils.isEmpty(it)) {
                binding.profileNotSupportFloatWindow = it;
                renderNotSupportFloatDec(it!!)
            }
        }
    }

    /**
     * viewLifecycleOwner throws IllegalStateException when no view exists, so this must run while
     * the view is alive.
     */
    override fun unregisterLiveData() {
        settingViewModel.hardKeyIntercept.removeObservers(viewLifecycleOwner)
        settingViewModel.floatWindowType.removeObservers(viewLifecycleOwner)
        settingViewModel.notSupportFloatWindow.removeObservers(viewLifecycleOwner)
    }

    /**
     * 处理方向盘按键拦截状态
     */
    private fun renderHardKey(keyIntercept: String) {
        // Only PREVIOUS_OPEN starts work; any other value just clears OPEN_HARD_KEY_INTERCEPT.
        // With accessibility on, the service is started. With it off but supported, a dialog
        // either opens system settings or resets via notAllowHardKeyOpen. Without accessibility
        // support, the one-pixel overlay path is taken.
        LogUtil.d(TAG, "renderHardKey called $keyIntercept")
        if ("PREVIOUS_OPEN" == keyIntercept) {
            val access = AccessUtil.isAccessibilitySettingsOn(
                requireActivity(),
                AccessService::class.java
            )
            // Guards the dialog and service calls against running after the fragment has been
            // detached.
            if (isAdded) {
                if (access) {
                    // 开启无障碍服务
                    AccessUtil.startAccessibilityByRuntime(
                        requireActivity(),
                        AccessService::class.java
                    )
                    val intent = Intent(requireActivity(), AccessService::class.java)
                    intent.action = Settings.ACTION_ACCESSIBILITY_SETTINGS
                    intent.action = "com.android.vending"
                    requireActivity().startService(intent)
                } else {
                    if (ViewUtils.isSupportAccessService()) {
                        ViewUtils.warningShowUser(
                            requireActivity(), ResUtil.getString(
                                R.string.float_view_permission_content2
                            )
                        ) { clickIng ->
                            if (clickIng) {
                                requireActivity().startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                            } else {
                                notAllowHardKeyOpen()
                            }
                        }
                    } else {
                        // 非无障碍服务，开启1像素悬浮窗
                        OPEN_HARD_KEY_INTERCEPT = true
                        // The flag is set before the overlay request so that
                        // doubleCheckFloatPermission can finish the flow on resume. If overlay
                        // permission is already granted, the open is reported at once.
                        if (!SettingsCompat.canDrawOverlays(context)) {
                            Global.showOnePixelView(true)
                        } else {
                            settingViewModel.allowHardInterceptPermission("PREVIOUS_OPEN")
                        }
                    }
                }
            }
        } else {
            OPEN_HARD_KEY_INTERCEPT = false
        }
    }

    private fun renderFloat(float: String) {
        // Any value other than ALWAYS_CLOSE counts as open. For example, an open value with
        // overlay permission granted is passed straight to allowShowFloatPermission, while without
        // permission Global.floatWindow(true) is called instead.
        val close = "ALWAYS_CLOSE" == float
        if (!close) {
            // 开启Float权限悬浮窗
            if (!SettingsCompat.canDrawOverlays(context)) {
                // 开启悬浮窗
                Global.floatWindow(true)
            } else {
                settingViewModel.allowShowFloatPermission(float)
            }
        } else {
            // 关闭float权限悬浮窗
            settingViewModel.allowShowFloatPermission("ALWAYS_CLOSE")
        }
    }

    private fun renderNotSupportFloatDec(option: String) {
        // The global type is set to the selected option before it is read. Audio work runs only
        // when option equals OPTION_FORCE.
        Global.notSupportFloatType.setValue(option)
        val close = "OPTION_FORCE" != option
        if (!close) {
            val focusResult = AudioFocusManager.getSInstance()
                .requestAudioFocus(Global.requestFocusType())
            // Passes true only when the focus request was granted.
            IMManager.getSInstance().audioPlayerManager().playEmptyAudio(focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            HornSessionService.setActive(true)
        } else {
            // With a non-forced option, a recording in progress is cancelled.
            if (Global.globalIMStatus.value === Global.GlobalIM.IMStatus.RECORDING) {
                Global.onCancelSendMsg()
            }
        }
    }

    /**
     * Re-syncs state after the user returns. The hard-key part checks accessibility when it is
     * supported, or else completes a pending one-pixel request. The float part then either
     * re-reports the stored float toggle or forces ALWAYS_CLOSE when overlay permission is
     * missing.
     */
    private fun doubleCheckFloatPermission() {
        val allow = SettingsCompat.canDrawOverlays(context)
        LogUtil.d(
            TAG, "doubleCheckFloatPermission called " + OPEN_HARD_KEY_INTERCEPT + " allow:"
                    + allow + ", lastPreviousType:" + lastPreviousType
        )

        // 前置硬键盘无障碍悬浮窗
        if (ViewUtils.isSupportAccessService()) {
            if (!AccessUtil.isAccessibilitySettingsOn(
                    requireActivity(),
                    AccessService::class.java
                )
            ) {
                notAllowHardKeyOpen()
            }
        } else {
            // 非无障碍服务，开启1像素悬浮窗
            if (OPEN_HARD_KEY_INTERCEPT) {
                LogUtil.i(TAG, "doubleCheckFloatPermission called allow : $allow")
                // Cleared before reporting so that a later resume does not repeat the same check.
                OPEN_HARD_KEY_INTERCEPT = false
                settingViewModel.steerWheelToggle()
                if (!allow) {
                    notAllowHardKeyOpen()
                } else {
                    settingViewModel.allowHardInterceptPermission("PREVIOUS_OPEN")
                }
            }
        }

        // 前置float权限悬浮窗
        if (allow) {
            val float = settingViewModel.floatToggle()
            if (float != null) {
                settingViewModel.allowShowFloatPermission(float)
            }
        } else {
            // setValue notifies the active floatWindowType observer synchronously, which calls
            // renderFloat("ALWAYS_CLOSE") and also reports the close.
            settingViewModel.floatWindowType.setValue("ALWAYS_CLOSE")
            settingViewModel.allowShowFloatPermission("ALWAYS_CLOSE")
        }
    }

    private fun showLabDialog() {
        // FloatViewDialog is started as an activity, and the extra selects its lab-settings
        // content.
        val labIntent = Intent(context, FloatViewDialog::class.java)
        labIntent.putExtra(FloatViewDialog.CUSTOM_VIEW_TYPE, FloatViewDialog.TYPE_SETTING_LAB)
        requireActivity().startActivity(labIntent)
    }

    /**
     * 不允许硬键盘开启Float
     */
    private fun notAllowHardKeyOpen() {
        // Setting hardKeyIntercept triggers the observer, which calls renderHardKey with
        // PREVIOUS_CONDITION and so clears OPEN_HARD_KEY_INTERCEPT; the view model is then told
        // the result.
        lastPreviousType = "PREVIOUS_CONDITION"
        settingViewModel.hardKeyIntercept.value = lastPreviousType
        settingViewModel.allowHardInterceptPermission(lastPreviousType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag lives in the companion and would outlive this view, so it is cleared here to
        // keep a later instance from acting on a stale request.
        OPEN_HARD_KEY_INTERCEPT = false
        SkinManager.get().removeListener(this)
    }

    companion object {
        private const val TAG = "ProfileSettingFragment"
        /**
         * Shared by every instance of the fragment, and public so other code can read or change
         * it.
         */
        var OPEN_HARD_KEY_INTERCEPT = false
    }
}
