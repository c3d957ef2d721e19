/*
 * Shows one USB album's audios in a grid and keeps the row of the playing audio marked and in
 * view. The album comes from the arguments under UsbDetailActivity.ALBUM, and the view model comes
 * from the hosting UsbDetailActivity, so the fragment must be attached to that activity.
 * onViewCreated finds the playing row, and relayout builds the grid, then fills and scrolls it a
 * little later. Changes to the global playing audio move the mark through playMusicChanged.
 */
package com.bradetro.horn.usb.detail

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseDataBindingFragment
import com.bradetro.horn.common.collection.Iterables
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.databinding.UsbDetailLayoutBinding
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.usb.adapter.UsbAlbum
import com.bradetro.horn.usb.adapter.UsbDetailAdapter
import com.bradetro.horn.usb.viewmodel.UsbDetailViewModel
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global

class UsbDetailFragment : BaseDataBindingFragment<UsbDetailLayoutBinding>(R.layout.usb_detail_layout) {

    companion object {
        private const val TAG = "UsbDetailFragment"
    }

    private lateinit var usbAlbum: UsbAlbum
    private lateinit var viewModel: UsbDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = (requireActivity() as UsbDetailActivity).getViewModel()
    }

    /**
     * Adapter position of the audio known to be playing, or -1 when there is none.
     * playMusicChanged uses it to redraw the row that was marked before.
     */
    private var lastPlayIndex = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        usbAlbum = arguments?.getSerializable(UsbDetailActivity.ALBUM) as UsbAlbum
        // The playing row is looked up only when the globally playing album is this album;
        // otherwise lastPlayIndex stays -1. For example, with audios a, b and c and b playing, it
        // becomes 1.
        val musicAlbumId = Global.globalPlayAlbumId.get()
        if (musicAlbumId == usbAlbum.albumId) {
            val musicAudioId = Global.globalPlayMusicSourceId.get()
            lastPlayIndex = Iterables.indexOf(usbAlbum.albumAudios) { it.musicId == musicAudioId }
        }

        val orientation = screenOrientation
        val screenWidth = ScreenUtil.displayWidth(requireActivity())
        val screenHeight = ScreenUtil.displayHeight(requireActivity())
        relayout(orientation, screenWidth, screenHeight)

        binding.apply {
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
            recyclerView.adapter = detailAdapter
        }

    }

    override fun relayout(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.relayout(orientation, screenWidth, screenHeight)
        LogUtil.i(TAG, "relayout called isAdded:${isAdded}")
        // The grid is rebuilt only while the fragment is added, because initRecyclerView calls
        // requireActivity. Any exception it throws is logged, not rethrown.
        if (isAdded) {
            try {
                initRecyclerView(screenWidth)
            } catch (e: Exception) {
                LogUtil.e(TAG, "requireActivity() not attached Fragment but already judge isAdded")
            }
        }
    }

    private fun initRecyclerView(screenWidth: Int) {
        // Landscape gets two columns; every other orientation gets one.
        val layoutManager = if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            GridLayoutManager(requireActivity(), 2)
        } else {
            GridLayoutManager(requireActivity(), 1)
        }

        LogUtil.i(TAG, "initRecyclerView called $layoutManager, $screenOrientation")
        binding.recyclerView.layoutManager = layoutManager
        // The items are set and the scroll done 100 ms later. Each call sets the items again, and
        // errors inside the delayed block are only logged.
        binding.recyclerView.postDelayed({

            try {
                val viewHeight = binding.recyclerView.height
                LogUtil.i(TAG, "initRecyclerView view post $viewHeight")

                LogUtil.i(
                    TAG, "initRecyclerView called height " +
                        "$viewHeight, carItemHeight:${ResUtil.getDimensionPixelSize(context, R.dimen.speech_item_card_height)}"
                )

                binding.recyclerView.apply {
                    requestLayout()
                    invalidateItemDecorations()
                    invalidate()
                }

                detailAdapter.setItems(usbAlbum.albumAudios)

                if (lastPlayIndex != -1) {
                    binding.recyclerView.scrollToPosition(lastPlayIndex)
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "initRecyclerView called fragment not attached")
            }

        }, 100L)
    }

    override fun registerLiveData() {
        // Observed on the view lifecycle; unregisterLiveData removes these observers.
        Global.globalPlayMusicAudio.observe(viewLifecycleOwner) {
            playMusicChanged(it)
        }
    }


    override fun unregisterLiveData() {
        Global.globalPlayMusicAudio.removeObservers(viewLifecycleOwner)
    }

    private fun playMusicChanged(audio: Audio?) {
        audio?.let {

            LogUtil.i(TAG, "albumId:${it.musicAlbumId}, audioId:${it.musicId}")

            // The audio is matched by musicId against the adapter's data, so an audio from another
            // album gives -1 and changes nothing.
            val index = Iterables.indexOf(detailAdapter.getOriginData()) { item ->
                item.musicId == it.musicId
            }
            if (index != -1) {
                // The old row is redrawn first so that its mark clears. Moving from 2 to 5
                // refreshes 2 and then 5, while a repeat of 5 refreshes 5 only once.
                if (lastPlayIndex != -1 && lastPlayIndex != index) {
                    detailAdapter.notifyItemChanged(lastPlayIndex)
                }
                lastPlayIndex = index
                detailAdapter.notifyItemChanged(index)
                binding.recyclerView.scrollToPosition(index)
            }
        }
    }

    fun handlePlayByPosition(item: Audio, pos: Int) {
        val musicAudioId = Global.globalPlayMusicSourceId.get()
        // Tapping the audio that is already playing opens the player for it. Any other row starts
        // playback of the whole list from pos.
        if (musicAudioId == item.musicId) {
            ViewUtils.enterPlayer(requireActivity(), usbAlbum, item)
        } else {
            Global.startPlay(detailAdapter.getOriginData(), pos)
        }
    }

    /**
     * Created on first use in onViewCreated, once the activity is available. Each row click is
     * passed to handlePlayByPosition.
     */
    private val detailAdapter: UsbDetailAdapter by lazy {
        UsbDetailAdapter(
            requireActivity(),
            requireActivity(),
            { item: Audio, pos: Int ->
                handlePlayByPosition(item, pos)
            }
        )
    }


}
