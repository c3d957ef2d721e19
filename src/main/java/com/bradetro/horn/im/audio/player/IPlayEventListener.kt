package com.bradetro.horn.im.audio.player

import com.bradetro.horn.im.common.Audio

/**
 * Playback events of the item now playing, on the player's (main) thread.
 */
interface IPlayEventListener {
    fun onBufferingStart(audio: Audio)
    fun onBufferingEnd(audio: Audio)
    fun onPrepared(audio: Audio)
    fun onPlayCompleted(audio: Audio)
    fun onPlayingChanged(audio: Audio, isPlaying: Boolean)
    fun onError(audio: Audio, errCode: Int, errMsg: String?)
    /** The same item starts again (single loop). */
    fun onRestart()
}
