package com.bradetro.horn.usb.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradetro.horn.ExApplication
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.db.entity.UsbMusic
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.usb.adapter.UsbAlbum

/**
 * The USB page's albums and drive state; the scanned tracks are kept in the usb_music table so
 * the page can show them before the drive is scanned again.
 */
class UsbViewModel(application: Application) : BaseContentViewModel(application) {

    companion object {
        private const val TAG = "UsbViewModel"
    }

    val usbAlbums = MutableLiveData<MutableList<UsbAlbum>>()

    /** True while a drive is being checked, false once it is unmounted. */
    val usbState = MutableLiveData<Boolean>()

    private val usbMusicDao by lazy { ExApplication.get().db.usbMusicDao() }

    /**
     * Stores the tracks not stored yet; a track is known by its album and pinyin title, since
     * every scan gives it a new id.
     */
    fun insertMusic(albums: List<UsbAlbum>) {
        val snapshot = albums.toList()
        // one transaction, so two scans at once cannot both find a track missing and store it twice
        TaskExecutor.io { ExApplication.get().db.runInTransaction {
            val rows = mutableListOf<UsbMusic>()
            val seen = HashSet<Pair<String, String>>()
            snapshot.forEach { album ->
                album.albumAudios.toList().forEach { audio ->
                    val titlePy = audio.musicTitlePy ?: ""
                    // each album and title is looked up once; a repeat is stored already or skipped
                    if (seen.add(album.albumId to titlePy) && usbMusicDao.getMusic(album.albumId, titlePy) == null) {
                        rows.add(
                            UsbMusic(
                                audio.musicId, audio.musicTitle, titlePy, null, audio.audioPath,
                                audio.musicAlbum, album.albumId, album.albumCover, 0, audio.musicDuration
                            )
                        )
                    }
                }
            }
            LogUtil.d(TAG, "insertMusic new tracks:${rows.size}")
            if (rows.isNotEmpty()) usbMusicDao.insert(*rows.toTypedArray())
        } }
    }

    /**
     * Shows the stored albums; the callback is told to render a new scan (true) when none are
     * stored, or to refresh the database silently (false) when they are.
     */
    fun loadHomeUsbAlbum(callback: (Boolean) -> Unit) {
        TaskExecutor.io {
            val albums = mutableListOf<UsbAlbum>()
            usbMusicDao.usbMusicAlbum().use { cursor ->
                while (cursor.moveToNext()) {
                    albums.add(
                        UsbAlbum(
                            cursor.getString(0) ?: "", cursor.getString(1) ?: "",
                            mutableListOf(), cursor.getInt(3), cursor.getInt(2)
                        )
                    )
                }
            }
            LogUtil.d(TAG, "loadHomeUsbAlbum stored albums:${albums.size}")
            if (albums.isEmpty()) {
                callback(true)
            } else {
                usbAlbums.postValue(albums)
                callback(false)
            }
        }
    }

    /** The stored tracks of one album, handed to the callback on an io thread. */
    fun loadMusicAlbumList(albumId: String, callback: (MutableList<Audio>) -> Unit) {
        TaskExecutor.io {
            callback(usbMusicDao.usbMusicByAlbumId(albumId).mapTo(mutableListOf()) { music ->
                Audio("", "", music.musicAudioPath ?: "", 0, null, null, null, 2).apply {
                    musicId = music.musicId
                    musicTitle = music.musicTitle
                    musicTitlePy = music.musicTitlePy
                    musicAlbum = music.musicAlbum
                    musicAlbumId = music.musicAlbumId
                    musicDuration = music.musicDuration
                }
            })
        }
    }
}
