package com.bradetro.horn.im.audio.recorder.sim

import android.content.Context
import com.bradetro.horn.im.audio.recorder.core.BaseRecorder
import com.bradetro.horn.im.audio.recorder.core.RecordOption

/**
 * The recorder the app uses: AudioRecord to a WAV file.
 */
fun buildSim(option: RecordOption, context: Context): BaseRecorder {
    return SimRecorder(option)
}
