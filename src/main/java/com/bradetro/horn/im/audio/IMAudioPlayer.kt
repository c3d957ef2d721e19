/*
 * Routes every recording and playback request through one shared object. Each start first asks for
 * audio focus and stops if it is refused. Player events become AudioStatus values that go to the
 * stored callback; music events also save the album, path, progress and duration. State shared
 * across calls: the latest callback, the pre-duck volume, the silent looping track and the lazily
 * built player. Ducking, pause, resume and stop are the IAudioPlayer hooks the focus side drives.
 */
package com.bradetro.horn.im.audio

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaMetadataRetriever
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.im.IMService
import com.bradetro.horn.im.audio.audiofocus.AudioFocusManager
import com.bradetro.horn.im.audio.player.IPlayEventListener
import com.bradetro.horn.im.audio.player.IPlayer
import com.bradetro.horn.im.audio.player.PlayerStatus
import com.bradetro.horn.im.audio.player.exoplayer2.ExoPlayerImpl
import com.bradetro.horn.im.audio.recorder.IMRecordHelper
import com.bradetro.horn.im.common.Audio
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import kotlin.math.ceil

/**
 * The app's one audio player and recorder: asks [AudioFocusManager] for focus, records through
 * [IMRecordHelper], plays through [ExoPlayerImpl] and reports to the [IMAudioCallback] of the
 * latest call. Player calls run on the main thread.
 */
class IMAudioPlayer private constructor() : IAudioPlayer {

    /**
     * DUCK_VOLUME is the volume used while ducked. MUSIC is the audioType value that selects
     * music-style reporting and persistence.
     */
    companion object {
        private const val TAG = "IMAudioPlayer"
        private const val DUCK_VOLUME = 0.2f
        private const val MUSIC = 2

        @JvmStatic
        fun get(): IMAudioPlayer = Instance.PLAYER
    }

    /**
     * The holder's object is initialised on the first get(), so the player is created only when
     * first requested.
     */
    private object Instance {
        val PLAYER = IMAudioPlayer()
    }

    /**
     * Replaced by each startPlay, syncPlayList and initPlayer call; events always go to the most
     * recent one.
     */
    private var audioCallback: IMAudioCallback? = null

    /**
     * Lazy, so playEventListener (declared below) is already assigned when the player is first
     * built; eager creation here would register a null listener.
     */
    private val player: IPlayer by lazy {
        ExoPlayerImpl().also { it.setPlayEventListener(playEventListener) }
    }

    /**
     * Non-null only while ducked; it holds the volume to restore.
     */
    private var volumeBeforeDuck: Float? = null

    /** A looping silent track that keeps the audio focus in use between messages. */
    private var emptyTrack: AudioTrack? = null

    /**
     * Translates player events into AudioStatus reports. Buffering and restart events are ignored.
     */
    private val playEventListener = object : IPlayEventListener {
        override fun onBufferingStart(audio: Audio) {}

        override fun onBufferingEnd(audio: Audio) {}

        // A prepared music track reports PLAY_CHANGED; any other audio reports PLAY_PREPARE_PLAY.
        override fun onPrepared(audio: Audio) {
            report(audio, if (audio.audioType == MUSIC) AudioStatus.PLAY_CHANGED else AudioStatus.PLAY_PREPARE_PLAY)
        }

        override fun onPlayCompleted(audio: Audio) {
            report(audio, AudioStatus.PLAY_COMPLETE)
        }

        // Music reports every play or pause change; other audio reports only when it starts
        // playing, so a pause is not reported for it.
        override fun onPlayingChanged(audio: Audio, isPlaying: Boolean) {
            if (audio.audioType == MUSIC) {
                report(audio, AudioStatus.PLAY_CHANGED)
            } else if (isPlaying) {
                report(audio, AudioStatus.PLAYING)
            }
        }

        override fun onError(audio: Audio, errCode: Int, errMsg: String?) {
            LogUtil.e(TAG, "play error $errCode $errMsg, audio:$audio")
            report(audio, AudioStatus.PLAY_FAIL)
        }

        override fun onRestart() {}
    }

    /**
     * Logs, saves the music state when needed, then notifies the callback, so the stored values
     * are already current when the callback runs.
     */
    private fun report(audio: Audio, status: AudioStatus) {
        LogUtil.i(TAG, "report $status, audio:${audio.audioId}")
        // the USB tab resumes from these at the next start
        if (audio.audioType == MUSIC) AppKV.global().apply {
            put(Constant.USB_AUDIO_ALBUM_ID, audio.musicAlbumId ?: "")
            put(Constant.USB_AUDIO_PATH, audio.audioPath ?: "")
            put(Constant.USB_AUDIO_PROGRESS, player.progress)
            put(Constant.USB_AUDIO_DURATION, player.duration)
        }
        audioCallback?.onCompletion(audio, status)
    }

    private fun onMain(block: () -> Unit) {
        TaskExecutor.uiNonPost(block)
    }

