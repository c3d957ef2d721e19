package com.bradetro.horn.contact

import android.view.View
import com.bradetro.horn.common.bean.ContactUser

/**
 * Actions raised from a contact row: start talking to the contact, or open its more menu.
 */
interface IContactControl {
    fun onStartSpeech(contactUser: ContactUser)

    fun onMore(view: View, contactUser: ContactUser)
}
