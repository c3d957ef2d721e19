package com.bradetro.horn.home

import android.app.Activity
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.common.dialog.CloseWithTitleDialog
import com.bradetro.horn.common.utils.ResUtil

/**
 * The mini program's QR code: scanned in WeChat, it binds that WeChat user as child account and
 * friend.
 */
class HomeAddWXFriendDialog(activity: Activity) : CloseWithTitleDialog(activity) {

    fun initView(): HomeAddWXFriendDialog {
        setup(
            ResUtil.getString(R.string.shell_menu_add_wx_friend),
            ResUtil.getString(R.string.shell_add_wx_friend_tip),
            QRViewModel { callback -> ExApplication.get().appViewModel.toggleChildQRCode(callback) }
        )
        return this
    }
}
