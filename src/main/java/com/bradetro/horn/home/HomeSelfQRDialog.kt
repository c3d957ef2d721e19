/*
 * Fills the shared closable dialog with the my-QR title, a tip and a QRViewModel whose loader asks
 * ProfileApiImpl to toggle the user's own QR code.
 */
package com.bradetro.horn.home

import android.app.Activity
import com.bradetro.horn.R
import com.bradetro.horn.common.dialog.CloseWithTitleDialog
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.net.api.impl.ProfileApiImpl

/**
 * My QR code, for others to add me as a friend.
 */
class HomeSelfQRDialog(activity: Activity) : CloseWithTitleDialog(activity) {

    /**
     * Created on the first QR request, not when the dialog is built.
     */
    private val profileApi by lazy { ProfileApiImpl() }

    fun initView(): HomeSelfQRDialog {
        setup(
            ResUtil.getString(R.string.shell_menu_my_qr),
            ResUtil.getString(R.string.shell_self_qr_tip),
            QRViewModel { callback -> profileApi.toggleSelfQR(callback) }
        )
        // Returns itself so construction and setup fit in one expression.
        return this
    }
}
