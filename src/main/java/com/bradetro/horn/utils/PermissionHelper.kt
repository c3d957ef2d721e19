package com.bradetro.horn.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bradetro.horn.apl.APLCarManager
import com.bradetro.horn.common.manager.AppActivityManager

/**
 * Requests a group of runtime permissions by type, from the screen being shown.
 */
object PermissionHelper {

    const val TYPE_RECORD_AUDIO = 1
    const val TYPE_LOCATION = 2
    const val TYPE_STORAGE = 3
    const val TYPE_CAR_BODY_WORK = 5

    interface PermissionCallback {
        fun onGranted()

        fun onDenied()
    }

    @JvmStatic
    fun permissions(type: Int): Array<String> = when (type) {
        TYPE_RECORD_AUDIO -> arrayOf(Manifest.permission.RECORD_AUDIO)
        TYPE_LOCATION -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TYPE_STORAGE -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        TYPE_CAR_BODY_WORK -> listOfNotNull(
            APLCarManager.getInstance().getCarAutoApi()?.getCarPermissionApi()?.obtainCarBodyWorkPermission()
        ).toTypedArray()
        else -> emptyArray()
    }

    @JvmStatic
    fun requestPermission(type: Int, callback: PermissionCallback) {
        requestPermission(null, type, callback)
    }

    /**
     * Granted at once when held already. Otherwise asks from [context] when it is a screen, else
     * from the screen being shown; with no screen, or nothing to ask for, it is denied.
     */
    @JvmStatic
    fun requestPermission(context: Context?, type: Int, callback: PermissionCallback) {
        val permissions = permissions(type)
        if (permissions.isEmpty()) {
            callback.onDenied()
            return
        }
        if (permissions.all { PermissionRequester.isGranted(it) }) {
            callback.onGranted()
            return
        }
        val activity: Activity? = context as? Activity ?: AppActivityManager.getInstance().getCurrentShowingActivity()
        if (activity !is FragmentActivity || activity.isFinishing) {
            callback.onDenied()
            return
        }
        PermissionRequester.request(activity, permissions) { granted ->
            if (granted) callback.onGranted() else callback.onDenied()
        }
    }
}
