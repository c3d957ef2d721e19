/*
 * Shows the albums found on a USB drive in a list, swaps in an empty view when no drive or no
 * albums are present, and keeps a bottom player view and a slide-in play list in step with global
 * playback. onViewCreated registers the USB receiver, lays out the list and calls searchMediaIn,
 * whose results arrive through the view model's usbAlbums LiveData in usbAlbumChanged, which
 * merges them into the adapter and then calls resumePlay. Changes to the global playing audio
 * reach playMusicChanged, which moves the highlight between album cards and binds the player
 * views. The play list and gesture overlay belong to the host HomeActivity's binding, so the
 * fragment only works inside that activity. State shared across these paths is the companion
 * isEject flag, lastPlayIndex and curPlayAlbum.
 */
package com.bradetro.horn.usb.home

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseHomeFragment
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.collection.Iterables
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.runtime.skins.Skin
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.databinding.ActivityHomeLayoutBinding
import com.bradetro.horn.databinding.UsbHomeLayoutBinding
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.profile.subscribe.ProfileSubscribeActivity
import com.bradetro.horn.skin.SkinManager
import com.bradetro.horn.speech.ISpeechLayoutManager
import com.bradetro.horn.speech.SpeechLinearLayoutManager
import com.bradetro.horn.usb.IUsbPlayerList
import com.bradetro.horn.usb.UsbScanner
import com.bradetro.horn.usb.adapter.UsbAlbum
import com.bradetro.horn.usb.adapter.UsbHomeAdapter
import com.bradetro.horn.usb.detail.UsbDetailActivity
import com.bradetro.horn.usb.viewmodel.UsbViewModel
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.decorations.SpaceItemDecoration
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.GlobalCallback
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * Receives album card clicks through enterDetail and playAlbum, opens and closes the play list
 * through open and close, and redraws itself on skin changes.
 */
