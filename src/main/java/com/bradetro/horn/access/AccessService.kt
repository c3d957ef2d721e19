package com.bradetro.horn.access

import android.accessibilityservice.AccessibilityService
import android.view.KeyEvent
import android.view.accessibility.AccessibilityEvent
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global

/**
 * Catches the steering-wheel key where the platform delivers it only to accessibility services:
 * with the hard-key option on, a press starts recording to the current receiver and the next one
 * sends.
 */
class AccessService : AccessibilityService() {

    override fun onKeyEvent(event: KeyEvent): Boolean {
        if (!ViewUtils.isAllowIntercept() || event.keyCode != KeyEvent.KEYCODE_VOICE_ASSIST) {
            return super.onKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_UP) {
            LogUtil.i(TAG, "hard key, status:${Global.globalIMStatus.value}")
            if (Global.globalIMStatus.value == Global.GlobalIM.IMStatus.RECORDING) {
                Global.onSendMsg()
            } else {
                Global.globalReceiver.value?.let { Global.startSpeech(it) }
            }
        }
        return true
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    companion object {
        private const val TAG = "AccessService"
    }
}
