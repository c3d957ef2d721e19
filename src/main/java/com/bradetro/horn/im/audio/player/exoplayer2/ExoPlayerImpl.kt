/*
 * Wraps an ExoPlayer behind the PlayerBase interface and keeps the play queue itself. The player
 * holds one media source at a time, while cacheAudios and asyncIndex say which Audio is current,
 * and playNext or playPrevious pick the next one, mainly when the player reports STATE_ENDED.
 * LazyPlayerHolder builds the ExoPlayer, its bandwidth meter and the CacheManager lazily on the
 * main looper. Its listener turns player events into IPlayEventListener and item-observer calls.
 * The music-type list, the last played music item and its position live in the companion, shared
 * by every instance, so pause, syncPlayList and resume can rebuild a queue later. Many control
 * methods check they run on the main thread before touching the player.
 */
package com.bradetro.horn.im.audio.player.exoplayer2

import android.content.Context
import android.media.AudioAttributes
import android.os.Looper
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.collection.Iterables
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.im.audio.cache.CacheManager
import com.bradetro.horn.im.audio.player.IPlayEventListener
import com.bradetro.horn.im.audio.player.IPlayItemObserver
import com.bradetro.horn.im.audio.player.IPlayListObserver
import com.bradetro.horn.im.audio.player.IPlayer
import com.bradetro.horn.im.audio.player.IPlayer.RepeatMode
import com.bradetro.horn.im.audio.player.PlayerBase
import com.bradetro.horn.im.audio.player.PlayerStatus
import com.bradetro.horn.im.common.Audio
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoSize
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import org.json.JSONException
import org.json.JSONObject

class ExoPlayerImpl : PlayerBase() {
    /**
     * Companion state outlives any one instance. cacheMusicAudios holds the latest music-type
     * list, and cacheLastPlayAudio with cacheLastPlayAudioPosition hold the item and position
     * saved by pause() or syncPlayList(). resume() and restoreMusicList() use them when there is
     * no current item.
     */
    companion object {
        private const val TAG = "ExoPlayerImpl"
        /**
         * Number of retries onPlayerError makes before reporting; with 2, the third error since
         * the last STATE_ENDED reaches onError.
         */
        private const val RETRY_COUNT = 2
        private val cacheMusicAudios = CopyOnWriteArrayList<Audio>()
        private var cacheLastPlayAudio: Audio? = null
        private var cacheLastPlayAudioPosition: Long = 0
    }

    private var isResetCalled: Boolean = false
    /**
     * Every player access goes through this holder, so a player released by releaseFd() is rebuilt
     * on the next use.
     */
    private val lazyPlayerHolder: LazyPlayerHolder = LazyPlayerHolder(ContextManager.get())
    /**
     * Index into cacheAudios of the current item; any value outside the list, such as -1 from
     * restoreMusicList, means getPlayAudio() finds nothing current.
     */
    private val asyncIndex = AtomicInteger(0)
    /**
     * The queue this instance plays from; the ExoPlayer itself only ever gets the current item's
     * source.
     */
    private val cacheAudios = CopyOnWriteArrayList<Audio>()
    private val cachePlayListObserver = CopyOnWriteArrayList<IPlayListObserver>()
    private val cachePlayItemObserver = CopyOnWriteArrayList<IPlayItemObserver>()
    private val retryCount = AtomicInteger(0)
    private var repeatMode: RepeatMode = RepeatMode.LIST_LOOP
    /**
     * Created on first use, which is the init call at the end of initOnUI().
     */
    private val progressEngine by lazy { ProgressEngine.newInstance("PROGRESS_ENGINE") }
    /**
     * Last state recorded by onPlaybackStateChanged, compared there with the new state to detect
     * buffering ending; forced to STATE_IDLE after a reported error.
     */
    private var mLastPlaybackState = Player.STATE_IDLE

    init {
        // 恢复上次保存的播放模式
        val mode = AppKV.global().getInt("repeat_mode", 2)
        // Any stored value other than the SHUFFLE or SINGLE_LOOP ordinal, including the default
        // for a missing key, becomes LIST_LOOP.
        repeatMode = when (mode) {
            RepeatMode.SHUFFLE.ordinal -> RepeatMode.SHUFFLE
            RepeatMode.SINGLE_LOOP.ordinal -> RepeatMode.SINGLE_LOOP
            else -> RepeatMode.LIST_LOOP
        }
    }

    /**
     * Returns null whenever asyncIndex falls outside cacheAudios, for example after syncPlayList
     * empties the queue; other methods treat null as nothing current.
     */
    override fun getPlayAudio(): Audio? {
        val curIndex = asyncIndex.get()
        return if (curIndex in cacheAudios.indices) {
            LogUtil.d(TAG, "currentPlayAudio curIndex:$curIndex")
            cacheAudios[curIndex]
        } else null
    }

