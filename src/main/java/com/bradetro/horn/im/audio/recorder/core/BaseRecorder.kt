package com.bradetro.horn.im.audio.recorder.core

/**
 * A recorder writing one output file per session. Subclasses capture the audio; this holds the
 * file, the limits and the state.
 */
abstract class BaseRecorder(protected val option: RecordOption) {

    @Volatile
    var state: RecordState = RecordState.STOPPED
        protected set

    protected var outputFile: String = ""

    /** Append to an existing recording at [outputFile] instead of starting it anew. */
    protected var isContinue: Boolean = false

    /** Milliseconds; 0 means no limit. */
    protected var maxTime: Long = 0

    /** Milliseconds before [maxTime] at which onRemind fires, if set. */
    protected var remindTime: Long? = null

    fun setOutputFile(path: String, isContinue: Boolean): BaseRecorder {
        this.outputFile = path
        this.isContinue = isContinue
        return this
    }

    fun setMaxTime(maxTime: Long, remindTime: Long?): BaseRecorder {
        this.maxTime = maxTime
        this.remindTime = remindTime
        option.recordListener?.onMaxChange(maxTime)
        return this
    }

    abstract fun start()

    /** Ends the recording; the listener gets onSuccess once the file is complete. */
    abstract fun complete()
}
