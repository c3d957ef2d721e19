/*
 * Told with the whole new list when the play list changes.
 */
package com.bradetro.horn.im.audio.player

import com.bradetro.horn.im.common.Audio

interface IPlayListObserver {
    fun notifyPlayListChanged(audios: List<Audio>)
}
