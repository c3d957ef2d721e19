/*
 * Shows the USB albums as cards whose layout follows the screen orientation. setViewType stores
 * the orientation and redraws the list, getItemViewType returns it for every position, and
 * viewHolder picks the portrait or landscape binding from it. AlbumHolder pulls the same views out
 * of either binding, so bindHolder can treat both alike. bindHolder marks the card whose albumId
 * equals Global.globalPlayAlbumId as selected, and as playing only when that album's own playing
 * flag is set too.
 */
package com.bradetro.horn.usb.adapter

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.databinding.UsbHomeItemLayoutBinding
import com.bradetro.horn.databinding.UsbHomeItemPortLayoutBinding
import com.bradetro.horn.skin.view.ExSkinCompatLottieView
import com.bradetro.horn.view.global.Global

/**
 * Album cards of the USB page: landscape cards or portrait rows, as setViewType says. Tapping a
 * card opens the album, tapping its play button plays it.
 */
class UsbHomeAdapter(
    private val activity: FragmentActivity,
    private val albumClick: IAlbumClick
) : BaseAdapter<UsbAlbum, UsbHomeAdapter.AlbumHolder>(activity) {

    interface IAlbumClick {
        fun enterDetail(album: UsbAlbum)
        fun playAlbum(album: UsbAlbum)
    }

    /**
     * Starts as landscape, so until setViewType is called every card uses the landscape layout.
     */
    private var orientation = Configuration.ORIENTATION_LANDSCAPE

    fun setViewType(orientation: Int) {
        // Passing the same orientation again does nothing, which avoids a needless full redraw.
        if (this.orientation != orientation) {
            this.orientation = orientation
            // Every row changes type at once, so the whole list is rebound and RecyclerView
            // creates holders of the new type.
            notifyDataSetChanged()
        }
    }

    /**
     * All positions share one type, the orientation value itself; for example, every row gets
     * ORIENTATION_PORTRAIT after a switch to portrait.
     */
    override fun getItemViewType(position: Int) = orientation

    override fun viewHolder(parent: ViewGroup, viewType: Int): AlbumHolder {
        val inflater = LayoutInflater.from(activity)
        return AlbumHolder(
            if (viewType == Configuration.ORIENTATION_PORTRAIT) {
                UsbHomeItemPortLayoutBinding.inflate(inflater, parent, false)
            } else {
                UsbHomeItemLayoutBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun bindHolder(holder: AlbumHolder, src: UsbAlbum, position: Int) {
        holder.bind(src)
        holder.root.setOnClickListener { albumClick.enterDetail(src) }
        holder.play.setOnClickListener { albumClick.playAlbum(src) }
        // selected holds for the album in the player even while it is paused; the playing state
        // also needs the album's own playing flag.
        val selected = src.albumId == Global.globalPlayAlbumId.get()
        holder.updateAlbumState(holder.itemView, selected && src.isPlaying(), selected)
    }

    inner class AlbumHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        private val cover: ImageView
        private val count: TextView
        val play: ImageView
        private val listen: ImageView
        private val playing: ExSkinCompatLottieView
        val root: View

        init {
            if (binding is UsbHomeItemPortLayoutBinding) {
                cover = binding.albumImage; count = binding.albumCount; play = binding.albumPlay
                listen = binding.albumListen; playing = binding.albumPlaying; root = binding.usbCardRoot
            } else {
                // A binding that is not the portrait one is cast to the landscape one; viewHolder
                // creates only these two kinds.
                binding as UsbHomeItemLayoutBinding
                cover = binding.albumImage; count = binding.albumCount; play = binding.albumPlay
                listen = binding.albumListen; playing = binding.albumPlaying; root = binding.usbCardRoot
            }
        }

        fun bind(album: UsbAlbum) {
            if (binding is UsbHomeItemPortLayoutBinding) {
                binding.setAlbum(album)
                binding.setIsPlaying(Global.globalPlayMusicPlaying)
            } else if (binding is UsbHomeItemLayoutBinding) {
                binding.setAlbum(album)
                binding.setSourceId(Global.globalPlayMusicSourceId)
                binding.setIsPlaying(Global.globalPlayMusicPlaying)
            }
            cover.setImageDrawable(album.coverDrawable())
            // The count text is the usb_album_count format filled with trackCount, e.g. 12 for an
            // album with twelve tracks.
            count.text = activity.getString(R.string.usb_album_count, album.trackCount())
            binding.executePendingBindings()
        }

        /**
         * The selected card is the album now in the player: it shows the playing animation,
         * running while playing, in place of the listen mark.
         */
        fun updateAlbumState(itemView: View, playing: Boolean, selected: Boolean) {
            // Selected and playing are set apart: a selected but paused album shows the animation
            // stopped, with the play button unselected and the listen mark hidden.
            itemView.isSelected = selected
            play.isSelected = playing
            listen.visibility = if (selected) View.INVISIBLE else View.VISIBLE
            this.playing.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            this.playing.setPlayState(playing)
        }
    }
}
