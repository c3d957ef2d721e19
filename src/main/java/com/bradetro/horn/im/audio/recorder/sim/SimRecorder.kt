/*
 * Captures the microphone as 16 kHz mono 16-bit PCM and writes it to a WAV file at outputFile on
 * its own thread. start sets up AudioRecord, marks the state RECORDING and starts the loop.
 * complete only clears the running flag; the loop then stops the recorder, rewrites the header
 * with the final data size and reports onSuccess or onError. Every listener call is posted to the
 * UI thread. The time comes from bytes written, so a continued file counts its earlier audio, and
 * maxTime ends the recording automatically.
 */
package com.bradetro.horn.im.audio.recorder.sim

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.audio.recorder.core.BaseRecorder
import com.bradetro.horn.im.audio.recorder.core.RecordOption
import com.bradetro.horn.im.audio.recorder.core.RecordState
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.math.abs

/**
 * Records the microphone with AudioRecord (16 kHz, mono, 16-bit) into a WAV file, on its own
 * thread. The recorded length is counted from the bytes written.
 */
class SimRecorder(option: RecordOption) : BaseRecorder(option) {

    companion object {
        private const val TAG = "SimRecorder"
        const val SAMPLE_RATE = 16000
        /**
         * 16000 samples × 2 bytes = 32000 bytes per second of mono 16-bit audio.
         */
        const val BYTES_PER_SECOND = SAMPLE_RATE * 2L
        /**
         * Size of the canonical PCM WAV header that wavHeader builds.
         */
        private const val HEADER_SIZE = 44
    }

    /**
     * Written by complete on the caller's thread and read by the loop on each chunk, so it is
     * volatile.
     */
    @Volatile
    private var running = false