    /**
     * The callback hears the focus result whether or not it was granted; the return value lets
     * callers stop early.
     */
    private fun requestFocus(requestFocusType: Int, callback: IMAudioCallback?): Boolean {
        val granted = AudioFocusManager.getSInstance()
            .requestAudioFocus(requestFocusType) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        callback?.onAudioFocus(granted)
        return granted
    }

    /**
     * When focus is refused, nothing is recorded and the path is left unset.
     */
    fun startRecord(audio: Audio, requestFocusType: Int, audioCallback: IMAudioCallback?) {
        if (!requestFocus(requestFocusType, audioCallback)) return
        // A missing path is derived from the audio id, or a random UUID, and written back into the
        // audio object.
        if (audio.audioPath.isNullOrEmpty()) {
            audio.audioPath = audioPath(audio)
        }
        LogUtil.i(TAG, "startRecord to ${audio.audioPath}")
        // The file is generated with the callback before recording starts; that order is kept
        // here.
        IMRecordHelper.get().generateRecordFile(audio, audioCallback)
        IMRecordHelper.get().startRecord()
    }

    fun stopRecord() {
        IMRecordHelper.get().stopRecord()
    }

    fun cancelRecord() {
        IMRecordHelper.get().cancelRecord()
    }

    /**
     * Both list-less overloads start at position 0 of the delegating overload.
     */
    fun startPlay(audio: Audio, requestFocusType: Int, volume: Int, audioCallback: IMAudioCallback?) {
        startPlay(listOf(audio), 0, requestFocusType, volume, audioCallback)
    }

    fun startPlay(audios: List<Audio>, requestFocusType: Int, volume: Int, audioCallback: IMAudioCallback?) {
        startPlay(audios, 0, requestFocusType, volume, audioCallback)
    }

    /**
     * @param volume percent of full volume; 0 leaves the volume as it is
     */
    fun startPlay(audios: List<Audio>, pos: Int, requestFocusType: Int, volume: Int, audioCallback: IMAudioCallback?) {
        // An invalid position returns before focus is requested, so the callback gets no
        // onAudioFocus call at all.
        if (pos !in audios.indices) return
        if (!requestFocus(requestFocusType, audioCallback)) return
        // toList copies the list, so later changes by the caller do not reach the block posted to
        // the main thread.
        val list = audios.toList()
        onMain {
            this.audioCallback = audioCallback
            // Only a first track that is not music marks the player as voice; music leaves
            // playAudioType as it was.
            if (list[pos].audioType != MUSIC) {
                PlayerStatus.playAudioType = IPlayer.PlayAudioType.TYPE_VOICE
            }
            // Percent to fraction: 50 becomes 0.5f. Values of 0, below 0 or above 100 keep the
            // current volume.
            if (volume in 1..100) {
                player.volume = volume / 100f
            }
            player.play(list, pos)
        }
    }

    /** Plays a raw resource once, e.g. a prompt tone. */
    fun startPlay(resId: Int) {
        // Builds an android.resource URI from the package name and resource id.
        val uri = "android.resource://${ContextManager.get().packageName}/$resId"
        // No focus request and no callback change, so these events go to the callback of the
        // previous call.
        onMain { player.play(listOf(Audio("", "res_$resId", uri, 0, null, null, null, 0)), 0) }
    }

    /**
     * Sets the callback and syncs the list and progress directly, without a focus request or
     * onMain.
     */
    fun syncPlayList(audios: List<Audio>, pos: Int, progress: Long, audioCallback: IMAudioCallback?) {
        this.audioCallback = audioCallback
        player.syncPlayList(audios, pos, progress)
    }

    fun append(audios: List<Audio>) {
        onMain { player.append(audios) }
    }

    /**
     * playAudioType is reset in the same block, so type and player state change together.
     */
    fun stopPlay() {
        onMain {
            player.reset()
            PlayerStatus.playAudioType = IPlayer.PlayAudioType.TYPE_NONE
        }
    }

    /**
     * true starts a silent looping track so the held focus stays in use; false ends it.
     */
    fun playEmptyAudio(hasAudioFocus: Boolean) {
        // false stops and releases any running silent track; a second call with false finds
        // nothing to stop.
        if (!hasAudioFocus) {
            emptyTrack?.let {
                it.stop()
                it.release()
            }
            emptyTrack = null
            return
        }
        // Only one silent track at a time; a repeat true call keeps the existing one.
        if (emptyTrack != null) return
        // The buffer is frames × 2 bytes for 16-bit mono: 1600 frames is 3200 bytes.
        val frames = 1600 // 100 ms at 16 kHz
        try {
            val track = AudioTrack.Builder()
                .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .setAudioFormat(
                    AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(16000).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()
                )
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(frames * 2)
                .build()
            // A fresh ByteArray is all zeros, which is silence in 16-bit PCM.
            track.write(ByteArray(frames * 2), 0, frames * 2)
            // A loop count of -1 makes the static buffer repeat until stop().
            track.setLoopPoints(0, frames, -1)
            track.play()
            emptyTrack = track
        } catch (e: RuntimeException) {
            LogUtil.e(TAG, "playEmptyAudio failed: $e")
        }
    }

