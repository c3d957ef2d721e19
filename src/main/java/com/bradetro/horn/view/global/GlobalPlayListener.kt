/*
 * Callback interface reporting an Audio item together with its current AudioStatus.
 */
package com.bradetro.horn.view.global

import com.bradetro.horn.im.audio.AudioStatus
import com.bradetro.horn.im.common.Audio

interface GlobalPlayListener {

    /**
     * 播放语音
     */
    fun callback(audio: Audio, audioStatus: AudioStatus)
}
