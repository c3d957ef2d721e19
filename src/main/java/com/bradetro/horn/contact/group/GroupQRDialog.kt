/*
 * Shows a group's QR code in a titled close dialog, with the code fetched through ContactApiImpl.
 */
package com.bradetro.horn.contact.group

import android.content.Context
import com.bradetro.horn.R
import com.bradetro.horn.common.dialog.CloseWithTitleDialog
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.net.api.impl.ContactApiImpl

/**
 * The QR code of a group, for others to scan and ask to join.
 */
class GroupQRDialog(context: Context, private val groupId: String) : CloseWithTitleDialog(context) {

    private val contactApi by lazy { ContactApiImpl() }

    fun initView(): GroupQRDialog {
        // The QRViewModel is given a fetch that calls toggleGroupQR for this groupId and answers
        // through its callback.
        setup(
            ResUtil.getString(R.string.speech_group_qr_title),
            ResUtil.getString(R.string.speech_group_qr_tip),
            QRViewModel { callback -> contactApi.toggleGroupQR(groupId, callback) }
        )
        return this
    }
}
