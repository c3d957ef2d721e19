package com.bradetro.horn.im.audio.recorder.core

/**
 * Recorder events, delivered on the main thread. Times are in milliseconds.
 */
interface RecordListener {
    fun onStart()
    fun onPause()
    fun onResume()
    fun onReset()
    fun onRecording(time: Long, volume: Int)
    fun onSuccess(isAutoComplete: Boolean, file: String, time: Long)
    fun onMaxChange(time: Long)
    fun onRemind(duration: Long)
    fun onError(e: Exception)
}
