package com.bradetro.horn.im.audio.recorder.core

/**
 * Sees each chunk of recorded 16-bit PCM on the recording thread before it is written to the
 * file; the bytes returned are what gets written.
 */
interface PCMListener {
    fun onBeforePCMToMp3(pcm: ByteArray): ByteArray {
        return pcm
    }
}
