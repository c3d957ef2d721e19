package com.bradetro.horn.usb.adapter

import android.graphics.drawable.ColorDrawable
import com.bradetro.horn.R
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.im.common.Audio
import java.io.Serializable

/**
 * One folder of the USB drive. albumCount is the track count read from the database (0 right
 * after a scan, whose tracks are in albumAudios); albumCover is the cover index, 0 to 19.
 */
class UsbAlbum(
    val albumName: String,
    val albumId: String,
    val albumAudios: MutableList<Audio>,
    val albumCount: Int,
    val albumCover: Int
) : Serializable {

    @Volatile
    private var playing = false

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun isPlaying() = playing

    /** The number of tracks shown on the card. */
    fun trackCount() = if (albumAudios.isEmpty()) albumCount else albumAudios.size

    /** The plain cover: the colour at albumCover in usb_album_cover_colors. */
    fun coverDrawable() = ColorDrawable(ResUtil.getIntArray(R.array.usb_album_cover_colors).let { it[albumCover % it.size] })
}
