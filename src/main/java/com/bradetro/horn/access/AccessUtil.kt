/*
 * Reads and writes the platform's secure accessibility settings for this app's own services. The
 * check needs accessibility switched on as a whole and the service's component in the
 * colon-separated list of enabled services; the switch appends the component to that list, turns
 * accessibility on and then runs the check again.
 */
package com.bradetro.horn.access

import android.accessibilityservice.AccessibilityService
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.bradetro.horn.common.log.LogUtil

object AccessUtil {

    private const val TAG = "AccessUtil"

    /**
     * Whether the accessibility service [service] of this app is switched on in the settings.
     */
    @JvmStatic
    fun isAccessibilitySettingsOn(context: Context, service: Class<out AccessibilityService>): Boolean {
        val resolver = context.contentResolver
        // A missing value reads as 0, so a setting that was never written counts as off.
        if (Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) return false
        val enabled = Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        if (TextUtils.isEmpty(enabled)) return false
        val name = ComponentName(context, service)
        // Each entry is parsed back into a component and compared, so the order of entries and the
        // short or long class form do not matter; an entry without a slash parses to null and
        // never matches.
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == name }
    }

    /**
     * Switches [service] on by writing the secure settings, which a system-signed build may do;
     * returns whether it is on afterwards.
     */
    @JvmStatic
    fun startAccessibilityByRuntime(activity: Activity, service: Class<out AccessibilityService>): Boolean {
        if (isAccessibilitySettingsOn(activity, service)) return true
        val resolver = activity.contentResolver
        return try {
            val name = ComponentName(activity, service).flattenToString()
            val enabled = Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            // Appending keeps the services already enabled on; an empty list takes this name
            // alone.
            val value = if (TextUtils.isEmpty(enabled)) name else "$enabled:$name"
            Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, value)
            Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
            // Reading back means true only when the write really took effect.
            isAccessibilitySettingsOn(activity, service)
        } catch (e: SecurityException) {
            LogUtil.e(TAG, "accessibility not switched on: ${e.message}")
            false
        }
    }
}
