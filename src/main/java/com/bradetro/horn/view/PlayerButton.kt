package com.bradetro.horn.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bradetro.horn.R
import com.bradetro.horn.databinding.PlayerButtonLayoutBinding
import com.bradetro.horn.view.global.Global

/**
 * The previous, play/pause and next buttons of the music player; each tap is handed to
 * Global.playerButtonHandle. The middle button shows what a tap will do.
 */
class PlayerButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PlayerButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.playerPrevious.setOnClickListener {
            Global.playerButtonHandle(Global.Companion.PlayerType.PLAY_PREVIOUS)
        }
        binding.playerPlay.setOnClickListener {
            Global.playerButtonHandle(Global.Companion.PlayerType.PLAY_OR_PAUSE)
        }
        binding.playerNext.setOnClickListener {
            Global.playerButtonHandle(Global.Companion.PlayerType.PLAY_NEXT)
        }
    }

    fun updatePlayState(playing: Boolean) {
        binding.playerPlay.isSelected = playing
        binding.playerPlay.setText(if (playing) R.string.player_pause else R.string.player_play)
    }
}
