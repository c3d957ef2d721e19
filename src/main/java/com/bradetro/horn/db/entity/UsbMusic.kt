package com.bradetro.horn.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A track found on the USB drive.
 */
@Entity(tableName = "usb_music")
data class UsbMusic(
    @PrimaryKey @ColumnInfo(name = "music_id") val musicId: String,
    @ColumnInfo(name = "music_title") val musicTitle: String?,
    @ColumnInfo(name = "music_title_py") val musicTitlePy: String?,
    @ColumnInfo(name = "music_subtitle") val musicSubtitle: String?,
    @ColumnInfo(name = "music_path") val musicAudioPath: String?,
    @ColumnInfo(name = "music_album") val musicAlbum: String?,
    @ColumnInfo(name = "music_album_id") val musicAlbumId: String?,
    @ColumnInfo(name = "music_album_cover") val musicAlbumCover: Int,
    @ColumnInfo(name = "music_favorite") val musicFavorite: Int,
    @ColumnInfo(name = "music_duration") val musicDuration: Long
)
