package com.bradetro.horn.im.audio.cache

import android.content.Context
import android.net.Uri
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.common.Audio
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * Builds the media sources the player plays: local files (and android.resource URIs) are read as
 * they are, remote audio goes through a disk cache keyed by audioId.
 */
class CacheManager private constructor(private val context: Context) {

    companion object {
        private const val TAG = "CacheManager"
        private const val CACHE_DIR = "audio_cache"
        /**
         * 100 × 1024 × 1024 = 104,857,600 bytes; past that the evictor drops the least recently
         * used content.
         */
        private const val MAX_CACHE_BYTES = 100L * 1024 * 1024

        @Volatile
        private var instance: CacheManager? = null

        fun getInstance(context: Context): CacheManager {
            // Double-checked locking on the volatile field; only the application context is
            // stored, so an Activity passed in is not retained.
            return instance ?: synchronized(this) {
                instance ?: CacheManager(context.applicationContext).also { instance = it }
            }
        }
    }

    private var cache: SimpleCache? = null

    @Synchronized
    private fun cache(): SimpleCache {
        return cache ?: SimpleCache(
            File(context.cacheDir, CACHE_DIR),
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
            StandaloneDatabaseProvider(context)
        ).also { cache = it }
    }

    private fun isRemote(path: String?): Boolean {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"))
    }

    fun buildMediaSource(audio: Audio, bandwidthMeter: DefaultBandwidthMeter): MediaSource {
        // A null path becomes empty, which is not remote, so it takes the local branch.
        val path = audio.audioPath ?: ""
        return if (isRemote(path)) {
            val upstream = DefaultHttpDataSource.Factory().setTransferListener(bandwidthMeter)
            val factory = CacheDataSource.Factory()
                .setCache(cache())
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            // Keyed by audioId rather than the URL, so isCached and removeOne find it by id.
            val item = MediaItem.Builder().setUri(path).setCustomCacheKey(audio.audioId).build()
            ProgressiveMediaSource.Factory(factory).createMediaSource(item)
        } else {
            val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context).setTransferListener(bandwidthMeter))
                .createMediaSource(MediaItem.fromUri(uri))
        }
    }

    /**
     * Opens the cache if it is not open yet.
     */
    fun getCacheSize(): Long = cache().cacheSpace

    /**
     * Empties the cache on an io thread; the callback runs on the main thread afterwards.
     */
    fun clearCache(onCacheCleared: Runnable?): Boolean {
        // Returns true at once, before the removal has run on the io thread.
        TaskExecutor.io {
            val c = cache()
            for (key in c.keys) {
                c.removeResource(key)
            }
            LogUtil.i(TAG, "clearCache done")
            onCacheCleared?.let { TaskExecutor.ui(it) }
        }
        return true
    }

    fun isCached(audioId: String?, path: String?): Boolean {
        return if (isRemote(path)) {
            // Checks only that the key exists, not that the whole file is stored.
            audioId != null && cache().keys.contains(audioId)
        } else {
            // A local item counts as cached when its file exists.
            path != null && File(path).exists()
        }
    }

    fun removeOne(audioId: String?, path: String?) {
        // Local files are never deleted here; only cached remote content is removed.
        if (isRemote(path) && audioId != null) {
            cache().removeResource(audioId)
        }
    }

    fun release() {
        // After release, the next cache() call builds a new instance.
        cache?.release()
        cache = null
    }
}
