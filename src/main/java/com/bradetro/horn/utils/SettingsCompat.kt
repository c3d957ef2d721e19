package com.bradetro.horn.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.bradetro.horn.common.log.LogUtil

/**
 * The overlay ("draw over other apps") permission.
 */
object SettingsCompat {

    private const val TAG = "SettingsCompat"

    @JvmStatic
    fun canDrawOverlays(context: Context?): Boolean {
        return context != null && Settings.canDrawOverlays(context)
    }

    /**
     * Without the permission and with [jumpSettings], opens the app's overlay settings page and
     * says through [listener] whether it could. Returns whether the permission is held now.
     */
    @JvmStatic
    fun canDrawOverlays(context: Context, jumpSettings: Boolean, newTask: Boolean, listener: ISettingListener?): Boolean {
        if (canDrawOverlays(context)) return true
        if (jumpSettings) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                listener?.canEnter()
            } catch (e: Exception) {
                LogUtil.e(TAG, "overlay settings not opened: ${e.message}")
                listener?.noEnter()
            }
        }
        return false
    }
}
