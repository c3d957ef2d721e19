/*
 * Records a generated tone through Robolectric's AudioRecord shadow with IMAudioPlayer, then plays
 * the file back. The source hands out exactly toneBytes and then nothing more, so the recorded
 * length is known in advance. The test checks the WAV size, both duration values and the statuses
 * the callback receives. runUntil idles the main looper while the recorder's own thread keeps
 * reading.
 */
package com.bradetro.horn.im.audio

import android.media.AudioManager
import android.os.Looper
import com.bradetro.horn.im.audio.audiofocus.AudioFocusManager
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.im.config.IMConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class IMAudioPlayerTest {

    /** 1.5 s of a 440 Hz tone at 16 kHz, 16-bit mono, then nothing more (as a silent mic would block). */
    private val toneBytes = 48000
    /**
     * Bytes handed out so far; it is atomic because the recorder thread writes it while the test
     * thread reads it.
     */
    private val fed = AtomicInteger()

    private val statuses = mutableListOf<AudioStatus>()
    private var focus: Boolean? = null
    private val callback = object : IMAudioCallback {
        override fun onAudioFocus(success: Boolean) {
            focus = success
        }

        override fun onCompletion(audio: Audio, audioStatus: AudioStatus) {
            statuses.add(audioStatus)
        }
    }

    @Before
    fun setUp() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                val start = fed.get()
                // Clamps to what remains and clears the lowest bit so only whole 16-bit samples
                // are returned, e.g. a request for 1001 bytes with 48000 left yields 1000.
                val n = minOf(sizeInBytes, toneBytes - start) and 1.inv()
                // Once the tone is used up, a short sleep and a 0-byte read keep the recorder loop
                // from spinning without adding data.
                if (n <= 0) {
                    Thread.sleep(5)
                    return 0
                }
                for (i in 0 until n / 2) {
                    // Deriving the sample index from start keeps the sine phase continuous across
                    // reads; an amplitude of 8000 fits within signed 16-bit.
                    val s = (8000 * sin(2 * Math.PI * 440 * ((start / 2 + i) / 16000.0))).toInt()
                    // Little-endian order: low byte first, then high byte.
                    audioData[offsetInBytes + 2 * i] = s.toByte()
                    audioData[offsetInBytes + 2 * i + 1] = (s shr 8).toByte()
                }
                fed.addAndGet(n)
                return n
            }
        })
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        // Releasing focus lets the next test request it again from scratch.
        AudioFocusManager.getSInstance().abandonAudioFocus()
    }

    /** Runs the main looper (and the clock the player's thread reads) until done or 20 s pass. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Advances the main looper in 20 ms steps; the sleep gives the recorder and player
            // threads real time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
    }

    @Test
    fun recordingWritesWavOfRecordedLengthThatPlaysToCompletion() {
        val player = IMAudioPlayer.get()
        val audio = Audio("10002", "rec1", "", 0, null, null, null, 1)

        player.startRecord(audio, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, callback)
        // Focus is already granted when startRecord returns.
        assertEquals(true, focus)
        runUntil { fed.get() >= toneBytes }
        // Recording stops only after all 48000 bytes are fed, so the data part of the file has a
        // known size.
        player.stopRecord()
        runUntil { AudioStatus.RECORD_COMPLETE in statuses }

        assertEquals(listOf(AudioStatus.RECORD_COMPLETE), statuses)
        val file = File(audio.audioPath)
        assertTrue(file.path.startsWith(IMConfig.getRecordDir()))
        // A 44-byte WAV header plus the 48000 data bytes.
        assertEquals(44L + toneBytes, file.length())
        assertEquals(2, player.duration(audio)) // 1.5 s, rounded up
        // For the same 1.5 s, pcmDuration is 1, so it is truncated while duration() rounds up.
        assertEquals(1L, audio.pcmDuration)

        statuses.clear()
        player.startPlay(audio, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, 0, callback)
        runUntil { AudioStatus.PLAY_COMPLETE in statuses || AudioStatus.PLAY_FAIL in statuses }

        // distinct() folds repeated PLAYING reports; the order prepare, playing, complete must
        // still hold.
        assertEquals(
            listOf(AudioStatus.PLAY_PREPARE_PLAY, AudioStatus.PLAYING, AudioStatus.PLAY_COMPLETE),
            statuses.distinct()
        )
    }
}
