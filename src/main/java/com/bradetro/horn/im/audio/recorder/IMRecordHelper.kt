/*
 * Drives one voice recording at a time through a shared singleton and reports each outcome as an
 * AudioStatus to the caller's IMAudioCallback. generateRecordFile stores the Audio and callback,
 * builds the recorder if none exists, watches microphone availability on API 24+ and sets the
 * output file. startRecord and stopRecord then drive the recorder. Recorder results, cancellation
 * and microphone loss all end in reset, which drops the recorder, audio, callback and monitor, so
 * every recording needs a fresh generateRecordFile call first.
 */
package com.bradetro.horn.im.audio.recorder

import android.text.TextUtils
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.im.IMService
import com.bradetro.horn.im.audio.AudioStatus
import com.bradetro.horn.im.audio.IMAudioCallback
import com.bradetro.horn.im.audio.recorder.core.BaseRecorder
import com.bradetro.horn.im.audio.recorder.core.FileUtils
import com.bradetro.horn.im.audio.recorder.core.PCMListener
import com.bradetro.horn.im.audio.recorder.core.RecordListener
import com.bradetro.horn.im.audio.recorder.core.RecordState
import com.bradetro.horn.im.audio.recorder.core.recorder
import com.bradetro.horn.im.audio.recorder.sim.buildSim
import com.bradetro.horn.im.common.Audio

class IMRecordHelper : RecordListener,IMicConfigChangeListener{

    companion object {

        private const val TAG = "IMRecordHelper"

        /**
         * Read once when the companion is initialised; a configured 60 gives 60 * 2 * 1000 =
         * 120000.
         */
        private val RECORD_MAX_TIME = IMService.get().imChatConfig().generalConfig().audioRecordMaxTime * 2 * 1000L

        @JvmStatic
        fun get(): IMRecordHelper {
            return Instance.sAudioRecorder
        }

        /**
         * The holder object creates the instance on the first get, through the JVM's class
         * initialisation.
         */
        private object Instance {
            val sAudioRecorder = IMRecordHelper()
        }
    }

    private var recorder: BaseRecorder? = null
    private var recorderAudio: Audio? = null
    private var recordCallback: IMAudioCallback? = null
    private var micStateMonitor: IMicStateMonitor? = null

    fun isRecording():Boolean{
        return recorder?.state == RecordState.RECORDING
    }

    fun generateRecordFile(audio: Audio, callback: IMAudioCallback?) {
        recorderAudio = audio
        recordCallback = callback
        if (recorder == null) {
            initRecorder()
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //注册Mic状态监听
            micStateMonitor?.unregisterMicStateChangeListener(this)
            micStateMonitor = IMRecorderCallback().also {
                it.registerMicStateChangeListener(this)
            }
        }
        // The second argument is true only when the audio has a non-empty path.
        recorder?.setOutputFile(audio.audioPath, TextUtils.isEmpty(audio.audioPath).not())
    }

    fun startRecord() {
        recorder?.start()
    }


    fun stopRecord() {
        recorder?.complete()
    }

    fun cancelRecord() {
        recorder?.complete()
        recorderAudio?.let { recordAudio ->
            recordCallback?.onCompletion(recordAudio, AudioStatus.RECORD_CANCEL)
            // Only audioType 1 has its file deleted, on the IO executor rather than the caller's
            // thread; in SPEECH_REAL mode the cancelled recording is still sent, so its file stays.
            if (recordAudio.audioType == 1 && AppKV.global().getString("speech_mode_toggle", "SPEECH_NORMAL") != "SPEECH_REAL") {
                TaskExecutor.io {
                    FileUtils.deleteFile(recordAudio.audioPath)
                }
            }
        }
        reset()
    }

    override fun onMicConfigChangeLister(isAvailable: Boolean) {
        LogUtil.i(TAG,"onMicConfigChangeLister called isAvailable:${isAvailable}")
        if(!isAvailable){
            failRecord()
        }
    }

    fun failRecord(){
        val recordAudio = recorderAudio?:return
        // Nothing happens unless both an audio and a callback are held. The callback then gets
        // RECORD_FAILED, and cancelRecord follows, which can also send RECORD_CANCEL before
        // resetting.
        val callback = recordCallback?:return
        callback.onCompletion(recordAudio, AudioStatus.RECORD_FAILED)
        cancelRecord()
    }

    private fun initRecorder() {
        recorder = buildSim(recorder {
            recordListener = this@IMRecordHelper
            // The cast throws if the current callback is non-null but not a PCMListener.
            pcmListener = recordCallback as PCMListener?
        }, ContextManager.get())
        recorder?.setMaxTime(RECORD_MAX_TIME, null)
    }


    /**
     * time is divided by 1000 with integer division, so only whole seconds are kept: 2500 gives 2.
     */
    override fun onRecording(time: Long, volume: Int) {
        recorderAudio?.let {
            //传递秒数
            it.pcmDuration= time / 1000
        }
    }

    override fun onMaxChange(time: Long) {

    }

    override fun onRemind(duration: Long) {

    }

    override fun onSuccess(isAutoComplete: Boolean, file: String, time: Long) {
        LogUtil.i(TAG,"onSuccess called isAutoComplete:${isAutoComplete},time:${time},file:${file}")
        LogUtil.d(TAG,"onSuccess called recordAudio:${recorderAudio},callback:${recordCallback}")
        recorderAudio?.also {
            // An automatic completion sends RECORD_TOO_LONG first and RECORD_COMPLETE right after,
            // so the callback sees both.
            if (isAutoComplete) {
                recordCallback?.onCompletion(it, AudioStatus.RECORD_TOO_LONG)
            }
            recordCallback?.onCompletion(it, AudioStatus.RECORD_COMPLETE)
        }
        reset()
    }

    override fun onError(e: Exception) {
        recorderAudio?.also {
            recordCallback?.onCompletion(it,AudioStatus.RECORD_FAILED)
        }
        reset()
    }

    override fun onStart() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onReset() {}

    private fun reset() {
        // The recorder is dropped rather than kept, so the next generateRecordFile builds a new
        // one with the callback current at that time as its PCM listener.
        recorder = null
        recorderAudio = null
        recordCallback = null
        micStateMonitor?.unregisterMicStateChangeListener(this)
        micStateMonitor = null
    }
}
