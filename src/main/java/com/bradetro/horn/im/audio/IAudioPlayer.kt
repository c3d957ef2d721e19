/*
 * Playback control contract: reading the current audio and its type, pausing and resuming, focus
 * gain, stopping everything and lowering or restoring volume.
 */
package com.bradetro.horn.im.audio

import com.bradetro.horn.im.audio.player.IPlayer
import com.bradetro.horn.im.common.Audio

interface IAudioPlayer {

    fun releaseFd()

    fun playAudio(): Audio?

    fun playAudioType(): IPlayer.PlayAudioType

    fun isLossFocusThenPause(): Boolean

    fun pause(isLossFocus: Boolean = false) // 暂停播放

    fun resume() // 恢复播放

    fun focusGain()

    fun stop() // 全部停止

    fun lowerVolume()

    fun resumeVolume()
}
