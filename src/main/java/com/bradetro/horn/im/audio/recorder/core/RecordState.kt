/*
 * Whether a recorder is capturing now; these two states only.
 */
package com.bradetro.horn.im.audio.recorder.core

enum class RecordState {
    RECORDING,
    STOPPED
}
