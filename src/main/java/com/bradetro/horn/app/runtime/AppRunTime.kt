package com.bradetro.horn.app.runtime

import com.bradetro.horn.ExApplication
import com.bradetro.horn.common.Constant

/**
 * What the platform the app runs on allows: a phone has no steering-wheel key and shows no
 * float window over other apps; the car systems do both.
 */
object AppRunTime {

    class PlatformPolicy(
        val isSupportJumpSettings: Boolean,
        val isSupportFloatWindow: Boolean,
        val isSupportHardKey: Boolean
    )

    @get:JvmName("policy")
    val platformPolicy: PlatformPolicy by lazy {
        if (ExApplication.getFlavorType() == Constant.CarType.CAR_TYPE_PHONE) {
            PlatformPolicy(isSupportJumpSettings = true, isSupportFloatWindow = false, isSupportHardKey = false)
        } else {
            PlatformPolicy(isSupportJumpSettings = true, isSupportFloatWindow = true, isSupportHardKey = true)
        }
    }

    @JvmStatic
    fun getPlatformPolicy(): PlatformPolicy = platformPolicy
}
