/*
 * Watches the system's active recording configurations and tells registered listeners whether the
 * microphone counts as available. Registering a listener adds it to a copy-on-write multiset; on
 * API 24+ it also registers this callback with AudioManager on the main looper and refreshes
 * isMicAvailable. Every configuration change recomputes the flag and passes it to each listener.
 * The AudioManager callback is removed once the last listener leaves.
 */
package com.bradetro.horn.im.audio.recorder

import android.content.Context
import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.log.LogUtil
import com.google.android.exoplayer2.util.CopyOnWriteMultiset

/**
 * @description: Mic状态监听回调
 */
class IMRecorderCallback : AudioManager.AudioRecordingCallback(), IMicStateMonitor {

    companion object {
        private const val TAG = "IMRecorderCallback"
    }

    private val context: Context = ContextManager.get()
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Stays false until, on API 24+, a registration or a configuration change computes it.
     */
    override var isMicAvailable: Boolean = false
    /**
     * Each add counts once, so a listener added twice needs two removes; forEach walks a snapshot,
     * so a listener may unregister during notification.
     */
    private val micChangeListener: CopyOnWriteMultiset<IMicConfigChangeListener> = CopyOnWriteMultiset<IMicConfigChangeListener>()

    override fun onRecordingConfigChanged(configs: List<AudioRecordingConfiguration>) {
        super.onRecordingConfigChanged(configs)
        LogUtil.d(TAG,"onRecordingConfigChanged() called")
        isMicAvailable = checkIfMicAvailable()
        notifyOnMicStateChange(isMicAvailable)
    }

    private fun notifyOnMicStateChange(isAvailable:Boolean){
        micChangeListener.forEach {
            it.onMicConfigChangeLister(isAvailable)
        }
    }

    /**
     * Returns true when no recording is active, and false as soon as any active client records
     * from a source other than MIC or VOICE_RECOGNITION. For example, one MIC client plus one
     * VOICE_COMMUNICATION client gives false. Silencing is only logged.
     */
    private fun checkIfMicAvailable(): Boolean {
        val configurations: List<AudioRecordingConfiguration> =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                audioManager.activeRecordingConfigurations
            } else {
                // Below API 24 the list is empty, so the result is true.
                ArrayList()
            }

        var results = true
        for (config in configurations) {
            var isSilenced = false
            if (Build.VERSION.SDK_INT >= 29) {
                isSilenced = config.isClientSilenced
            }
            var clientSource = MediaRecorder.AudioSource.MIC
            if (Build.VERSION.SDK_INT >= 24) {
                clientSource = config.clientAudioSource
            }
            LogUtil.i(TAG,"clientAudioSource:${clientSource}, silence:${isSilenced}")
            //只有MIC和VOICE_RECOGNITION来源的录音视为Mic可用
            if (!(clientSource == MediaRecorder.AudioSource.VOICE_RECOGNITION
                        || clientSource == MediaRecorder.AudioSource.MIC)
            ) {
                results = false
                break
            }
        }

        LogUtil.i(TAG,"isMicAvailable() called with: results = $results")

        return results
    }

    override fun registerMicStateChangeListener(listener: IMicConfigChangeListener?) {
        listener?.also { micChangeListener.add(it) }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            audioManager.registerAudioRecordingCallback(this, Handler(Looper.getMainLooper()))
            isMicAvailable = checkIfMicAvailable()
        }
    }

    override fun unregisterMicStateChangeListener(listener: IMicConfigChangeListener?) {
        listener?.also { micChangeListener.remove(it) }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // The system callback is removed only once no listeners remain in the set.
            if (micChangeListener.none()) {
                audioManager.unregisterAudioRecordingCallback(this)
            }
        }
    }
}
