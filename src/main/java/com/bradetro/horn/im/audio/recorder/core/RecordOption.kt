package com.bradetro.horn.im.audio.recorder.core

/**
 * What a recorder reports to: built with [recorder] { recordListener = ...; pcmListener = ... }.
 */
class RecordOption {
    var recordListener: RecordListener? = null
    var pcmListener: PCMListener? = null
}

fun recorder(block: RecordOption.() -> Unit): RecordOption {
    return RecordOption().apply(block)
}
