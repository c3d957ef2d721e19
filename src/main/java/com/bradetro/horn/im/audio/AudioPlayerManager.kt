/*
 * Front end over the player from IMAudioPlayer.get(), forwarding playback, playlist, focus and
 * recording calls to it. Only recording goes through a main-looper Handler: startRecord waits
 * DELAY milliseconds before starting, and stopRecord and cancelRecord first drop any pending
 * start. Because each startRecord clears the handler queue, rapid repeated starts leave only the
 * last one to run.
 */
package com.bradetro.horn.im.audio

import android.os.Handler
import android.os.Looper
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.audio.player.IPlayer
import com.bradetro.horn.im.common.Audio

class AudioPlayerManager {

    private val audioPlayer by lazy { IMAudioPlayer.get() }

    /**
     * Main-thread handler whose only queued work is the delayed record start; clearing it with a
     * null token removes every pending start.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Example: a call at t=0 and another at t=100 ms cancels the first, so only the second reaches
     * the player, at t=300 ms.
     */
    fun startRecord(audio: Audio, requestFocusType: Int, audioCallback: IMAudioCallback?) {
        this.handler.removeCallbacksAndMessages(null)
        this.handler.postDelayed({
            LogUtil.i(TAG, "record starting")
            this.audioPlayer.startRecord(audio, requestFocusType, audioCallback)
        }, DELAY)
    }

    /**
     * If called within DELAY of startRecord, the pending start is removed so recording never
     * begins; stopRecord still reaches the player.
     */
    fun stopRecord() {
        this.handler.removeCallbacksAndMessages(null)
        this.audioPlayer.stopRecord()
    }

    fun startPlay(audio: Audio, requestFocusType: Int, volume: Int, audioCallback: IMAudioCallback?) {
        this.audioPlayer.startPlay(audio, requestFocusType, volume, audioCallback)
    }

    fun startPlay(audios: List<Audio>,
                  requestFocusType: Int,
                  volume: Int,
                  audioCallback: IMAudioCallback?) {
        this.audioPlayer.startPlay(audios, requestFocusType, volume, audioCallback)
    }

    /**
     * pos defaults to 0, but because requestFocusType after it has no default, skipping pos needs
     * named arguments; four positional arguments select the overload above.
     */
    fun startPlay(audios: List<Audio>,
                  pos: Int = 0,
                  requestFocusType: Int,
                  volume: Int,
                  audioCallback: IMAudioCallback?) {
        this.audioPlayer.startPlay(audios, pos, requestFocusType, volume, audioCallback)
    }

    fun startPlay(resId: Int) {
        this.audioPlayer.startPlay(resId)
    }

    fun syncPlayList(audios: List<Audio>,
                 pos: Int = 0,
                 progress: Long,
                 audioCallback: IMAudioCallback?) {
        this.audioPlayer.syncPlayList(audios, pos, progress, audioCallback)
    }

    fun append(audios: List<Audio>) {
        this.audioPlayer.append(audios)
    }

    fun stopPlay() {
        this.audioPlayer.stopPlay()
    }


    /**
     * Like stopRecord, this also cancels a start still waiting in the handler.
     */
    fun cancelRecord() {
        this.handler.removeCallbacksAndMessages(null)
        this.audioPlayer.cancelRecord()
    }

    fun playEmptyAudio(hasAudioFocus: Boolean) {
        this.audioPlayer.playEmptyAudio(hasAudioFocus)
    }

    fun getAudioPath(audio: Audio) = this.audioPlayer.audioPath(audio)


    fun duration(audio: Audio) = this.audioPlayer.duration(audio)

    fun isPlaying(): Boolean = this.audioPlayer.isPlaying()

    fun playAudioType() = this.audioPlayer.playAudioType()

    fun playAudio() = this.audioPlayer.playAudio()

    fun releaseFd() {
        this.audioPlayer.releaseFd()
    }

    fun isLossFocusThenPause() = this.audioPlayer.isLossFocusThenPause()

    fun pause() {
        this.audioPlayer.pause()
    }

    fun resume() {
        this.audioPlayer.resume()
    }

    fun playNext() {
        this.audioPlayer.playNext()
    }

    fun playPrevious() {
        this.audioPlayer.playPrevious()
    }

    fun seekTo(progress: Long) = this.audioPlayer.seekTo(progress)

    fun startOrContinue() = this.audioPlayer.startOrContinue()

    fun setRepeatMode(repeatMode: IPlayer.RepeatMode) {
        this.audioPlayer.setRepeatMode(repeatMode)
    }

    fun initPlayer(audioPath: String, audioCallback: IMAudioCallback?) {
        this.audioPlayer.initPlayer(audioPath, audioCallback)
    }

    companion object {
        private const val TAG = "AudioPlayerManager"

        /**
         * Milliseconds startRecord waits before calling the player.
         */
        private const val DELAY = 200L
    }
}