    private fun post(r: () -> Unit) {
        TaskExecutor.ui(r)
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        // A second start while recording is ignored.
        if (state == RecordState.RECORDING) return
        val minBuffer = AudioRecord.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        // 100 ms of audio a read, or more if the device needs it
        val bufferSize = maxOf(minBuffer, (BYTES_PER_SECOND / 10).toInt())
        val record: AudioRecord
        try {
            record = AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize
            )
            // A failed AudioRecord setup, for example when the mic is busy, does not throw; it
            // leaves the state uninitialized, so it is released and reported as an error.
            if (record.state != AudioRecord.STATE_INITIALIZED) {
                record.release()
                throw IOException("AudioRecord not initialized")
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "start failed: $e")
            post { option.recordListener?.onError(e) }
            return
        }
        // Set before the thread starts, so an immediate second start returns early.
        state = RecordState.RECORDING
        running = true
        post { option.recordListener?.onStart() }
        Thread({ recordLoop(record, bufferSize) }, "SIM_RECORDER").start()
    }

    override fun complete() {
        running = false
    }

    private fun recordLoop(record: AudioRecord, bufferSize: Int) {
        val listener = option.recordListener
        // Read once, so a later setOutputFile does not change this session's file.
        val path = outputFile
        var dataBytes = 0L
        var autoComplete = false
        var error: Exception? = null
        var reminded = false
        var raf: RandomAccessFile? = null
        try {
            val file = File(path)
            file.parentFile?.mkdirs()
            raf = RandomAccessFile(file, "rw")
            // A 96,044-byte file resumes with 96,000 data bytes, which is 3,000 ms, and writing
            // continues after its end.
            if (isContinue && raf.length() > HEADER_SIZE) {
                dataBytes = raf.length() - HEADER_SIZE
                raf.seek(raf.length())
            } else {
                // A new file gets a header with size 0; the finally block rewrites it with the
                // real size.
                raf.setLength(0)
                raf.write(wavHeader(0))
            }
            record.startRecording()
            val buffer = ByteArray(bufferSize)
            while (running) {
                val read = record.read(buffer, 0, buffer.size)
                // Negative read codes are errors; throwing ends the loop through the catch block.
                if (read < 0) throw IOException("AudioRecord read error $read")
                if (read == 0) continue
                // Only the bytes read are copied, because the next read reuses the buffer.
                val chunk = buffer.copyOf(read)
                // The listener may return a different length; dataBytes counts what was actually
                // written.
                val pcm = option.pcmListener?.onBeforePCMToMp3(chunk) ?: chunk
                raf.write(pcm)
                dataBytes += pcm.size
                // For example, 48,000 bytes × 1000 / 32000 = 1,500 ms.
                val time = dataBytes * 1000 / BYTES_PER_SECOND
                // Volume comes from the raw chunk, not from the listener's output.
                val volume = volume(chunk)
                post { listener?.onRecording(time, volume) }
                val remind = remindTime
                // Fires once: with maxTime 60000 and remind 10000 it fires when time reaches 50000
                // and reports about 10000 ms left.
                if (!reminded && remind != null && maxTime > 0 && time >= maxTime - remind) {
                    reminded = true
                    post { listener?.onRemind(maxTime - time) }
                }
                // True only when maxTime is at least 1 and time has reached it, so 0 means no
                // limit.
                if (maxTime in 1..time) {
                    autoComplete = true
                    break
                }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "record failed: $e")
            error = e
        } finally {
            try {
                // stop throws IllegalStateException when recording never started, such as after a
                // failed file open.
                record.stop()
            } catch (e: IllegalStateException) {
                LogUtil.e(TAG, "stop failed: $e")
            }
            record.release()
            try {
                // The header is rewritten with the final size even after an error, so the file
                // stays a readable WAV.
                raf?.seek(0)
                raf?.write(wavHeader(dataBytes))
                raf?.close()
            } catch (e: IOException) {
                // A header write error is reported only when nothing failed before it.
                if (error == null) error = e
            }
            running = false
            // Set only after the file is closed, so a new start cannot run while this file is
            // still open.
            state = RecordState.STOPPED
        }
        val time = dataBytes * 1000 / BYTES_PER_SECOND
        val failure = error
        // Each session ends with exactly one of onError or onSuccess.
        post {
            if (failure != null) listener?.onError(failure) else listener?.onSuccess(autoComplete, path, time)
        }
    }

    /** 0..100 from the loudest sample of the chunk. */
    private fun volume(pcm: ByteArray): Int {
        var max = 0
        var i = 0
        while (i + 1 < pcm.size) {
            // Little-endian: the low byte is read unsigned and the high byte shifted; toShort
            // restores the sign, so bytes 0x00, 0x80 give -32768.
            val sample = (pcm[i].toInt() and 0xff) or (pcm[i + 1].toInt() shl 8)
            max = maxOf(max, abs(sample.toShort().toInt()))
            i += 2
        }
        // A peak of 16384 gives 50; a peak of -32768 gives 100.
        return max * 100 / 32768
    }

    private fun wavHeader(dataBytes: Long): ByteArray {
        val header = ByteArray(HEADER_SIZE)
        // Writes the value's low 4 bytes, least significant first.
        fun putInt(at: Int, value: Long) {
            for (k in 0 until 4) header[at + k] = (value shr (8 * k)).toByte()
        }
        fun putShort(at: Int, value: Int) {
            header[at] = value.toByte()
            header[at + 1] = (value shr 8).toByte()
        }
        "RIFF".toByteArray().copyInto(header, 0)
        // RIFF size is the file length minus 8; 32000 data bytes give 32036.
        putInt(4, 36 + dataBytes)
        "WAVE".toByteArray().copyInto(header, 8)
        "fmt ".toByteArray().copyInto(header, 12)
        // The fmt chunk is 16 bytes long for plain PCM.
        putInt(16, 16)
        putShort(20, 1) // PCM
        putShort(22, 1) // mono
        putInt(24, SAMPLE_RATE.toLong())
        // Byte rate: 32000 bytes per second.
        putInt(28, BYTES_PER_SECOND)
        putShort(32, 2) // block align
        putShort(34, 16) // bits per sample
        "data".toByteArray().copyInto(header, 36)
        // Data chunk size, 0 until the finally block rewrites the header.
        putInt(40, dataBytes)
        return header
    }
}
