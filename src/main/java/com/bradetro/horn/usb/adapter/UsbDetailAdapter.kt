/*
 * Builds the track rows of one USB album for a RecyclerView. viewHolder inflates a data-binding
 * row tied to the given lifecycle owner. bindHolder then fills that row with the track, its
 * one-based number, and the player's shared source id and playing flag.
 */
package com.bradetro.horn.usb.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.databinding.UsbDetailListItemLayoutBinding
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.view.global.Global

/**
 * Track rows of an album; the row of the track in the player is marked by its binding. A tap
 * hands the track and its position to onItemClick.
 */
class UsbDetailAdapter(
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClick: (Audio, Int) -> Unit
) : BaseAdapter<Audio, UsbDetailAdapter.TrackHolder>(activity) {

    override fun viewHolder(parent: ViewGroup, viewType: Int) =
        TrackHolder(UsbDetailListItemLayoutBinding.inflate(LayoutInflater.from(activity), parent, false).also {
            // A binding observes LiveData variables only while it has a lifecycle owner; this row
            // follows the owner passed to the adapter.
            it.lifecycleOwner = lifecycleOwner
        })

    override fun bindHolder(holder: TrackHolder, src: Audio, position: Int) {
        holder.binding.apply {
            setAudio(src)
            setSourceId(Global.globalPlayMusicSourceId)
            setIsPlaying(Global.globalPlayMusicPlaying)
            // Rows count from one, so position 0 shows "1".
            songNum.text = (position + 1).toString()
            tvTitle.text = src.musicTitle
            tvSubtitle.text = src.musicAlbum
            // The position is read at tap time, not taken from the bound position, so a row that
            // has moved since binding reports where it is now; it is RecyclerView.NO_POSITION (-1)
            // if the row has left the adapter.
            root.setOnClickListener { onItemClick(src, holder.bindingAdapterPosition) }
            // Applies the binding's pending updates now, so the row is complete before it is drawn
            // rather than a frame later.
            executePendingBindings()
        }
    }

    class TrackHolder(val binding: UsbDetailListItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