    /** The file a recording of this audio goes to. */
    fun audioPath(audio: Audio): String {
        // An empty or null id gets a random UUID name, so two such recordings never share a file.
        val name = if (audio.audioId.isNullOrEmpty()) UUID.randomUUID().toString() else audio.audioId
        return IMService.get().imChatConfig().generalConfig().getRecordAudioPath(name)
    }

    /**
     * Seconds, rounded up: the known duration, else read from the file.
     */
    fun duration(audio: Audio): Int {
        // A known positive duration wins; otherwise the file is measured.
        if (audio.audioDur > 0) return audio.audioDur
        val path = audio.audioPath ?: return 0
        val file = File(path)
        if (!file.exists()) return 0
        // The file is closed when this block ends, before any fallback below opens it again.
        RandomAccessFile(file, "r").use { raf ->
            val header = ByteArray(44)
            // Only a full 44-byte header with RIFF at 0 and WAVE at 8 counts as WAV; anything else
            // falls through to the metadata reader.
            if (raf.read(header) == 44 && String(header, 0, 4) == "RIFF" && String(header, 8, 4) == "WAVE") {
                // Bytes 28 to 31 hold the little-endian byte rate of the WAV header.
                val byteRate = (header[28].toInt() and 0xff) or ((header[29].toInt() and 0xff) shl 8) or
                        ((header[30].toInt() and 0xff) shl 16) or ((header[31].toInt() and 0xff) shl 24)
                // Data bytes divided by byte rate, rounded up: 80,044 bytes at 32,000 bytes/s
                // gives 80,000 / 32,000 = 2.5, so 3 seconds.
                if (byteRate > 0) return ceil((file.length() - 44).toDouble() / byteRate).toInt()
            }
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // Missing or non-numeric metadata counts as 0 ms. 2,500 ms rounds up to 3; a read
            // error returns 0.
            val ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            ceil(ms / 1000.0).toInt()
        } catch (e: RuntimeException) {
            0
        } finally {
            retriever.release()
        }
    }

    fun isPlaying(): Boolean = player.isPlaying

    override fun playAudioType(): IPlayer.PlayAudioType = player.playAudioType()

    override fun playAudio(): Audio? = player.playAudio

    override fun releaseFd() {
        player.releaseFd()
    }

    override fun isLossFocusThenPause(): Boolean = player.isLossFocusThenPause

    /**
     * The flag tells the player whether this pause came from losing focus, which focusGain checks
     * later.
     */
    override fun pause(isLossFocus: Boolean) {
        onMain { player.pause(isLossFocus) }
    }

    override fun resume() {
        onMain { player.resume() }
    }

    /** Focus is back: playback paused by its loss goes on. */
    override fun focusGain() {
        if (player.isLossFocusThenPause) {
            resume()
        }
    }

    /** Focus is lost for good: playback and any recording end. */
    override fun stop() {
        stopPlay()
        if (IMRecordHelper.get().isRecording()) {
            IMRecordHelper.get().failRecord()
        }
    }

    /**
     * The first duck saves the current volume; later ducks keep that saved value instead of
     * overwriting it with the duck volume.
     */
    override fun lowerVolume() {
        onMain {
            if (volumeBeforeDuck == null) {
                volumeBeforeDuck = player.volume
                player.volume = DUCK_VOLUME
            }
        }
    }

    /**
     * Without an earlier duck, nothing is restored; clearing the field lets the next duck save
     * again.
     */
    override fun resumeVolume() {
        onMain {
            volumeBeforeDuck?.let { player.volume = it }
            volumeBeforeDuck = null
        }
    }

    fun playNext() {
        onMain { player.playNext() }
    }

    fun playPrevious() {
        onMain { player.playPrevious() }
    }

    fun seekTo(progress: Long) {
        onMain { player.seekTo(progress) }
    }

    fun startOrContinue() {
        onMain { player.startOrContinue() }
    }

    /** Also kept under "repeat_mode", which the player reads back when it is built. */
    fun setRepeatMode(repeatMode: IPlayer.RepeatMode) {
        // The ordinal is stored, so reordering RepeatMode would change what stored values mean.
        AppKV.global().put(Constant.REPEAT_MODE, repeatMode.ordinal)
        onMain { player.setRepeatMode(repeatMode) }
    }

    /** Makes audioCallback the receiver of playback events; the player is rebuilt on use if released. */
    fun initPlayer(audioPath: String, audioCallback: IMAudioCallback?) {
        LogUtil.d(TAG, "initPlayer $audioPath")
        this.audioCallback = audioCallback
    }
}
