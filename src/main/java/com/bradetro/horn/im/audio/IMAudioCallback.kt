/*
 * Extends PCMListener with a focus-request result and a per-audio completion report carrying an
 * AudioStatus.
 */
package com.bradetro.horn.im.audio

import com.bradetro.horn.im.audio.recorder.core.PCMListener
import com.bradetro.horn.im.common.Audio

interface IMAudioCallback : PCMListener {
    fun onAudioFocus(success: Boolean)

    fun onCompletion(audio: Audio, audioStatus: AudioStatus)
}
