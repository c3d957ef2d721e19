package com.bradetro.horn.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableBoolean
import com.bradetro.horn.databinding.PlayerViewLayoutBinding
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.usb.IUsbPlayerList
import com.bradetro.horn.usb.adapter.UsbAlbum

/**
 * The player bar of the USB page: cover, title and album of the playing track, its progress, the
 * player buttons and a button that opens or closes the play list.
 */
class PlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PlayerViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /** The list button opens the play list, or closes it while showPlayList says it is shown. */
    fun setUsbPlayList(playList: IUsbPlayerList, showPlayList: ObservableBoolean) {
        binding.playerList.setOnClickListener {
            if (showPlayList.get()) playList.close() else playList.open()
        }
    }

    fun updatePlayerView(playing: Boolean) {
        binding.playerButton.updatePlayState(playing)
    }

    fun updatePlayMusic(album: UsbAlbum, audio: Audio) {
        binding.playerInfoTitle.text = audio.musicTitle
        binding.playerInfoSubtitle.text = album.albumName
        binding.playerInfoCover.setImageDrawable(album.coverDrawable())
        updatePlayerView(audio.musicIsPlaying)
        updatePlayProgress(audio)
    }

    fun updatePlayProgress(audio: Audio) {
        binding.progress.updateProgress(audio.musicProgress, audio.musicDuration)
    }
}
