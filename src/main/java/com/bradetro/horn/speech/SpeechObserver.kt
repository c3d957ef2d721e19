package com.bradetro.horn.speech

import androidx.lifecycle.Observer
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.view.SpeechListView
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.GlobalIM
import com.bradetro.horn.view.global.GlobalCallback

/**
 * Keeps a second speech list (the float horn's, on the phone flavour) in step with the home list:
 * the card of a message sent or received comes into view, and the unread dots follow playback.
 * The cards themselves are shared through [SpeechListProvider].
 */
class SpeechObserver(private val speechListView: SpeechListView) {

    private val imObserver = Observer<GlobalIM?> { im ->
        val user = im?.message?.contactUser ?: return@Observer
        if (im.imStatus == GlobalIM.IMStatus.RECEIVE_MSG || im.imStatus == GlobalIM.IMStatus.SEND_MSG) {
            val pos = SpeechListProvider.findContactUserPos(user)
            if (pos != -1) speechListView.scrollToPosition(pos)
        }
    }
    private val playAudioObserver = Observer<Audio?> { SpeechListProvider.refreshUnRead() }

    fun registerLiveData() {
        GlobalCallback.get().globalIMLiveData.observeForever(imObserver)
        Global.globalPlayAudio.observeForever(playAudioObserver)
    }

    fun unregisterLiveData() {
        GlobalCallback.get().globalIMLiveData.removeObserver(imObserver)
        Global.globalPlayAudio.removeObserver(playAudioObserver)
    }
}
