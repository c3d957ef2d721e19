/*
 * Narrows ISpeechHomeControl for float views by giving no-op default bodies to its first-speech,
 * speech-start, avatar, chat-list and more callbacks. Implementers then override only the ones
 * they handle.
 */
package com.bradetro.horn.view.floatview

import android.view.View

import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.speech.home.ISpeechHomeControl
import com.bradetro.horn.view.global.Global

interface IViewFloatSpeechListener : ISpeechHomeControl {
    override fun notifyFirstSpeech() = Unit

    override fun onSpeechStart(contactUser: ContactUser, pos: Int, msgEventType: Global.Companion.MsgEventType) = Unit

    override fun onSpeechAvatar(contactUser: ContactUser, isGroup: Boolean) = Unit

    override fun onSpeechChatList(contactUser: ContactUser, isGroup: Boolean, pos: Int) = Unit

    override fun onSpeechMore(view: View, contactUser: ContactUser) = Unit
}
