/*
 * Stores USB tracks in usb_music and reads them back whole, counted, or narrowed to one album.
 * Albums are summarised through a raw grouped cursor.
 */
package com.bradetro.horn.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bradetro.horn.db.entity.UsbMusic

@Dao
interface UsbMusicDao {

    /**
     * Reinserting a conflicting track replaces the stored row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg params: UsbMusic)

    @Query("SELECT * FROM usb_music")
    fun usbMusicList(): List<UsbMusic>

    @Query("SELECT count(*) FROM usb_music")
    fun usbMusicCount(): Int

    /** One row per album: name, id, cover, track count. The caller closes the cursor. */
    @Query("SELECT music_album, music_album_id, music_album_cover, count(music_album) FROM usb_music group by music_album_id")
    fun usbMusicAlbum(): Cursor

    /**
     * An unknown album id gives an empty list.
     */
    @Query("SELECT * FROM usb_music where music_album_id = :albumId")
    fun usbMusicByAlbumId(albumId: String): List<UsbMusic>

    /**
     * Returns the first row matching both album and music_title_py, or null when none match.
     */
    @Query("SELECT * FROM usb_music where music_album_id = :albumId and music_title_py = :titlePy")
    fun getMusic(albumId: String, titlePy: String): UsbMusic?
}
