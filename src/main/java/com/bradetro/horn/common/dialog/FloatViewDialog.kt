/*
 * Shows a dialog-styled activity whose body and buttons are picked by an integer type from the
 * launch intent, along with an optional countdown length and an account-screen flag. onCreate
 * reads the extras, inflates a per-type body into the custom view container and relabels or hides
 * the buttons, then show wires the click handlers. For the float-window cases a countdown runs,
 * and on expiry or a tap on the countdown layout, handlePositive tries the overlay-permission
 * settings and finishes. The single countdownTimer is shared by those paths and cancelled in
 * onDestroy.
 */
package com.bradetro.horn.common.dialog

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bradetro.horn.R
import com.bradetro.horn.app.runtime.AppRunTime
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.cmd.CmdExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.manager.AppActivityManager
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.FloatViewCurKickOffLayoutBinding
import com.bradetro.horn.databinding.FloatViewPermissionGuideBinding
import com.bradetro.horn.databinding.FloatViewPermissionLayoutBinding
import com.bradetro.horn.databinding.FloatViewVinCodeNotAllowLayoutBinding
import com.bradetro.horn.login.AccountActivity
import com.bradetro.horn.skin.utils.SkinCompatResourcesHelper
import com.bradetro.horn.utils.ISettingListener
import com.bradetro.horn.utils.SettingsCompat
import com.bradetro.horn.utils.ViewUtils

class FloatViewDialog : SimpleBaseActivity() {

    private lateinit var binding: FloatViewPermissionLayoutBinding
    /**
     * -1 is the default when no type is sent; any value not matched in onCreate falls to the else
     * branch and is handled as a float-window dialog.
     */
    private var dialogType: Int = -1  //0、float-view 1、car-permission
    /**
     * Milliseconds the countdown runs before handlePositive fires; 3000 unless the intent supplies
     * CUSTOM_SHOW_TIME.
     */
    private var dialogShowTime: Long = AUTO_DISMISS_TIME

    /**
     * Read only when the countdown layout is tapped for TYPE_EXIT_CURRENT_ACCOUNT: true opens
     * AccountActivity, false only kicks off and finishes.
     */
    private var needEnterAccount = true //进入到登录页面

    /**
     * Null whenever no countdown is pending; onFinish and onDestroy reset it so a later start
     * builds a fresh timer.
     */
    internal var countDownTimer: CountDownTimer? = null

