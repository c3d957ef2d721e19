package com.bradetro.horn.im.audio

/**
 * IM state as the screens see it: recording status, the peer typing, upload progress.
 */
interface IMStatusCallback {
    fun onRecordStatusChanged(status: AudioStatus)
    fun onUserTyping(status: Boolean, time: Long)
    fun onProgress(progress: Int)
    fun onInputAreaClick()
}
