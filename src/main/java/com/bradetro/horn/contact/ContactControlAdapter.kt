package com.bradetro.horn.contact

import android.view.View
import com.bradetro.horn.common.bean.ContactUser

/**
 * [IContactControl] with empty bodies, so a caller overrides only what it handles.
 */
open class ContactControlAdapter : IContactControl {
    override fun onStartSpeech(contactUser: ContactUser) {}

    override fun onMore(view: View, contactUser: ContactUser) {}
}
