/*
 * Told when the current item or its play state changes.
 */
package com.bradetro.horn.im.audio.player

import com.bradetro.horn.im.common.Audio

interface IPlayItemObserver {
    fun notifyPlayItemChanged(audio: Audio?, isPlay: Boolean)
}
