package com.bradetro.horn.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import com.bradetro.horn.databinding.PlayerProgressLayoutBinding
import com.bradetro.horn.view.global.Global

/**
 * Progress of the playing track in milliseconds. Dragging the bar seeks the player to where it is
 * let go.
 */
class PlayerProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PlayerProgressLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var dragging = false

    init {
        binding.playerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                dragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                dragging = false
                Global.playerSeekTo(seekBar.progress.toLong())
            }
        })
    }

    /** Progress reports that come while the bar is dragged are left out. */
    fun updateProgress(progress: Long, duration: Long) {
        if (dragging) return
        binding.playerSeekBar.max = duration.coerceAtLeast(0).toInt()
        binding.playerSeekBar.progress = progress.coerceIn(0, duration.coerceAtLeast(0)).toInt()
    }
}
