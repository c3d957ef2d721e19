package com.bradetro.horn.utils

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bradetro.horn.common.ContextManager

/**
 * Asks for runtime permissions from any screen: a fragment without a view is added to the
 * activity, asks, reports once whether all were granted, and removes itself.
 */
class PermissionRequester : Fragment() {

    private var permissions: Array<String> = emptyArray()
    private var result: ((Boolean) -> Unit)? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        val granted = permissions.all { grants[it] == true || isGranted(it) }
        result?.invoke(granted)
        result = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (result == null) {
            // Rebuilt by the system after a process death: nobody waits for the answer.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        launcher.launch(permissions)
    }

    companion object {
        private const val TAG = "PermissionRequester"

        /**
         * A null or empty name is never granted.
         */
        @JvmStatic
        fun isGranted(permission: String?): Boolean {
            if (TextUtils.isEmpty(permission)) return false
            return ContextCompat.checkSelfPermission(ContextManager.get(), permission!!) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun request(activity: FragmentActivity, permissions: Array<String>, result: (Boolean) -> Unit) {
            val fragment = PermissionRequester()
            fragment.permissions = permissions
            fragment.result = result
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }
    }
}