class UsbHomeFragment :
    BaseHomeFragment<UsbViewModel, UsbHomeLayoutBinding>(R.layout.usb_home_layout),
    UsbHomeAdapter.IAlbumClick,
    IUsbPlayerList,
    SkinManager.OnSkinChangedListener {

    companion object {
        private const val TAG = "UsbHomeFragment"
        private const val ANIM = 200L
        /**
         * Lives in the companion, so every instance shares it; usbUnMounted sets it on eject and
         * usbAlbumChanged clears it when a new list arrives, and while it is set searchMediaIn
         * shows the empty view without scanning.
         */
        private var isEject = false
        const val EXTERNAL_STORAGE = 10000

        /**
         * Volatile so that the unlocked first read in newInstance sees a fully constructed
         * fragment published by another thread.
         */
        @Volatile
        private var sInstance: UsbHomeFragment? = null

        // Double-checked lazy singleton.
        fun newInstance(): UsbHomeFragment {
            LogUtil.d(TAG, "newInstance called sInstance:$sInstance")
            // Reads the volatile field once on the fast path; the locked block reads it again so
            // two racing callers cannot both create an instance.
            var sLocal = sInstance
            if (sLocal == null) {
                synchronized(this) {
                    sLocal = sInstance
                    if (sLocal == null) {
                        sLocal = UsbHomeFragment()
                        sInstance = sLocal
                    }
                }
            }
            // Both branches assign sLocal before this point, so the non-null assertion cannot
            // fail.
            return sLocal!!
        }
    }

    /**
     * Created on first use with requireActivity, which first happens when relayout reaches
     * initRecyclerView during onViewCreated, so the fragment must be attached by then.
     */
    private val usbHomeAdapter: UsbHomeAdapter by lazy {
        UsbHomeAdapter(requireActivity(), this)
    }
    /**
     * Binding of the host HomeActivity, which holds playerList and gestureView; it is assigned in
     * onViewCreated before relayout, and open, close and relayout all read it.
     */
    private lateinit var homeBinding: ActivityHomeLayoutBinding
    private lateinit var layoutManager: ISpeechLayoutManager
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Renames the JVM getter so it does not clash with the getViewModel override on the next line.
     */
    @get:JvmName("usbViewModel")
    val viewModel: UsbViewModel by viewModels()
    override fun getViewModel() = viewModel
    /**
     * Adapter position of the album last shown as playing; -1 means none yet, and open refuses to
     * show the play list while it is -1.
     */
    private var lastPlayIndex = -1
    /**
     * Height of the player view, used as a translationY offset that pushes it fully below its
     * resting place when hidden.
     */
    private var playerViewHeight = 0
    /**
     * Open flag of the play list, shared with playerList and playerView; the close touch listener
     * reads it.
     */
    private val showPlayListObserver = ObservableBoolean(false)
    private val globalKV = AppKV.global()
    var curPlayAlbum: UsbAlbum? = null
    /**
     * Held in a field because it is registered with observeForever, and removeObserver needs the
     * same instance.
     */
    private val playMusicObserver = Observer<Audio?> { playMusicChanged(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregisterReceiver in onDestroyView.
        UsbScanner.registerReceiver(requireActivity(), viewModel)

        binding.contentVM = viewModel
        // The refresh layout serves only as a container here, so pull-to-refresh and load-more are
        // switched off.
        binding.refreshLayout.setEnableRefresh(false).setEnableLoadMore(false)

        homeBinding = (requireActivity() as HomeActivity).binding
        // Closes the list only when it is open and returns false, so the touch is not consumed and
        // still reaches the touched view.
        val closeTouchListener = View.OnTouchListener { _, _ ->
            if (showPlayListObserver.get()) {
                close()
            }
            false
        }
        homeBinding.playerList.initPlayListObserve(showPlayListObserver, closeTouchListener)
        val screenOrientation = getScreenOrientation()
        val displayWidth = ScreenUtil.displayWidth(requireActivity())
        // Runs before the adapter is attached; it sets the layout manager and the view type the
        // adapter renders.
        relayout(
            screenOrientation,
            displayWidth,
            ScreenUtil.displayHeight(requireActivity())
        )
        binding.recyclerView.adapter = usbHomeAdapter
        binding.playerView.setUsbPlayList(this, showPlayListObserver)

        // Posts a close 50 ms later so the play list starts hidden once the host layout has been
        // set up.
        homeBinding.playerList.postDelayed({
            close()
        }, 50)

        playerViewHeight =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.player_view_height)
        // Starts the player view pushed down by its own height; transAnim later slides it back to
        // 0.
        binding.playerView.translationY = playerViewHeight * 1.0f
        homeBinding.gestureView.setOnTouchListener(closeTouchListener)
        binding.usbHomeEmpty.usbHomePay.setOnClickListener {
            startActivity(Intent(requireActivity(), ProfileSubscribeActivity::class.java))
        }
        SkinManager.get().addListener(this)
        // Scans right away; onResume also asks for file access and rescans when the list is still
        // empty.
        searchMediaIn()
    }

    override fun onResume() {
        super.onResume()
        // An empty adapter means nothing has loaded yet or usbEmpty cleared it; on grant the scan
        // reruns, on denial the page stays as it is.
        if (usbHomeAdapter.itemCount == 0) {
            requestManageExternalStoragePermission()
        }
    }

    private fun requestManageExternalStoragePermission() {
        ViewUtils.checkManagerAllFilePermission(
            requireActivity(),
            object : ViewUtils.PermissionListener {
                override fun onGranted() {
                    searchMediaIn()
                }

                override fun onDenied() {

                }

            })
    }

    /**
     * Shows the empty view directly while the eject flag is set; otherwise marks the page LOADING
     * and asks UsbScanner whether a drive exists. With a drive, the view model loads albums and
     * hands its rescan flag to scanMediaIn; without one, a scan is forced with true. Results come
     * back through usbAlbums and usbState, not through this call.
     */
    fun searchMediaIn() {
        LogUtil.d(TAG, "searchMediaIn called isEject:$isEject")
        if (isEject) {
            usbEmpty()
            return
        }
        viewModel.setState(PageLoadingState.LOADING)
        UsbScanner.usbExist {
            LogUtil.i(TAG, "searchMediaIn exist:$it")
            if (it) {
                viewModel.loadHomeUsbAlbum { rescan ->
                    UsbScanner.scanMediaIn(rescan)
                }
            } else {
                UsbScanner.scanMediaIn(true)
            }
        }
    }

    /**
     * Reshapes the host's play list for the new orientation and rebuilds the album list's layout
     * manager and spacing.
     */
    override fun relayout(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.relayout(orientation, screenWidth, screenHeight)
        LogUtil.i(TAG, "relayout called isAdded:$isAdded")
        // Returns early because the body needs requireActivity and resources, which fail on a
        // detached fragment.
        if (!isAdded)
            return
        val param: ConstraintLayout.LayoutParams
        // Landscape gives the list a match-constraint width, a 2:1.5 dimension ratio and a pin to
        // the parent's right edge; portrait makes it fill the parent with the ratio cleared.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            param = ConstraintLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT)
            param.dimensionRatio = "H,2:1.5"
            param.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            param = ConstraintLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            param.dimensionRatio = null
        }
        homeBinding.playerList.layoutParams = param
        homeBinding.playerList.screenOrientation(orientation)
        // The touch-catching overlay is hidden on every relayout and only comes back when open
        // runs.
        homeBinding.gestureView.visibility = View.INVISIBLE
        // Errors from a detached fragment are logged and dropped so a late relayout does not
        // crash.
        try {
            initRecyclerView(screenWidth)
        } catch (e: Exception) {
            LogUtil.e(TAG, "requireActivity() not attached Fragment but already judge isAdded")
        }
    }

    /**
     * Redraws the player with the current global playing flag and rebinds every card so the new
     * skin's resources are used.
     */
    override fun onSkinChanged(oldSkin: Skin?, newSkin: Skin?) {
        LogUtil.i(TAG, "onSkinChanged called")
        binding.playerView.updatePlayerView(
            Global.globalPlayMusicPlaying.get()
        )
        usbHomeAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a 200 ms linear animation of the player's translationY from the given offset to 0;
     * its only caller passes playerViewHeight, so the player slides up from fully hidden.
     */
    private fun transAnim(from: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(binding.playerView, "translationY", from, 0f)
        animator.interpolator = LinearInterpolator()
        animator.duration = ANIM
        animator.addUpdateListener {
            trans(it.animatedValue as Float)
        }
        return animator
    }

    private fun trans(transValue: Float) {
        LogUtil.d(TAG, "trans called value transValue:$transValue")
        binding.playerView.translationY = transValue
    }

    /**
     * Does nothing until playMusicChanged has recorded a played album, so an empty play list is
     * never shown.
     */
    override fun open() {
        if (lastPlayIndex == -1) return
        homeBinding.gestureView.visibility = View.VISIBLE
        homeBinding.playerList.visibility = View.VISIBLE
        homeBinding.playerList.open()
    }

    override fun close() {
        homeBinding.gestureView.visibility = View.INVISIBLE
        homeBinding.playerList.close()
    }

    /**
     * The context falls back to ContextManager when the activity is gone. The old decoration is
     * removed first so repeated rotations do not stack spacing. The new decoration is built 100 ms
     * later, once the list has been laid out and its height is known.
     */
    private fun initRecyclerView(screenWidth: Int) {
        val context: Context = activity ?: ContextManager.get()
        val carItemSpaceWidth =
            ResUtil.getDimensionPixelSize(context, R.dimen.speech_item_card_space)
        if (itemDecoration != null) {
            binding.recyclerView.removeItemDecoration(itemDecoration!!)
        }
        layoutManager = if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            SpeechLinearLayoutManager(context, RecyclerView.HORIZONTAL)
        } else {
            SpeechLinearLayoutManager(context, RecyclerView.VERTICAL)
        }
        LogUtil.d(TAG, "initRecyclerView called $layoutManager, ${getScreenOrientation()}")
        // The adapter picks its item view type from the orientation, matching the horizontal or
        // vertical layout manager.
        usbHomeAdapter.setViewType(getScreenOrientation())
        binding.recyclerView.layoutManager = layoutManager.layoutManager()
        binding.recyclerView.postDelayed({
            try {
                val height: Int = binding.recyclerView.height
                LogUtil.i(TAG, "initRecyclerView view post $height")
                val carItemHeight =
                    ResUtil.getDimensionPixelSize(context, R.dimen.speech_item_card_height)
                LogUtil.i(TAG, "initRecyclerView called height $height, carItemHeight:$carItemHeight")
                itemDecoration = if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    // The second argument is half the gap between list height and card height:
                    // height 600 and card height 400 give 100; abs keeps it non-negative if cards
                    // are taller than the list. The first card also gets an extra left offset.
                    SpaceItemDecoration(0, abs(height - carItemHeight) / 2, carItemSpaceWidth, 0)
                        .setFirstLeft(
                            ResUtil.getDimensionPixelSize(
                                context,
                                R.dimen.speech_item_card_left
                            )
                        )
                } else {
                    // Portrait uses no spacing except a top offset on the first card.
                    SpaceItemDecoration(0, 0, 0, 0).setFirstTop(
                        ResUtil.getDimensionPixelSize(
                            context,
                            R.dimen.home_item_card_top
                        )
                    )
                }
                binding.recyclerView.addItemDecoration(itemDecoration!!)
                binding.recyclerView.requestLayout()
                binding.recyclerView.invalidateItemDecorations()
                binding.recyclerView.invalidate()
                // Rebinds all items so they render with the new view type and spacing.
                usbHomeAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                LogUtil.e(TAG, "initRecyclerView called fragment not attached")
            }
        }, 100)
    }

    /**
     * Every source except the global playing audio is tied to the view lifecycle; that one uses
     * observeForever and stays active until unregisterLiveData removes it.
     */
    override fun registerLiveData() {
        viewModel.usbAlbums.observe(viewLifecycleOwner, this::usbAlbumChanged)
        viewModel.usbState.observe(viewLifecycleOwner, this::usbStateChanged)
        Global.globalPlayMusicAudio.observeForever(playMusicObserver)
        GlobalCallback.get().globalAudioProgressLiveData.observe(
            viewLifecycleOwner, this::progressChanged
        )
        UsbScanner.usbEjectObserve.observe(viewLifecycleOwner, this::usbUnMounted)
    }

    override fun unregisterLiveData() {
        viewModel.usbAlbums.removeObservers(viewLifecycleOwner)
        viewModel.usbState.removeObservers(viewLifecycleOwner)
        Global.globalPlayMusicAudio.removeObserver(playMusicObserver)
        GlobalCallback.get().globalAudioProgressLiveData.removeObservers(viewLifecycleOwner)
        UsbScanner.usbEjectObserve.removeObservers(viewLifecycleOwner)
    }

    /**
     * A true value from usbEjectObserve sets the eject flag, shows the empty view, stops playback
     * and calls Global.releaseFd; false is ignored.
     */
    private fun usbUnMounted(isMounted: Boolean) {
        if (isMounted) {
            isEject = true
            usbEmpty()
            Global.stopPlay(false)
            Global.releaseFd()
        }
    }

    /**
     * A fresh list clears the eject flag and stops the loading animation. Existing adapter items
     * keep their order and objects, including loaded audios, and only albums with a new albumId
     * are appended: adapter [A, B] plus result [B, C] gives [A, B, C]. Albums missing from the
     * result stay in the list.
     */
    private fun usbAlbumChanged(result: MutableList<UsbAlbum>) {
        LogUtil.i(TAG, "usbAlbumChanged called result:${result.size}")
        binding.usbHomeLoadingView.pauseAnimation()
        isEject = false
        if (result.isEmpty()) {
            usbEmpty()
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.usbHomeEmpty.root.visibility = View.GONE
            viewModel.setState(PageLoadingState.FINISH)
            // Slides the player view up every time a non-empty list arrives.
            transAnim(playerViewHeight * 1.0f).start()

            val originData = usbHomeAdapter.originData
            val merged = CopyOnWriteArrayList<UsbAlbum>()
            if (originData.isNotEmpty()) {
                merged.addAll(originData)
            }
            result.forEach { album ->
                val index = Iterables.indexOf(merged) { it.albumId == album.albumId }
                if (index == -1) {
                    merged.add(album)
                }
            }
            usbHomeAdapter.setItems(merged)
            // Runs after setItems because resumePlay looks up the saved album in the adapter's
            // data.
            resumePlay()
        }
    }

    /**
     * False means the drive is gone, so the empty view shows; true means a drive exists and the
     * page waits in LOADING for the album list.
     */
    private fun usbStateChanged(usbState: Boolean) {
        if (!usbState) {
            usbEmpty()
        } else {
            viewModel.setState(PageLoadingState.LOADING)
        }
    }

    /**
     * Hides the player below its resting place, shows the empty view, clears the adapter's data in
     * place and stops playback.
     */
    private fun usbEmpty() {
        binding.playerView.translationY = playerViewHeight * 1.0f
        binding.usbHomeEmpty.root.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.INVISIBLE
        viewModel.setState(PageLoadingState.EMPTY)
        usbHomeAdapter.originData.clear()
        usbHomeAdapter.notifyDataSetChanged()
        Global.stopPlay(false)
    }

    /**
     * Restores the last USB track from the global key-value store; with no saved album id it does
     * nothing. It reloads that album's audios, refreshes the matching adapter album and sets it as
     * curPlayAlbum, then finds the saved path in the list. Only when the path is found is the
     * saved state applied and playback resumed or synced. The callback argument of isResumePlay is
     * ignored.
     */
    private fun resumePlay() {
        Global.isResumePlay { _ ->
            val albumId = globalKV.getString("usb_audio_album_id", "")
            LogUtil.d(TAG, "resumePlay called albumId:$albumId")
            if (!TextUtils.isEmpty(albumId)) {
                val audioState = globalKV.getBoolean("usb_audio_status", false)
                val audioPath = globalKV.getString("usb_audio_path", "")
                val audioProgress = globalKV.getLong("usb_audio_progress", 0L)
                val audioDuration = globalKV.getLong("usb_audio_duration", 0L)

                // TextUtils.isEmpty is true for null, so albumId is non-null past the check and
                // the assertion holds.
                viewModel.loadMusicAlbumList(albumId!!) { albums: MutableList<Audio> ->

                    val index = Iterables.indexOf(
                        usbHomeAdapter.originData
                    ) { it.albumId == albumId }
                    LogUtil.d(TAG, "home origin data index:$index")
                    if (index != -1) {
                        // Replaces the cached audios so the adapter album matches the freshly
                        // loaded list.
                        val albumData: UsbAlbum? = usbHomeAdapter.getItem(index)
                        if (albumData != null) {
                            albumData.albumAudios.clear()
                            albumData.albumAudios.addAll(albums)
                            curPlayAlbum = albumData
                        }
                    }

                    val pos = Iterables.indexOf(albums) {
                        it.audioPath == audioPath
                    }
                    TaskExecutor.uiNonPost {
                        LogUtil.d(
                            TAG,
                            "resumePlay audioStatus:$audioState," +
                                    "\n                        | audioPath:$audioPath," +
                                    "\n                        | audioProgress:$audioProgress," +
                                    "\n                        | pos:$pos\n" +
                                    "                        | albums.size:${albums.size}"
                        )
                        if (pos != -1) {
                            val audio = albums[pos]
                            audio.setMusicIsPlaying(audioState)
                            audio.setMusicProgress(audioProgress)
                            audio.setMusicDuration(audioDuration)

                            // Publishing the audio triggers playMusicObserver, so playMusicChanged
                            // highlights the album and binds the play list.
                            Global.globalPlayMusicAudio.setValue(audio)
                            progressChanged(audio)

                            // A saved playing state starts the album at pos and seeks to the saved
                            // progress; otherwise the list, position and progress go to
                            // syncPlayList instead.
                            if (audioState) {
                                Global.startPlay(
                                    albums,
                                    pos
                                )
                                Global.playerSeekTo(audioProgress)
                            } else {
                                Global.syncPlayList(
                                    albums,
                                    pos,
                                    audioProgress
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Audio from an album not in the adapter is ignored. When the album changes, the old card is
     * reset first: lastPlayIndex 2 and new index 5 reset card 2, update card 5 and store 5.
     * Holders are looked up by position and may be null for off-screen cards, so those are skipped
     * while the album data is still updated.
     */
    private fun playMusicChanged(audio: Audio?) {
        if (audio != null) {
            val index = Iterables.indexOf(
                usbHomeAdapter.originData
            ) { it.albumId == audio.musicAlbumId }
            LogUtil.i(
                TAG,
                "playMusicChanged albumId:${audio.musicAlbumId}," +
                        "\n                | audioId:${audio.musicId}," +
                        "\n                | index:$index, lastPlayIndex:$lastPlayIndex\n" +
                        "                | playing:${audio.musicIsPlaying}"
            )
            if (index != -1) {
                if (lastPlayIndex != -1 && lastPlayIndex != index) {
                    val lastHolder = usbHomeAdapter.getVHByPosition(lastPlayIndex)
                    lastHolder?.updateAlbumState(lastHolder.itemView, false, false)
                }
                Global.globalPlayAlbumId.set(audio.musicAlbumId)
                // musicId must be non-null here or the assertion throws.
                Global.globalPlayMusicSourceId.set(audio.musicId!!)
                Global.globalPlayMusicPlaying.set(audio.musicIsPlaying)
                val data: UsbAlbum = usbHomeAdapter.getItem(index)
                data.setPlaying(audio.musicIsPlaying)
                val holder = usbHomeAdapter.getVHByPosition(index)
                holder?.updateAlbumState(holder.itemView, audio.musicIsPlaying, true)
                lastPlayIndex = index
                homeBinding.playerList.bindView(data, audio)
                binding.playerView.updatePlayMusic(
                    data,
                    audio
                )
            }
        }
    }

    /**
     * Also called directly by resumePlay so the restored progress shows before any player update
     * arrives.
     */
    private fun progressChanged(audio: Audio) {
        val playing = audio.musicIsPlaying
        binding.playerView.updatePlayProgress(audio)
        binding.playerView.updatePlayerView(playing)
    }

    /**
     * Loads the album's audios on first use and caches them in albumAudios, so later opens go
     * straight to the detail screen with the album as an extra.
     */
    override fun enterDetail(album: UsbAlbum) {
        if (album.albumAudios.isEmpty()) {
            viewModel.loadMusicAlbumList(album.albumId) { it: MutableList<Audio> ->
                album.albumAudios.addAll(it)
                albumList(album)
            }
        } else {
            albumList(album)
        }
    }

    private fun albumList(album: UsbAlbum) {
        val intent = Intent(requireActivity(), UsbDetailActivity::class.java)
        intent.putExtra("album", album)
        requireActivity().startActivity(intent)
    }

    /**
     * Same lazy load as enterDetail, but playback is started through TaskExecutor.ui once the
     * audios arrive.
     */
    override fun playAlbum(album: UsbAlbum) {
        if (album.albumAudios.isEmpty()) {
            viewModel.loadMusicAlbumList(album.albumId) { it: MutableList<Audio> ->
                album.albumAudios.addAll(it)
                TaskExecutor.ui {
                    playMusicIn(album)
                }
            }
        } else {
            playMusicIn(album)
        }
    }

    /**
     * Tapping the album already held in curPlayAlbum toggles play and pause; any other album
     * becomes current and starts from its first track, index 0.
     */
    private fun playMusicIn(album: UsbAlbum) {
        if (curPlayAlbum != null) {
            if (curPlayAlbum?.albumId == album.albumId) {
                Global.playerButtonHandle(Global.Companion.PlayerType.PLAY_OR_PAUSE)
                return
            }
        }
        curPlayAlbum = album
        Global.startPlay(
            album.albumAudios,
            0
        )
    }

    /**
     * Undoes the skin listener and USB receiver registered in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SkinManager.get().removeListener(this)
        UsbScanner.unregisterReceiver(requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the cached instance so the next host activity gets a fresh fragment and adapter.
        if (sInstance === this) {
            sInstance = null
        }
    }
}
