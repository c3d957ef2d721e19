package com.bradetro.horn.profile.setting.viewmodel

import android.app.Application
import com.bradetro.horn.app.runtime.AppRunTime
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.utils.SettingsCompat
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global

/**
 * The steering-wheel page's options, kept in the global store where the float views and the
 * recorder read them: the hard key (PREVIOUS_OPEN / PREVIOUS_CONDITION), the float horn
 * (ALWAYS_OPEN / ALWAYS_CLOSE), the speech mode (SPEECH_NORMAL / SPEECH_REAL) and, where no hard
 * key exists, the not-supported option (OPTION_FOREGROUND / OPTION_FORCE).
 */
class ProfileSettingViewModel(app: Application) : BaseContentViewModel(app) {

    private val globalKV = AppKV.global()

    val hardKeyIntercept = MutableResult<String>()
    val floatWindowType = MutableResult<String>()
    val notSupportFloatWindow = MutableResult<String?>()
    val speechModeType = MutableResult<String>(globalKV.getString(SPEECH_MODE, "SPEECH_NORMAL") ?: "SPEECH_NORMAL")

    fun steerWheelToggle(): String? = globalKV.getString(ViewUtils.HARD_KEY_TOGGLE, "PREVIOUS_CONDITION")

    /** The option chosen on this page, else the stored one. */
    fun floatToggle(): String? = floatWindowType.value ?: globalKV.getString(FLOAT_WINDOW, "ALWAYS_CLOSE")

    fun notSupportFloatOption(): String = globalKV.getString(NOT_SUPPORT_FLOAT, "OPTION_FOREGROUND") ?: "OPTION_FOREGROUND"

    /**
     * A chosen hard-key option. Turning the key on through the one-pixel window waits for the
     * overlay permission (allowHardInterceptPermission stores it then); every other choice is
     * stored at once.
     */
    fun hardKeyIntercept(option: String) {
        if ("PREVIOUS_OPEN" != option || !ViewUtils.isNeedShowOnePixelView() ||
            SettingsCompat.canDrawOverlays(getApplication())) {
            globalKV.put(ViewUtils.HARD_KEY_TOGGLE, option)
        }
        hardKeyIntercept.value = option
    }

    /** Stores the hard-key option once its permission is settled and shows or hides the one-pixel window. */
    fun allowHardInterceptPermission(option: String) {
        globalKV.put(ViewUtils.HARD_KEY_TOGGLE, option)
        if (ViewUtils.isNeedShowOnePixelView()) {
            Global.showOnePixelView("PREVIOUS_OPEN" == option)
        }
    }

    /** A chosen float option; the page stores it through allowShowFloatPermission once allowed. */
    fun floatWindow(option: String) {
        floatWindowType.value = option
    }

    fun allowShowFloatPermission(option: String) {
        globalKV.put(FLOAT_WINDOW, option)
        Global.floatWindow("ALWAYS_OPEN" == option)
    }

    fun notSupportFloatWindowOption(option: String) {
        globalKV.put(NOT_SUPPORT_FLOAT, option)
        notSupportFloatWindow.value = option
    }

    fun speechMode(option: String) {
        globalKV.put(SPEECH_MODE, option)
        speechModeType.value = option
    }

    fun isSupportHardKey(): Boolean = AppRunTime.getPlatformPolicy().isSupportHardKey

    fun isSupportFloatWindow(): Boolean = AppRunTime.getPlatformPolicy().isSupportFloatWindow

    /** The lab entry belongs to the float horn, so it shows wherever the float window does. */
    fun showLabEntrance(): Boolean = isSupportFloatWindow()

    companion object {
        private const val FLOAT_WINDOW = "float_window_toggle"
        private const val SPEECH_MODE = "speech_mode_toggle"
        private const val NOT_SUPPORT_FLOAT = "not_support_float_option"
    }
}