    /**
     * Re-prepares the same source after an error and asks it to play; onPlayerError calls this up
     * to RETRY_COUNT times.
     */
    override fun retry() {
        LogUtil.d(TAG, "retry() called")
        checkRunOnMainThread()
        lazyPlayerHolder.player.prepare()
        val value = lazyPlayerHolder.player.playWhenReady
        lazyPlayerHolder.player.playWhenReady = true
    }

    override fun setAudioSessionId(audioSessionId: Int) {
        LogUtil.d(TAG, "setAudioSessionId() called with: audioSessionId = [$audioSessionId]")
        checkRunOnMainThread()
        lazyPlayerHolder.player.audioSessionId = audioSessionId
    }

    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        LogUtil.d(
            TAG,
            "setAudioAttributes() : audioAttributes = $audioAttributes, handleAudioFocus = $handleAudioFocus"
        )
        checkRunOnMainThread()
        // Copies the platform fields into ExoPlayer's own AudioAttributes type, which its
        // setAudioAttributes takes; with handleAudioFocus true the player manages audio focus
        // itself.
        val newAudioAttributes = com.google.android.exoplayer2.audio.AudioAttributes
            .Builder()
            .setContentType(audioAttributes.contentType)
            .setFlags(audioAttributes.flags)
            .setUsage(audioAttributes.usage)
            .build()
        lazyPlayerHolder.player.setAudioAttributes(newAudioAttributes, handleAudioFocus)
    }


    /**
     * Reflects the player's own playlist, which play(audio) replaces with a single source, not
     * cacheAudios.
     */
    override fun hasNext(): Boolean {
        val player = lazyPlayerHolder.player
        LogUtil.i(TAG, "hasNext: ${player.mediaItemCount}")
        return player.hasNextMediaItem()
    }

    override fun playNext() {
        restoreMusicList()
        // isResetCalled is set by reset() and cleared by play(audios, pos) or a restored music
        // list. Once the list has run out, further STATE_ENDED events do not restart it.
        if (isResetCalled || cacheAudios.isEmpty()) {
            LogUtil.i(TAG, "playNext but reset invoked before, so not continue play")
            return
        }
        // The first queued item decides the branch: a music-type queue goes round through
        // playWhich(), any other queue plays through once.
        val audioItem = cacheAudios[0]
        if (isMusicAudioType(audioItem)) {
            // playWhich() both picks and stores the index; with 3 items at index 2 in LIST_LOOP it
            // returns 0, so the list starts over.
            val which = playWhich()
            if (which in 0..(cacheAudios.size - 1)) {
                play(cacheAudios[which])
            } else {
                return
            }
        } else {
            val index = asyncIndex.get()
            LogUtil.i(TAG, "playNext() called size:${cacheAudios.size}, curIndex:$index")
            // Example with 3 items: at index 0 or 1 the next item plays. At index 2 the queue is
            // dropped and the player reset, which also sets isResetCalled.
            if (index < cacheAudios.size - 1) {
                asyncIndex.incrementAndGet()
                play(cacheAudios[asyncIndex.get()])
            } else {
                cacheAudios.clear()
                asyncIndex.set(0)
                reset()
            }
        }
        LogUtil.i(TAG, "playNext() called size:${asyncIndex.get()}")
    }

    override fun hasPrevious(): Boolean {
        LogUtil.i(TAG, "hasPrevious() called")
        return false
    }

    override fun playPrevious() {
        LogUtil.i(TAG, "playPrevious() called")
        restoreMusicList()
        // After syncPlayList the queue is rebuilt first; at index 0 in LIST_LOOP playWhich wraps
        // back to the last item.
        val which = playWhich(isNext = false)
        if (which in 0..(cacheAudios.size - 1)) {
            play(cacheAudios[which])
        }
    }


    /**
     * With no current item, as syncPlayList leaves it, next and previous go on from the music
     * list and the track that resume() would restore.
     */
    private fun restoreMusicList() {
        val last = cacheLastPlayAudio
        // Acts only when nothing is current and pause() or syncPlayList() left a last item; a
        // queue that still has a current item is left alone.
        if (getPlayAudio() != null || last == null) return
        isResetCalled = false
        PlayerStatus.setPlayAudioType(IPlayer.PlayAudioType.TYPE_AUDIO)
        cacheAudios.addAll(cacheMusicAudios)
        // If last is not in the list, indexOf gives -1, so getPlayAudio() stays null and the next
        // LIST_LOOP step in playWhich() goes from -1 to 0.
        asyncIndex.set(cacheAudios.indexOf(last))
    }

    /**
     * Moves asyncIndex to the next (isNext) or previous item and returns it. SHUFFLE draws any
     * index uniformly, the current one included. The other modes step by one and wrap at both
     * ends: with 4 items, index 3 goes forward to 0 and index 0 goes back to 3.
     */
    private fun playWhich(isNext: Boolean = true): Int {
        var index: Int
        when (repeatMode) {
            RepeatMode.SHUFFLE -> {
                index = Random.nextInt(cacheAudios.size)
            }

            else -> {
                index = if (isNext) {
                    asyncIndex.incrementAndGet()
                } else {
                    asyncIndex.decrementAndGet()
                }
                if (index > cacheAudios.size - 1) {
                    index = 0
                } else if (index < 0) {
                    index = cacheAudios.size - 1
                }

            }
        }
        LogUtil.i(TAG, "playWhich called repeatMode:$repeatMode, which:$index")
        // The step above already changed asyncIndex; storing again applies the wrap or the
        // shuffled pick.
        asyncIndex.set(index)
        return index
    }


    /**
     * Maps the app mode onto ExoPlayer. LIST_LOOP and SHUFFLE use REPEAT_MODE_OFF, because the
     * player holds one source and the queue moves on in playNext() after STATE_ENDED. SINGLE_LOOP
     * uses REPEAT_MODE_ONE, so the player replays the item itself and reports a repeat transition
     * instead of ending.
     */
    override fun setRepeatMode(repeatMode: RepeatMode) {
        this.repeatMode = repeatMode
        val player = lazyPlayerHolder.player
        when (repeatMode) {
            RepeatMode.LIST_LOOP -> {
                player.repeatMode = Player.REPEAT_MODE_OFF
            }

            RepeatMode.SINGLE_LOOP -> {
                player.repeatMode = Player.REPEAT_MODE_ONE
            }

            RepeatMode.SHUFFLE -> {
                // The random choice of the next item is made by playWhich(), not by ExoPlayer's
                // shuffle.
                player.repeatMode = Player.REPEAT_MODE_OFF
                player.shuffleModeEnabled = true
            }

            else -> {}
        }
    }

    /**
     * Replaces whatever the player held with this one item's source. It neither checks the thread
     * nor moves asyncIndex, so callers set the index first, as playNext() and play(audios, pos)
     * do.
     */
    override fun play(audio: Audio): Boolean {
        val player = lazyPlayerHolder.player
        player.setMediaSource(convertToMediaSource(audio))
        // Music-type items follow the saved repeat mode; others play once so STATE_ENDED fires and
        // playNext() can move on.
        if (isMusicAudioType(audio)) {
            setRepeatMode(this.repeatMode)
        } else {
            player.repeatMode = Player.REPEAT_MODE_OFF
        }
        player.prepare()
        player.play()
        player.playWhenReady = true
        return true
    }

    /**
     * Replaces the queue and makes audios[pos] current. A pos of -1, as indexOf returns for a
     * missing item, is rejected with false before any state changes. Any other index outside
     * audios throws when the item is read, after cacheAudios has already been replaced.
     */
    override fun play(audios: List<Audio>, pos: Int): Boolean {
        LogUtil.i(TAG, "play() called with: audios=${audios.size}, pos:$pos")
        if (pos == -1) {
            return false
        }
        checkRunOnMainThread()
        isResetCalled = false
        asyncIndex.set(pos)
        cacheAudios.clear()
        cacheAudios.addAll(audios)
        val audioItem = audios[pos]
        // Only a music-type current item replaces the shared music list, sets TYPE_AUDIO and
        // notifies observers; other lists leave the earlier music list in place for resume().
        if (isMusicAudioType(audioItem)) {
            cacheMusicAudios.clear()
            PlayerStatus.setPlayAudioType(IPlayer.PlayAudioType.TYPE_AUDIO)
            cacheMusicAudios.addAll(audios)
            //通知播放列表更新
            notifyPlayListChanged()
        }
        play(audioItem)
        return true
    }

    /**
     * Stores a list and progress for resume() without touching the player; the list played before
     * is dropped, so resume, next and previous start from this one. pos must be a valid index
     * into audios.
     */
    override fun syncPlayList(audios: List<Audio>, pos: Int, progress: Long) {
        // Emptying the queue makes getPlayAudio() return null, which is what sends resume(),
        // playNext() and playPrevious() to the saved music list.
        cacheAudios.clear()
        cacheMusicAudios.clear()
        cacheMusicAudios.addAll(audios)
        cacheLastPlayAudio = audios[pos]
        cacheLastPlayAudioPosition = progress
    }

    /**
     * Only for TYPE_AUDIO: the ExoPlayer is stopped and released, and marking the holder
     * uninitialized makes the next access to player build a new instance through init().
     */
    override fun releaseFd() {
        val type = playAudioType()
        if (type == IPlayer.PlayAudioType.TYPE_AUDIO) {
            lazyPlayerHolder.player.apply {
                stop()
                release()
            }
            lazyPlayerHolder.released()
        }
    }

    /**
     * Adds items whose audioId is not already in cacheAudios. Only the existing queue is checked,
     * so repeats inside audios stay: queue ids [1, 2] plus [2, 3, 3] give [1, 2, 3, 3].
     */
    override fun append(audios: List<Audio>): Boolean {
        LogUtil.i(TAG, "append() before audios:${cacheAudios.size}, audioSize:${audios.size}")
        val filterList = mutableListOf<Audio>()
        audios.forEach { audio ->
            val indexOf = Iterables.indexOf(cacheAudios) {
                it.audioId == audio.audioId
            }
            if (indexOf == -1) {
                filterList.add(audio)
            }
        }
        cacheAudios.addAll(filterList)
        // The first appended item decides whether the music list grows and observers are told; an
        // empty audios adds nothing and notifies no one.
        if (audios.isNotEmpty() && isMusicAudioType(audios[0])) {
            cacheMusicAudios.addAll(filterList)
            PlayerStatus.setPlayAudioType(IPlayer.PlayAudioType.TYPE_AUDIO)
            notifyPlayListChanged()
        }
        LogUtil.i(TAG, "append() filterList after cacheSize:${cacheAudios.size}")
        return true
    }

    /**
     * Items with audioType 2 get the music handling: repeat modes, the shared music list and item
     * observers.
     */
    private fun isMusicAudioType(audio: Audio): Boolean {
        return audio.audioType == 2
    }


    private fun convertToMediaSource(audios: List<Audio>): List<MediaSource> {
        val result = mutableListOf<MediaSource>()
        val size = audios.size
        for (i in 0 until size) {
            result.add(convertToMediaSource(audios[i]))
        }
        return result
    }

    /**
     * Source building is left to CacheManager, given the bandwidth meter the player was built
     * with; reading either one may first build the player.
     */
    private fun convertToMediaSource(audio: Audio): MediaSource {
        return lazyPlayerHolder.cacheManager.buildMediaSource(
            audio,
            lazyPlayerHolder.bandwidthMeter
        )
    }

    /**
     * 包含[ExoPlayer.prepare]操作
     */
    override fun start() {
        checkRunOnMainThread()
        lazyPlayerHolder.player.apply {
            prepare()
            play()
        }
    }

    override fun stop() {
        LogUtil.i(TAG, "stop() called")
        checkRunOnMainThread()
        lazyPlayerHolder.player.stop()
    }

    /**
     * Pauses and empties the player but keeps cacheAudios and asyncIndex, so getPlayAudio() still
     * returns the old item. isResetCalled then keeps playNext() from starting anything.
     */
    override fun reset() {
        LogUtil.i(TAG, "reset() called")
        checkRunOnMainThread()
        isResetCalled = true
        lazyPlayerHolder.player.apply {
            pause()
            playWhenReady = false
            clearMediaItems()
        }
    }

    /**
     * @param progress seek progress
     */
    override fun seekTo(progress: Long) {
        LogUtil.i(TAG, "seekTo() called with: progress:$progress")
        checkRunOnMainThread()
        lazyPlayerHolder.player.seekTo(progress)
    }

    /**
     * Does nothing without a current item or while the player is buffering or ready, since
     * playback is then already under way. From the idle or ended state the item goes to
     * play(audio), which prepares it from the start.
     */
    override fun startOrContinue() {
        LogUtil.i(TAG, "----> startOrContinue()")
        checkRunOnMainThread()
        val playAudio = getPlayAudio() ?: return
        val currentPlayerState = lazyPlayerHolder.player.playbackState
        var progress = playAudio.musicProgress
        LogUtil.i(TAG, "continue playStatus=$currentPlayerState, progress=$progress")
        if (currentPlayerState == Player.STATE_BUFFERING ||
            currentPlayerState == Player.STATE_READY
        ) {
            LogUtil.i(TAG, "playStatus isPlaying is true")
            return
        }
        if (currentPlayerState != Player.STATE_IDLE && progress > 0) {
            LogUtil.i(TAG, "startOrContinuePlay continue or start")
            LogUtil.i(TAG, "startOrContinuePlay currentPlayerState=$currentPlayerState")
            if (currentPlayerState == Player.STATE_BUFFERING || currentPlayerState == Player.STATE_READY) {
                resume()
            } else {
                play(playAudio)
            }
        } else {
            LogUtil.i(TAG, "need to startPlay as some reason")
            play(playAudio)
        }
    }


    override fun setVolume(volume: Float) {
        LogUtil.i(TAG, "setVolume() called with: volume = [$volume]")
        checkRunOnMainThread()
        TaskExecutor.uiNonPost {
            lazyPlayerHolder.player.volume = volume
        }
    }

    override fun getVolume(): Float {
        LogUtil.i(TAG, "getVolume() called")
        return lazyPlayerHolder.player.volume
    }

    /**
     * @param isLossFocus 是否丢失焦点
     */
    override fun pause(isLossFocus: Boolean) {
        checkRunOnMainThread()
        val curPlayAudio = getPlayAudio()
        val playAudioType = playAudioType()
        LogUtil.i(
            TAG,
            "pause() called curPlayAudio:$curPlayAudio, isLossFocus:$isLossFocus, playAudioType:$playAudioType"
        )
        // Only for TYPE_AUDIO are the focus-loss flag and the current item with its position
        // saved; resume() uses them if the queue has been emptied in the meantime.
        if (playAudioType() == IPlayer.PlayAudioType.TYPE_AUDIO) {
            PlayerStatus.setLossFocusPause(isLossFocus)
            if (curPlayAudio != null) {
                cacheLastPlayAudio = curPlayAudio
                cacheLastPlayAudioPosition = getProgress()
            }
        }
        // Clearing playWhenReady pauses without dropping the source, so resume() can simply set it
        // back.
        lazyPlayerHolder.player.playWhenReady = false
    }

    /**
     * 继续播放
     */
    override fun resume() {
        checkRunOnMainThread()
        val curAudioItem = getPlayAudio()
        LogUtil.i(
            TAG,
            """resume curAudioItem:${curAudioItem?.musicTitle},
            | lastPlayAudio:${cacheLastPlayAudio?.musicTitle}
            | cacheMusicAudios.size:${cacheMusicAudios.size}
            | cacheLastPlayAudioPosition:${cacheLastPlayAudioPosition}"""
        )
        PlayerStatus.setLossFocusPause(false)
        // With a current item, setting playWhenReady resumes in place.
        if (curAudioItem != null) {
            lazyPlayerHolder.player.playWhenReady = true
        } else if (cacheLastPlayAudio != null && cacheMusicAudios.isNotEmpty()) {
            // 没有当前条目时，从缓存的音乐列表和进度恢复播放
            val tmpList = mutableListOf<Audio>()
            // The list is copied and the shared one cleared before play(list, pos), which clears
            // and refills cacheMusicAudios from its argument. Passing the shared list itself would
            // empty it before it is read.
            cacheMusicAudios.forEach {
                tmpList.add(it)
            }
            cacheMusicAudios.clear()
            // If cacheLastPlayAudio is not found by equals, indexOf gives -1 and play returns
            // false without playing; the music list is then put back.
            if (play(tmpList, tmpList.indexOf(cacheLastPlayAudio!!))) {
                // play() prepares the item from the start, so the saved position is applied
                // afterwards.
                seekTo(cacheLastPlayAudioPosition)
            } else {
                cacheMusicAudios.addAll(tmpList)
            }
        }
    }

    /**
     * @return 当前进度
     */
    override fun getProgress(): Long {
        val position = lazyPlayerHolder.player.currentPosition
        LogUtil.d(TAG, "getProgress() called, position: $position")
        return position
    }

    override fun getBufferedProgress(): Long = lazyPlayerHolder.player.bufferedPosition

    /**
     * @return 总进度
     */
    override fun getDuration(): Long {
        // ExoPlayer reports C.TIME_UNSET while the duration is unknown, for example with nothing
        // prepared; callers get -1 instead.
        val duration = lazyPlayerHolder.player.duration
        return if (-9223372036854775807L == duration) {
            //Unknown time
            -1
        } else duration
    }

    override fun setPlayEventListener(listener: IPlayEventListener) {
        // Only one event listener is kept; setting another replaces it.
        lazyPlayerHolder.playEventListener = listener
    }

    override fun setPlayListChanged(listener: IPlayListObserver) {
        // Both observer lists skip a listener already present, so adding it twice still notifies
        // it once.
        if (!cachePlayListObserver.contains(listener)) {
            cachePlayListObserver.add(listener)
        }
    }

    override fun addPlayItemObserver(listener: IPlayItemObserver) {
        if (!cachePlayItemObserver.contains(listener)) {
            cachePlayItemObserver.add(listener)
        }
    }

    override fun removePlayItemObserver(listener: IPlayItemObserver) {
        cachePlayItemObserver.remove(listener)
    }


    override fun getCacheSize(): Long {
        return lazyPlayerHolder.cacheManager.getCacheSize()
    }


    override fun clearCache(onCacheCleared: Runnable?): Boolean {
        return lazyPlayerHolder.cacheManager.clearCache(onCacheCleared)
    }


    /**
     * Throws IllegalStateException off the main thread; the player is built on the main looper, so
     * calls to it belong there.
     */
    private fun checkRunOnMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "API of ExoPlayer must invoked at main thread!"
        }
    }

    /**
     * Looks the item up by id and path; reading cacheManager may first build the player.
     */
    fun isCached(audio: Audio): Boolean {
        return lazyPlayerHolder.cacheManager.isCached(audio.audioId, audio.audioPath)
    }

    fun removeOne(audio: Audio) {
        lazyPlayerHolder.cacheManager.removeOne(audio.audioId, audio.audioPath)
    }

    override fun isPlaying(): Boolean {
        return lazyPlayerHolder.player.isPlaying
    }

    /**
     * Releases CacheManager; the ExoPlayer is released by releaseFd().
     */
    override fun release() {
        lazyPlayerHolder.cacheManager.release()
    }

    /**
     * Observers get the whole queue, cacheAudios, not just the items that changed.
     */
    private fun notifyPlayListChanged() {
        for (item in cachePlayListObserver) {
            item.notifyPlayListChanged(cacheAudios)
        }
    }

    /**
     * Called from onIsPlayingChanged for music-type items, with the new playing flag.
     */
    internal fun notifyPlayItemChanged(audio: Audio, playWhenReady: Boolean) {
        for (item in cachePlayItemObserver) {
            item.notifyPlayItemChanged(audio, playWhenReady)
        }
    }

    /**
     * Returns the state recorded by the listener, not the live one that currentPlaybackState()
     * reads. They differ after a final error forces STATE_IDLE, or when a state change came with
     * no current item.
     */
    override fun getPlayState(): Int = mLastPlaybackState


    /**
     * Collects player and device volume data as a JSON string; if a put throws JSONException, the
     * keys added before it are still returned.
     */
    fun getPlayerInfo(): String {
        LogUtil.d(TAG, "getPlayerInfo() called ${lazyPlayerHolder.player}")
        val exoPlayer = lazyPlayerHolder.player
        val json = JSONObject()
        try {
            json.put("playerVolume", exoPlayer.volume)
            json.put("isDeviceMuted", exoPlayer.isDeviceMuted)
            json.put("deviceVolume", exoPlayer.deviceVolume)
            val deviceInfo = exoPlayer.deviceInfo
            json.put("deviceMinVolume", deviceInfo.minVolume)
            json.put("deviceMaxVolume", deviceInfo.maxVolume)
            json.put("devicePlaybackType", deviceInfo.playbackType)
        } catch (e: JSONException) {
            LogUtil.e(TAG, "getPlayerInfo: $e")
        }
        return json.toString()
    }

    fun isReady(): Boolean = lazyPlayerHolder.player.playbackState == Player.STATE_READY

    fun currentPlaybackState(): Int = lazyPlayerHolder.player.playbackState

    /**
     * Builds the player, bandwidth meter and listener on first use of any of its three getters,
     * from any thread. mInitialized gates each getter, and lock lets waiting threads sleep until
     * the main thread finishes the build.
     */
    inner class LazyPlayerHolder(private val context: Context) {
        private lateinit var exoPlayer: ExoPlayer
        private var mInitialized: Boolean = false
        /**
         * Lazy in its own right and untouched by released(), so a rebuilt player keeps the same
         * CacheManager.
         */
        private val mCacheManager by lazy { CacheManager.getInstance(context) }
        private lateinit var mBandwidthMeter: DefaultBandwidthMeter
        private val lock = Object()
        /**
         * Last playWhenReady seen by the listener; buffering-start events are reported only while
         * it is true.
         */
        internal var mPlayWhenReady: Boolean = false
        var playEventListener: IPlayEventListener? = null

        val player: ExoPlayer
            get() {
                if (!mInitialized) {
                    init()
                }
                return exoPlayer
            }

        val bandwidthMeter: DefaultBandwidthMeter
            get() {
                if (!mInitialized) {
                    init()
                }
                return mBandwidthMeter
            }

        val cacheManager: CacheManager
            get() {
                if (!mInitialized) {
                    init()
                }
                return mCacheManager
            }

        private fun init() {
            // ExoPlayer 在主线程创建；非主线程调用时切到主线程初始化，并阻塞等待初始化完成
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                initOnUI()
                return
            }
            // blockUtilInitialized() returns only after initOnUI() has called setInitialized().
            TaskExecutor.ui {
                initOnUI()
            }
            blockUtilInitialized()
        }

        private fun setInitialized() {
            // notifyAll under the lock wakes every thread parked in blockUtilInitialized(), and
            // each one then rechecks the flag.
            synchronized(lock) {
                mInitialized = true
                lock.notifyAll()
            }
        }

        private fun blockUtilInitialized() {
            synchronized(lock) {
                // The flag is rechecked after each wake-up, and an interrupt is logged while
                // waiting goes on, so a return means the player exists.
                while (!mInitialized) {
                    try {
                        //Object.wait()方法使当前线程挂起，并释放它所拥有的锁。
                        lock.wait()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        private fun initOnUI() {
            // Stops a second build when several background callers have each posted an init task.
            if (mInitialized)
                return
            LogUtil.d(TAG, "ExoPlayer() called with: context = [$context]")
            mBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
            val trackSelector = DefaultTrackSelector(context)
            val renderersFactory = DefaultRenderersFactory(context)
            val loadControl: LoadControl = DefaultLoadControl()
            // Building with the main looper makes every listener callback run on the main thread,
            // matching checkRunOnMainThread().
            val builder = ExoPlayer.Builder(
                context,
                renderersFactory,
                DefaultMediaSourceFactory(context)
            ).setLooper(Looper.getMainLooper())
            exoPlayer = builder
                .setBandwidthMeter(mBandwidthMeter)
                .setLoadControl(loadControl)
                .setTrackSelector(trackSelector).build()
            // EventLogger writes the player's analytics events to the log.
            exoPlayer.addAnalyticsListener(EventLogger(trackSelector))
            exoPlayer.addListener(object : Player.Listener {

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    LogUtil.i(TAG, "onPlayWhenReadyChanged() : playWhenReady=$playWhenReady,reason:$reason")
                    // Acts only on real changes. If play is requested while the last state was
                    // buffering, onPlaybackStateChanged skipped buffering start then because
                    // mPlayWhenReady was false, so it is reported here.
                    if (mPlayWhenReady != playWhenReady) {
                        mPlayWhenReady = playWhenReady
                        if (mPlayWhenReady && mLastPlaybackState == Player.STATE_BUFFERING) {
                            getPlayAudio()?.let {
                                playEventListener?.onBufferingStart(it)
                            }
                        }
                    }
                }

                override fun onPlaybackStateChanged(@Player.State state: Int) {
                    LogUtil.w(TAG, "onPlaybackStateChanged called: state=$state")
                    // With no current item the event is dropped and mLastPlaybackState is left
                    // unchanged.
                    val playAudio = getPlayAudio() ?: return
                    when (state) {
                        Player.STATE_IDLE -> {
                            LogUtil.d(TAG, "onPlaybackStateChanged: STATE_IDLE")
                        }
                        Player.STATE_BUFFERING -> {
                            LogUtil.i(TAG, "onPlaybackStateChanged() called play buffer")
                            if (mPlayWhenReady) {
                                playEventListener?.onBufferingStart(playAudio)
                            }
                        }
                        Player.STATE_READY -> {
                            LogUtil.i(TAG, "onPlaybackStateChanged() called play ready")
                            // Buffering end is reported only for a READY that follows BUFFERING
                            // while play is wanted; onPrepared fires on every READY.
                            if (mPlayWhenReady && mLastPlaybackState == Player.STATE_BUFFERING) {
                                playEventListener?.onBufferingEnd(playAudio)
                            }
                            playEventListener?.onPrepared(playAudio)
                        }
                        Player.STATE_ENDED -> {
                            LogUtil.i(TAG, "onPlaybackStateChanged() called play end")
                            // A finished item clears the retry count, then the queue moves on
                            // through playNext(), which may start another item or reset the
                            // player.
                            retryCount.set(0)
                            playEventListener?.onPlayCompleted(playAudio)
                            playNext()
                        }
                        else -> {}
                    }
                    // Updated last, so the branches above compare against the previous state.
                    mLastPlaybackState = state
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    val curAudio = getPlayAudio()
                    LogUtil.i(
                        TAG,
                        "onIsPlayingChanged isPlaying=$isPlaying，audio:$curAudio, $mLastPlaybackState"
                    )
                    // Music-type items also update their own playing flag and the item observers;
                    // the event listener hears about every type.
                    if (curAudio != null) {
                        if (isMusicAudioType(curAudio)) {
                            curAudio.setMusicIsPlaying(isPlaying)
                            notifyPlayItemChanged(curAudio, isPlaying)
                        }
                        playEventListener?.onPlayingChanged(curAudio, isPlaying)
                    }
                }

                override fun onRepeatModeChanged(@Player.RepeatMode repeatMode: Int) {
                    LogUtil.i(TAG, "onRepeatModeChanged repeatMode=$repeatMode")
                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                    LogUtil.i(TAG, "onShuffleModeEnabledChanged enable=$shuffleModeEnabled")
                }

                override fun onPlayerError(error: PlaybackException) {
                    LogUtil.e(TAG, "onPlayerError errorCode=$error")
                    // With RETRY_COUNT 2, the first and second errors retry, and the third reports
                    // onError and marks the state idle. The count resets only on STATE_ENDED, so
                    // errors across different items add up.
                    if (retryCount.get() >= RETRY_COUNT) {
                        getPlayAudio()?.let {
                            playEventListener?.onError(it, error.errorCode, error.message)
                        }
                        mLastPlaybackState = Player.STATE_IDLE
                    } else {
                        retryCount.incrementAndGet()
                        // 重试
                        this@ExoPlayerImpl.retry()
                    }
                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    LogUtil.i(
                        TAG,
                        "onMediaItemTransition() called with: mediaItem = [$mediaItem], reason = [$reason]"
                    )
                    //同一条目重复播放
                    if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                        // Under SINGLE_LOOP the player repeats the item itself without
                        // STATE_ENDED, so this is how a new round is reported.
                        playEventListener?.onRestart()
                    }
                }

                // This callback and the rest of the listener after it only log.
                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                    LogUtil.i(
                        TAG,
                        "onDeviceVolumeChanged() volume=[$volume], muted=[$muted]"
                    )
                }


                override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                    LogUtil.i(TAG, "onTimelineChanged() called with: timeline=$timeline,reason=$reason")
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                    LogUtil.i(TAG, "onIsLoadingChanged() called with: isLoading = $isLoading")
                }

                override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
                    LogUtil.i(TAG, "onAvailableCommandsChanged() called: availableCommands= $availableCommands")
                }

                override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
                    LogUtil.i(
                        TAG,
                        "onPlaybackSuppressionReasonChanged() called: playbackSuppressionReason=$playbackSuppressionReason"
                    )
                }

                override fun onPlayerErrorChanged(error: PlaybackException?) {
                    LogUtil.i(TAG, "onPlayerErrorChanged() called with: error = [$error]")
                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    LogUtil.i(
                        TAG,
                        "onPositionDiscontinuity() called with: oldPosition=$oldPosition, newPosition=$newPosition,reason=$reason"
                    )
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                    LogUtil.i(
                        TAG,
                        "onPlaybackParametersChanged() called with: playbackParameters=$playbackParameters"
                    )
                }

                override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
                    LogUtil.i(
                        TAG,
                        "onSeekForwardIncrementChanged() called with: seekForwardIncrementMs=$seekForwardIncrementMs"
                    )
                }

                override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
                    LogUtil.i(
                        TAG,
                        "onSeekBackIncrementChanged() called with: seekBackIncrementMs=$seekBackIncrementMs"
                    )
                }

                override fun onAudioSessionIdChanged(audioSessionId: Int) {
                    LogUtil.i(TAG, "onAudioSessionIdChanged() called with: audioSessionId=$audioSessionId")
                }

                override fun onAudioAttributesChanged(audioAttributes: com.google.android.exoplayer2.audio.AudioAttributes) {
                    LogUtil.i(TAG, "onAudioAttributesChanged() called with: audioAttributes=$audioAttributes")
                }

                override fun onVolumeChanged(volume: Float) {
                    LogUtil.i(TAG, "onVolumeChanged() called with: volume=$volume")
                }

                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
                    LogUtil.i(
                        TAG,
                        "onSkipSilenceEnabledChanged() called with skipSilenceEnabled=$skipSilenceEnabled"
                    )
                }

                override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
                    LogUtil.i(TAG, "onDeviceInfoChanged() called with: deviceInfo = $deviceInfo")
                }

                override fun onEvents(player: Player, events: Player.Events) {
                    LogUtil.i(TAG, "onEvents() called with: player = $player, events = $events")
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    LogUtil.i(TAG, "onVideoSizeChanged() called with: videoSize = [$videoSize]")
                }

                override fun onSurfaceSizeChanged(width: Int, height: Int) {
                    LogUtil.i(TAG, "onSurfaceSizeChanged() called: width=$width, height=$height")
                }

                override fun onRenderedFirstFrame() {
                    LogUtil.i(TAG, "onRenderedFirstFrame() called")
                }

                override fun onCues(cues: List<Cue>) {
                    LogUtil.d(TAG, "onCues() called with: cues = $cues")
                }

                override fun onMetadata(metadata: Metadata) {
                    LogUtil.i(TAG, "onMetadata() called with: metadata = [$metadata]")
                }

                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                    LogUtil.i(TAG, "onMediaMetadataChanged() called: mediaMetadata=$mediaMetadata")
                }

                override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
                    LogUtil.i(TAG, "onPlaylistMetadataChanged() called mediaMetadata=$mediaMetadata")
                }
            })
            // Runs on every build, including rebuilds after releaseFd().
            progressEngine.init(this@ExoPlayerImpl)
            // Set last, so waiting threads resume only once the player is built and its listeners
            // are attached.
            setInitialized()
        }

        /**
         * Only clears the flag; the next getter call runs init() again and builds a new ExoPlayer,
         * which releaseFd() relies on after releasing the old one.
         */
        fun released() {
            this.mInitialized = false
        }
    }
}
