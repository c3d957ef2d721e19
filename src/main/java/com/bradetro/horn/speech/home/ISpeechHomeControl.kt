package com.bradetro.horn.speech.home

import android.view.View
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.global.IAppListener
import com.bradetro.horn.view.global.Global

/**
 * Events of the speech card list: press to talk, avatar, chat list, more menu, and the first card
 * becoming the receiver. Speeches created on the fly come through [IAppListener.dynamicCreateSpeech].
 */
interface ISpeechHomeControl : IAppListener {

    fun notifyFirstSpeech()

    fun onSpeechStart(contactUser: ContactUser, pos: Int, msgEventType: Global.Companion.MsgEventType)

    fun onSpeechAvatar(contactUser: ContactUser, isGroup: Boolean)

    fun onSpeechChatList(contactUser: ContactUser, isGroup: Boolean, pos: Int)

    fun onSpeechMore(view: View, contactUser: ContactUser)
}
