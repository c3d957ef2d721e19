package com.bradetro.horn.profile.home

import android.app.Activity
import com.bradetro.horn.R
import com.bradetro.horn.common.dialog.CloseWithTitleDialog
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.net.api.impl.ProfileApiImpl

/**
 * The QR code a phone scans to upload the owner's new avatar; the profile tab closes it when the
 * changed self info arrives.
 */
class ProfileSelfAvatarDialog(activity: Activity) : CloseWithTitleDialog(activity) {

    private val profileApi by lazy { ProfileApiImpl() }

    fun initView(): ProfileSelfAvatarDialog {
        setup(
            ResUtil.getString(R.string.profile_avatar_title),
            ResUtil.getString(R.string.profile_avatar_tip),
            QRViewModel { callback -> profileApi.toggleAvatarQR(callback) }
        )
        return this
    }
}
