/*
 * Holds the USB player's track list panel and slides it in or out with one ObjectAnimator: on
 * translationX in landscape, on translationY in portrait. open, close and hide keep the shared
 * showPlayList flag in step with the panel. screenOrientation resets both offsets and hides the
 * panel unless the flag says it is open. bindView fills the adapter with an album's tracks; a
 * tapped track reaches playTrack, which hands it to Global. The repeat mode is read from AppKV at
 * creation, cycled by taps, and shown through an image level and a string array, both indexed by
 * the mode's ordinal.
 */
package com.bradetro.horn.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradetro.horn.R
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.databinding.UsbPlayListLayoutBinding
import com.bradetro.horn.im.audio.player.IPlayer.RepeatMode
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.usb.adapter.UsbAlbum
import com.bradetro.horn.usb.adapter.UsbDetailAdapter
import com.bradetro.horn.view.global.Global

/**
 * The play-list panel of the USB player: the tracks of the playing album with the playing one
 * marked, and the repeat mode, which a tap moves on to the next. It slides in from the right in
 * landscape and from the bottom in portrait; showPlayList follows whether it is open.
 */
class UsbPlayListLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Length of each slide in milliseconds.
         */
        private const val ANIM = 200L
    }

    private val binding = UsbPlayListLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Chooses the slide axis. It stays landscape until screenOrientation is called.
     */
    private var orientation = Configuration.ORIENTATION_LANDSCAPE
    /**
     * Null until initPlayListObserve runs; until then every ?.set on it does nothing.
     */
    private var showPlayList: ObservableBoolean? = null
    private var album: UsbAlbum? = null
    /**
     * Kept so a new slide, hide or orientation change can cancel the running one.
     */
    private var animator: ObjectAnimator? = null
    /**
     * The stored int is used as an ordinal. A missing key gives LIST_LOOP's ordinal, and an
     * out-of-range value falls back to LIST_LOOP.
     */
    private var repeatMode = RepeatMode.values().getOrElse(
        AppKV.global().getInt(Constant.REPEAT_MODE, RepeatMode.LIST_LOOP.ordinal)
    ) { RepeatMode.LIST_LOOP }

    /**
     * Lazy, so the context walk happens at the first bindView, not at construction. The loop
     * unwraps ContextWrapper base contexts until it reaches a FragmentActivity, so the view must
     * live inside one.
     */
    private val adapter: UsbDetailAdapter by lazy {
        var activity = context
        while (activity !is FragmentActivity) activity = (activity as ContextWrapper).baseContext
        UsbDetailAdapter(activity, activity) { audio, pos -> playTrack(audio, pos) }
    }

    init {
        binding.refreshLayout.setEnableRefresh(false).setEnableLoadMore(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.playerListRepeatMode.setOnClickListener {
            val modes = RepeatMode.values()
            // Moves to the next mode, wrapping from the last ordinal back to the first.
            repeatMode = modes[(repeatMode.ordinal + 1) % modes.size]
            Global.playerButtonHandle(Global.Companion.PlayerType.PLAY_MODE_CHANGE, repeatMode)
            showRepeatMode()
        }
        showRepeatMode()
    }

    /** A touch on the free area above the list goes to closeListener. */
    fun initPlayListObserve(showPlayList: ObservableBoolean, closeListener: OnTouchListener) {
        this.showPlayList = showPlayList
        binding.listAlpha.setOnTouchListener(closeListener)
    }

    fun screenOrientation(orientation: Int) {
        this.orientation = orientation
        animator?.cancel()
        translationX = 0f
        translationY = 0f
        // The hidden offset depends on the axis and on the size, and both change with orientation.
        // So any slide is stopped and the panel is put back at offset 0. A panel flagged open
        // stays shown; any other is hidden.
        if (showPlayList?.get() != true) hide()
    }

    fun open() {
        showPlayList?.set(true)
        visibility = VISIBLE
        // The panel is made visible before sliding from fully off screen to 0. Example: a width of
        // 400 in landscape slides translationX from 400 to 0.
        slide(hiddenOffset(), 0f, null)
    }

    fun close() {
        showPlayList?.set(false)
        // A panel that is not shown needs no animation, only the flag and visibility reset.
        if (visibility != VISIBLE) {
            hide()
            return
        }
        // Starting from the current offset lets a close during an opening slide turn back from
        // where it is. The panel becomes INVISIBLE only when the slide ends without being
        // cancelled.
        slide(currentOffset(), hiddenOffset()) { visibility = INVISIBLE }
    }

    /** Closes at once, with no animation. */
    fun hide() {
        animator?.cancel()
        showPlayList?.set(false)
        visibility = INVISIBLE
    }

    /** Lists the album's tracks and scrolls to the one now playing. */
    fun bindView(album: UsbAlbum, audio: Audio) {
        this.album = album
        // The adapter is set only once; the first call is also what creates the lazy adapter.
        if (binding.recyclerView.adapter == null) binding.recyclerView.adapter = adapter
        adapter.setItems(album.albumAudios)
        binding.playerPlayList.text =
            context.getString(R.string.player_play_list, album.albumAudios.size)
        val index = album.albumAudios.indexOfFirst { it.musicId == audio.musicId }
        // indexOfFirst gives -1 when the playing track is not in this album, and then the list is
        // not scrolled.
        if (index != -1) binding.recyclerView.scrollToPosition(index)
    }

    /** The playing track pauses or resumes; another one starts the album from there. */
    private fun playTrack(audio: Audio, pos: Int) {
        val tracks = album?.albumAudios ?: return
        // The tapped track is matched against Global's playing source id by musicId.
        if (audio.musicId == Global.globalPlayMusicSourceId.get()) {
            Global.playerButtonHandle(Global.Companion.PlayerType.PLAY_OR_PAUSE)
        } else {
            Global.startPlay(tracks, pos)
        }
    }

    private fun showRepeatMode() {
        // The image level and the array index are both the mode's ordinal, so the array needs an
        // entry for every mode.
        binding.playerPlayMode.setImageLevel(repeatMode.ordinal)
        binding.playerPlayModeTip.text =
            resources.getStringArray(R.array.player_repeat_modes)[repeatMode.ordinal]
    }

    private fun hiddenOffset() =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) width.toFloat() else height.toFloat()

    private fun currentOffset() =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) translationX else translationY

    private fun slide(from: Float, to: Float, end: (() -> Unit)?) {
        animator?.cancel()
        val property = if (orientation == Configuration.ORIENTATION_LANDSCAPE) "translationX" else "translationY"
        animator = ObjectAnimator.ofFloat(this, property, from, to).apply {
            duration = ANIM
            if (end != null) addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also fires after a cancel. Without this flag, an open that
                // cancels a running close would still set the panel INVISIBLE.
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) end()
                }
            })
            start()
        }
    }
}