    /**
     * The timer is built only if none exists, so a second call restarts the same one. Each tick
     * shows whole seconds left by integer division, e.g. 2500 ms left shows 2.
     */
    private fun startCountDown(countDown: TextView) {
        LogUtil.d(TAG, "time $dialogShowTime")
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(dialogShowTime, AUTO_DISMISS_INTERVAL) {
                override fun onTick(millisUntilFinished: Long) {
                    countDown.text = String.format(ResUtil.getString(R.string.push_confirm_count_down), millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    // Cleared before handlePositive so onDestroy, which follows finish, has no
                    // timer left to cancel.
                    countDownTimer = null
                    handlePositive()
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Decides in show whether the countdown starts; only the supported float-permission case,
        // the car-info case and unknown types set it.
        var isFloatWindow = false
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.float_view_permission_layout, null, false)
        setContentView(binding.root)

        dialogType = intent.getIntExtra(CUSTOM_VIEW_TYPE, -1)
        dialogShowTime = intent.getLongExtra(CUSTOM_SHOW_TIME, AUTO_DISMISS_TIME)
        needEnterAccount = intent.getBooleanExtra(NEED_ENTER_ACCOUNT, true)

        when (dialogType) {
            TYPE_FLOAT_PERMISSION -> {
                val bindView = installCustomViewBinding<FloatViewPermissionGuideBinding>(R.layout.float_view_permission_guide)
                val supportFloatWindow = AppRunTime.getPlatformPolicy().isSupportJumpSettings
                // Without settings support the dialog collapses to a single "got it" button: the
                // divider and countdown layout are hidden, the left button gets the rounded bottom
                // foreground, and no countdown starts.
                binding.verticalDivider.visibility = if (supportFloatWindow) View.VISIBLE else View.GONE
                binding.dialogCountDownLayout.visibility = if (supportFloatWindow) View.VISIBLE else View.GONE
                if (!supportFloatWindow) {
                    binding.dialogLeftBtn.text = ResUtil.getString(R.string.got_it)
                    binding.dialogLeftBtn.foreground = ResourcesCompat.getDrawable(resources, R.drawable.btn_foreground_bottom_rl_10, null)
                    binding.dialogLeftBtn.setTextColor(ResUtil.getColor(SkinCompatResourcesHelper.getTargetResId(this, R.color.font_color_title)))
                    bindView?.txtSubtitle?.text = ResUtil.getString(R.string.float_view_permission_content1)
                } else {
                    binding.dialogLeftBtn.text = ResUtil.getString(R.string.cancel)
                    binding.dialogRightBtn.text = ResUtil.getString(R.string.float_view_permission_positive)
                    bindView?.txtSubtitle?.text = ResUtil.getString(R.string.float_view_permission_content)
                    isFloatWindow = true
                }
            }

            // Always counts down; the body layout is inflated but its subtitle is left as the
            // layout defines it.
            TYPE_BYD_CAR_INFO_PERMISSION -> {
                isFloatWindow = true
                binding.dialogLeftBtn.text = ResUtil.getString(R.string.cancel)
                binding.dialogRightBtn.text = ResUtil.getString(R.string.float_view_permission_positive)
                installCustomViewBinding<FloatViewVinCodeNotAllowLayoutBinding>(R.layout.float_view_vin_code_not_allow_layout)
            }

            TYPE_USER_KICK_OFF -> {
                //被踢下线
                val bindView = installCustomViewBinding<FloatViewCurKickOffLayoutBinding>(R.layout.float_view_cur_kick_off_layout)
                binding.verticalDivider.visibility = View.GONE
                binding.dialogCountDownLayout.visibility = View.GONE
                binding.dialogLeftBtn.text = ResUtil.getString(R.string.got_it)
                binding.dialogLeftBtn.foreground = ResourcesCompat.getDrawable(resources, R.drawable.btn_foreground_bottom_rl_10, null)
                binding.dialogLeftBtn.setTextColor(ResUtil.getColor(SkinCompatResourcesHelper.getTargetResId(this, R.color.font_color_title)))
                bindView?.txtSubtitle?.text = ResUtil.getString(R.string.float_view_user_kick_off)
                // The kick-off runs as soon as the dialog is created, before any button is
                // pressed.
                ViewUtils.kickOff()
            }

            // No countdown here because isFloatWindow stays false; the countdown layout serves as
            // the confirm button.
            TYPE_EXIT_CURRENT_ACCOUNT -> {
                //退出当前账号
                val bindView = installCustomViewBinding<FloatViewVinCodeNotAllowLayoutBinding>(R.layout.float_view_vin_code_not_allow_layout)
                binding.dialogLeftBtn.text = ResUtil.getString(R.string.cancel)
                binding.dialogRightBtn.text = ResUtil.getString(R.string.confirm)
                bindView?.txtSubtitle?.text = ResUtil.getString(R.string.float_view_user_exit)
            }

            TYPE_IM_LOGIN_EXCEPTION -> {
                //im登录异常
                val bindView = installCustomViewBinding<FloatViewCurKickOffLayoutBinding>(R.layout.float_view_cur_kick_off_layout)
                binding.verticalDivider.visibility = View.GONE
                binding.dialogCountDownLayout.visibility = View.GONE
                binding.dialogLeftBtn.text = ResUtil.getString(R.string.got_it)
                binding.dialogLeftBtn.foreground = ResourcesCompat.getDrawable(resources, R.drawable.btn_foreground_bottom_rl_10, null)
                binding.dialogLeftBtn.setTextColor(ResUtil.getColor(SkinCompatResourcesHelper.getTargetResId(this, R.color.font_color_title)))
                bindView?.txtSubtitle?.text = ResUtil.getString(R.string.float_view_im_login_exception)
            }

            TYPE_SETTING_LAB -> {
                val bindView = installCustomViewBinding<FloatViewCurKickOffLayoutBinding>(R.layout.float_view_cur_kick_off_layout)
                binding.verticalDivider.visibility = View.GONE
                binding.dialogCountDownLayout.visibility = View.GONE
                binding.dialogLeftBtn.text = ResUtil.getString(R.string.got_it)
                binding.dialogLeftBtn.foreground = ResourcesCompat.getDrawable(resources, R.drawable.btn_foreground_bottom_rl_10, null)
                binding.dialogLeftBtn.setTextColor(ResUtil.getColor(SkinCompatResourcesHelper.getTargetResId(this, R.color.font_color_title)))
                bindView?.txtSubtitle?.text = ResUtil.getString(R.string.profile_info_setting_lab_info)
            }

            else -> {
                // Unknown types, including a missing extra, keep the base layout unchanged and
                // still start the countdown.
                isFloatWindow = true
            }
        }
        show(isFloatWindow)
    }

    private fun show(isFloatWindow: Boolean) {

        // Left button: kicked-off users go to the account screen, the IM error exits the app, and
        // every other type stops the timer and closes without opening settings.
        binding.dialogLeftBtn.setOnClickListener {
            when (dialogType) {
                TYPE_USER_KICK_OFF -> {
                    enterAccount()
                }
                TYPE_IM_LOGIN_EXCEPTION -> {
                    AppActivityManager.getInstance().exitApp(true)
                }
                else -> {
                    countDownTimer?.cancel()
                    finish()
                }
            }
        }

        // The countdown layout acts as the positive button.
        binding.dialogCountDownLayout.setOnClickListener {
            if (dialogType == TYPE_EXIT_CURRENT_ACCOUNT) {
                if (needEnterAccount) {
                    enterAccount()
                } else {
                    ViewUtils.kickOff()
                    finish()
                }
            } else {
                // Cancelled first so the pending onFinish cannot call handlePositive a second
                // time.
                countDownTimer?.cancel()
                handlePositive()
            }
        }

        if (isFloatWindow) {
            startCountDown(binding.dialogCountDown)
        }
    }

    /**
     * Starts AccountActivity, kicks off the session, then finishes this activity before asking the
     * manager to close every tracked activity not already finishing, so this one is skipped there.
     */
    private fun enterAccount() {
        val intent = Intent(this, AccountActivity::class.java)
        intent.putExtra("allow_kill_process", true)
        startActivity(intent)
        ViewUtils.kickOff()
        finish()
        AppActivityManager.getInstance().closeActivityIf {
            !it.isFinishing
        }
    }

    override fun isSupportShowMaskView(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Stopping the timer here keeps onFinish from calling handlePositive after the activity is
        // gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Shared by countdown expiry and the countdown-layout tap; it finishes whether or not the
     * settings page opens.
     */
    internal fun handlePositive() {
        goSettings()
        finish()
    }

    private fun goSettings() {
        // If the settings page cannot be entered, noEnter falls back to
        // CmdExecutor.openFloatWindow; a false result from canDrawOverlays is only logged.
        if (!SettingsCompat.canDrawOverlays(this, true, true, object : ISettingListener {
                override fun canEnter() {
                    LogUtil.i(TAG, "go setting page")
                }

                override fun noEnter() {
                    LogUtil.i(TAG, "no enter setting page")
                    CmdExecutor.openFloatWindow()
                }
            })) {
            LogUtil.i(TAG, "no float window permission")
        }
    }

    /**
     * Returns null for layout id 0, which is why callers use safe calls on the result. The
     * container is emptied first so only one body shows, and the inflated view is attached to it.
     */
    private fun <T : ViewDataBinding> installCustomViewBinding(layoutId: Int): T? {
        if (layoutId == 0) {
            LogUtil.w(TAG, "layout id is 0x0, ignore")
            return null
        }
        binding.dialogCustomViewContainer.removeAllViews()

        val inflater = LayoutInflater.from(this)
        return DataBindingUtil.inflate(inflater, layoutId, binding.dialogCustomViewContainer, true)
    }

    companion object {
        /**
         * Default countdown length and tick interval in milliseconds.
         */
        private const val AUTO_DISMISS_TIME = 3000L
        private const val AUTO_DISMISS_INTERVAL = 1000L
        private const val TAG = "FloatViewDialog"

        /**
         * Values for the CUSTOM_VIEW_TYPE extra.
         */
        const val TYPE_FLOAT_PERMISSION = 0
        const val TYPE_BYD_CAR_INFO_PERMISSION = 1
        const val TYPE_USER_KICK_OFF = 2 // 被踢下线
        const val TYPE_EXIT_CURRENT_ACCOUNT = 3 // 是否退出当前账号
        const val TYPE_IM_LOGIN_EXCEPTION = 4 // im登录异常
        const val TYPE_SETTING_LAB = 5

        /**
         * Intent extra keys that onCreate reads.
         */
        const val CUSTOM_VIEW_TYPE = "custom_view_type"
        const val CUSTOM_SHOW_TIME = "custom_show_time"
        const val NEED_ENTER_ACCOUNT = "need_enter_account"
    }
}
