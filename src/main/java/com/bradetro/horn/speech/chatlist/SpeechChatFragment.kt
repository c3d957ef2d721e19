/*
 * Shows one conversation, single or group, on the speech chat screen. onCreateView reads the
 * contact from the arguments and embeds the chat list child fragment. relayout arranges the record
 * panel, list, map options and joke button for portrait or landscape. Taps go to the activity's
 * shared SpeechChatViewModel or to Global, and results come back through the LiveData wired in
 * registerLiveData, plus a forever observer on the global IM stream. contactUser and contactUserId
 * must be set before initView and initChatListView run, because both read them; userIds mirrors
 * the group's members so incoming messages can be matched to this conversation.
 */
package com.bradetro.horn.speech.chatlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseDataBindingFragment
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.DeviceUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.databinding.SpeechChatLayoutBinding
import com.bradetro.horn.im.audio.AudioStatus
import com.bradetro.horn.im.audio.audiofocus.AudioFocusManager
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.map.location.LocationProvider
import com.bradetro.horn.net.netstate.NetStateManager
import com.bradetro.horn.speech.viewmodel.SpeechChatViewModel
import com.bradetro.horn.utils.ClickUtil
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.GlobalCallback
import com.bradetro.horn.view.speech.list.SpeechChatListPanelView
import java.lang.ref.WeakReference

/**
 * Serves as the click listener for the location, map-share and joke views and as the record
 * panel's option callback; initView wires all of these.
 */
class SpeechChatFragment : BaseDataBindingFragment<SpeechChatLayoutBinding>(R.layout.speech_chat_layout),
    View.OnClickListener, SpeechChatListPanelView.IPanelViewCallback {

    /**
     * Unique ids of the current group members. handleGroupMemberList rebuilds it and exitGroup
     * trims it. isSendToCurContactUser reads it to accept messages from members whose own id is
     * not the conversation id. Being a set, it holds each id once.
     */
    private val userIds = LinkedHashSet<String>()
    /**
     * The last send status handled. After SEND_REAL_MSG, the next SEND_MSG is rewritten to
     * SEND_MSG_TIME_CHANGE and this field goes back to NONE.
     */
    private var observerIMStatus = Global.GlobalIM.IMStatus.NONE

    private var isGroupChat = false

    /**
     * The pending shrink for the joke button, kept so that a new click can cancel it before it
     * fires.
     */
    private var jokeRunner: Runnable? = null

    private lateinit var viewModel: SpeechChatViewModel

    /**
     * Registered with observeForever, so the same instance must be passed to removeObserver in
     * unregisterLiveData; it reaches the fragment only through a WeakReference.
     */
    private val newMsgObserver: NewMsgObserver<Global.GlobalIM> by lazy {
        NewMsgObserver(this)
    }

    /**
     * Created with this fragment; initChatListView adds it into chat_list_container, and relayout
     * forwards size changes to it once it is added.
     */
    private val chatListFragment = SpeechChatListFragment()
    /**
     * Main-thread handler for the location-fix retries and the delayed joke shrink; onDestroyView
     * drops everything still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val globalKV = AppKV.global()
    /**
     * Storage key prefix for the per-conversation map-share switch. onViewCreated appends
     * contactUserId, so for id "g42" the key becomes "map_share_loc_g42"; a key with no stored
     * value reads as true.
     */
    private var MAP_SHARE_LOC: String = "map_share_loc_"
    /**
     * Set when history playback is preparing, so that onDestroyView knows to stop it.
     */
    private var historyMsgPlaying = false

    companion object {
        private const val TAG = "SpeechChatFragment"

        /**
         * The companion fields are shared by every instance. mapViewShow is flipped by mapView and
         * outlives a fragment, so onViewCreated can reopen the map for the next conversation.
         */
        var mapViewShow = false
        /**
         * Set when the record permission is granted in startSpeech; onDestroy clears it and
         * hasSendMsg.
         */
        var userToggleSpeech = false
        var hasSendMsg = false

        /**
         * Wait of 2000 ms between retries while waiting for a location fix for a location message.
         */
        private const val LOC_MSG_DELAY = 2000L
        /**
         * The joke button stays expanded for 15 000 ms after its last click before it shrinks
         * again.
         */
        private const val JOKE_SHRINK = 15 * 1000L

    }

    /**
     * Passes only Global.GlobalIM values to revOrSendNewMsg; a null or any other type fails the
     * is-check and is dropped. It does nothing once the fragment is no longer reachable through
     * the weak reference.
     */
    class NewMsgObserver<T> constructor(speechChatFragment: SpeechChatFragment) : Observer<T> {

        private val instanceRef = WeakReference(speechChatFragment)

        override fun onChanged(newMsg: T) {
            if (newMsg is Global.GlobalIM) {
                val speechChatFragment = instanceRef.get()
                speechChatFragment?.apply {
                    revOrSendNewMsg(newMsg)
                }
            }
        }
    }

    /**
     * Takes the view model from the host activity so that the fragment and the activity share one
     * instance; a host that is not SpeechChatActivity makes the cast throw ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = (requireActivity() as SpeechChatActivity).getViewModel()
        LogUtil.d(TAG, "onCreate called viewModel:$viewModel")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtil.d(TAG, "onCreateView called ${requireActivity()}")
        // The base class builds the binding here. The arguments are read next because initView,
        // through relayout, and initChatListView both need contactUser.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        arguments?.apply {
            // contactUserId is the group-aware unique id, and it is the id that messages and group
            // events are compared against. isGroupChat comes from a separate argument and is read
            // only for the group-destroyed toast.
            contactUser = get("contact_user") as ContactUser
            isGroupChat = getBoolean("contact_is_group")
            contactUserId = contactUser.uniqueId(contactUser.isGroupChat)
        }
        // Clears the last global IM value. A later registration of newMsgObserver is then handed
        // null, which it ignores, instead of a message left over from before.
        GlobalCallback.get().globalIMLiveData.value = null
        initView()
        initChatListView()
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This block runs only when arguments exist; contactUser was already set in onCreateView.
        arguments?.apply {
            LogUtil.d(TAG, "onViewCreated() called $contactUser")
            LogUtil.d(
                TAG,
                "onViewCreated() called isMuted:${contactUser.isMuted} target:${contactUser.target()}"
            )
            binding.user = contactUser
            binding.speechGroupApply.groupChat(contactUser)
            // For a group, userIds is filled before the list loads. The callback reapplies the
            // panel orientation on the UI thread once the group list request finishes.
            if (contactUser.isGroupChat) {
                handleGroupMemberList(contactUser)
                viewModel.toggleSpeechGroupChatList(contactUser) {
                    TaskExecutor.uiNonPost {
                        binding.chatListRecordPanel.setOrientation(
                            contactUser,
                            screenOrientation
                        )
                    }
                }
            } else {
                viewModel.toggleSpeechChatList(contactUser)
            }
            // A contact with this fixed id goes through the location-permission flow that opens
            // the map. For any other contact, the map is reopened only if mapViewShow was left on.
            if (contactUser.uniqueId() == "100002") {
                showMapView()
            } else if (mapViewShow) {
                showMap()
            }
            MAP_SHARE_LOC += contactUserId
            // The share switch defaults to on; while it is on, the view model is asked for the
            // chat users' locations right away.
            val mapShareLocOpen =
                globalKV.getBoolean(MAP_SHARE_LOC, true)
            binding.chatMapShareToggle.switchSelect(mapShareLocOpen)
            if (mapShareLocOpen) {
                viewModel.toggleChatUserLocation(contactUser)
            }
            binding.chatListRecordPanel.setMapRes()

            // Contacts of type 3 get no joke button. The button starts in its shrunk state through
            // jokeShrink(true) at the end of this block.
            binding.speechChatJoke.visibility =
                if (contactUser.type == 3) View.GONE else View.VISIBLE
            viewModel.toggleObtainLocationMsg(
                contactUser.type,
                contactUser.uniqueId(),
                contactUser.uniqueId(contactUser.isGroupChat)
            )
            jokeShrink(true)
        }
    }

    /**
     * Shrunk means rotated 45°, shifted left by a third of its size and at 40% alpha; expanded
     * restores 0°, 0 and 1. For example, with speech_chat_joke_wh at 90 px, the shift is −30 px.
     */
    private fun jokeShrink(shrink: Boolean) {
        val jokeViewSize =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.speech_chat_joke_wh)
        binding.speechChatJoke.rotation = if (shrink) 45f else 0f
        binding.speechChatJoke.translationX = if (shrink) (-jokeViewSize / 3f) else 0f
        binding.speechChatJoke.alpha = if (shrink) 0.4f else 1f
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the unread red dot each time the page comes back to the foreground.
        unreadDataChange(true)
    }

    override fun onStop() {
        super.onStop()
    }

    private fun initView() {
        // Lays out the views for the current orientation and screen size before the view is shown;
        // later size changes also arrive through relayout.
        relayout(
            screenOrientation,
            ScreenUtil.displayWidth(requireActivity()),
            ScreenUtil.displayHeight(requireActivity())
        )
        binding.chatListRecordPanel.setPanelViewCallback(this)
        binding.chatListLocation.setOnClickListener(this)
        binding.chatMapLocShare.setOnClickListener(this)
        binding.speechChatJoke.setOnClickListener(this)
    }

    /**
     * Dispatches the record panel's options: a location message, the map view, starting a voice
     * message, or playing unread audio. Any other type does nothing.
     */
    override fun optionClick(clickType: SpeechChatListPanelView.ClickType) {
        when (clickType) {
            SpeechChatListPanelView.ClickType.LOC_MSG -> {
                ViewUtils.checkLocationPermission(
                    requireActivity(),
                    object : ViewUtils.PermissionListener {
                        override fun onGranted() {
                            val curLocation = LocationProvider.getInstance().locationAddress
                            // With no fix yet, the same onGranted is posted again every
                            // LOC_MSG_DELAY until mAdrLatLng is set; onDestroyView drops any retry
                            // still queued.
                            if (null == curLocation.mAdrLatLng) {
                                handler.postDelayed(
                                    {
                                        onGranted()
                                    },
                                    LOC_MSG_DELAY
                                )
                            } else {
                                LogUtil.d(TAG, "curLocation:$curLocation")
                                viewModel.toggleLocationMsg(curLocation, contactUser)
                            }
                        }

                        override fun onDenied() {
                            LogUtil.e(TAG, "location msg but user not allow location")
                        }

                    })
            }
            SpeechChatListPanelView.ClickType.SHARE_LOC -> {
                showMapView()
            }
            SpeechChatListPanelView.ClickType.SEND_MSG -> {
                startSpeech()
            }
            SpeechChatListPanelView.ClickType.PLAY_UNREAD -> {
                Global.playUnRead(contactUser) { }
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View) {
        // Clicks that ClickUtil.isFastClick(500L) flags are dropped before any branch runs.
        if (ClickUtil.isFastClick(500L)) {
            return
        }
        when (v.id) {
            R.id.chat_list_location -> {
                (requireActivity() as SpeechChatActivity).onMapLocation()
            }
            // Flips the stored share state. Turning it off deletes the user's location, calls
            // toggleGeoPoll(true) and clears the map's share elements; turning it on requests the
            // locations and calls toggleGeoPoll(false). The switch and the stored flag are then
            // set to the new value, e.g. stored true becomes false.
            R.id.chat_map_loc_share -> {
                val mapShareLocOpen =
                    globalKV.getBoolean(MAP_SHARE_LOC, true)
                if (mapShareLocOpen) {
                    viewModel.toggleChatDelUserLocation(contactUser)
                    viewModel.toggleGeoPoll(true)
                    (requireActivity() as SpeechChatActivity).cleanMapShareElements()
                } else {
                    viewModel.toggleChatUserLocation(contactUser)
                    viewModel.toggleGeoPoll(false)
                }
                binding.chatMapShareToggle.switchSelect(!mapShareLocOpen)
                globalKV.put(MAP_SHARE_LOC, !mapShareLocOpen)
            }
            // Cancels any shrink that is still pending, expands the button and schedules a shrink
            // 15 s later, so repeated clicks keep it expanded until 15 s after the last one. Each
            // click also sends a joke.
            R.id.speech_chat_joke -> {
                jokeRunner?.apply {
                    handler.removeCallbacks(this)
                }
                jokeShrink(false)
                jokeRunner = Runnable {
                    jokeShrink(true)
                }
                handler.postDelayed(jokeRunner!!, JOKE_SHRINK)
                viewModel.toggleSendJoke(contactUser)
            }
            else -> {
            }
        }
    }

    /**
     * Asks for record permission. On grant it marks a user-started speech and starts recording
     * unless a recording is already under way; on denial it cancels the send through
     * Global.onCancelSendMsg(true).
     */
    private fun startSpeech() {
        ViewUtils.checkRecordPermission(requireActivity(), object : ViewUtils.PermissionListener {
            override fun onGranted() {
                userToggleSpeech = true
                if (Global.globalIMStatus.value != Global.GlobalIM.IMStatus.RECORDING) {
                    Global.startSpeech(contactUser)
                }
            }

            override fun onDenied() {
                LogUtil.e(TAG, "startSpeech called user not allow record")
                Global.onCancelSendMsg(true)
            }
        })
    }

    private fun initChatListView() {
        // Reuses the child's existing arguments bundle if there is one, stores the contact under
        // "speech_chat_list_user", and adds the child with commitAllowingStateLoss, so the commit
        // goes through even after the state has been saved.
        val transaction = childFragmentManager.beginTransaction()
        var bundle = chatListFragment.arguments
        if (bundle == null) {
            bundle = Bundle()
        }
        bundle.putSerializable("speech_chat_list_user", contactUser)
        chatListFragment.arguments = bundle
        transaction.add(R.id.chat_list_container, chatListFragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Returns early when the fragment is not added. Landscape hides the title background and loads
     * the side-panel layout; portrait shows it and loads the bottom-panel layout. The child list
     * gets the same sizes once it is added.
     */
    override fun relayout(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.relayout(orientation, screenWidth, screenHeight)
        LogUtil.i(
            TAG,
            "relayout called isAdded:$isAdded"
        )
        if (!isAdded) {
            return
        }
        binding.chatListRecordPanel.setOrientation(contactUser, screenOrientation)
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.chatListTitleBg.visibility = View.GONE
            loadLandUI()
        } else {
            binding.chatListTitleBg.visibility = View.VISIBLE
            loadPortUI()
        }
        // The join-request card lies below the title bar, over the top of the list.
        (binding.speechGroupApply.layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = titleBarBottom() + leftMargin }
        if (chatListFragment.isAdded) {
            chatListFragment.relayout(orientation, screenWidth, screenHeight)
        }
    }

    /** Where BaseWithTitleActivity ends the title bar: status bar, its top margin and its height. */
    private fun titleBarBottom() = DeviceUtil.getStatusBarHeight(requireActivity()) +
        ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.home2_tab_img_margin_top) +
        ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.title_bar_height)

    /**
     * Landscape puts the record panel at a fixed width and full height on the left, with the list
     * and the map options filling the width to its right. The joke button is centred vertically
     * just right of the panel. Here −1 is MATCH_PARENT, −2 is WRAP_CONTENT, 0 is a
     * match-constraint size, and leftToLeft = 0 is PARENT_ID.
     */
    private fun loadLandUI() {
        val panelW = ResUtil.getDimensionPixelSize(
            requireActivity(),
            R.dimen.speech_chat_record_panel_width
        )
        val clParamPanel = ConstraintLayout.LayoutParams(panelW, -1)
        clParamPanel.leftToLeft = 0
        // The page lies under the title bar (full screen): the panel starts below the bar.
        clParamPanel.topMargin = titleBarBottom()
        binding.chatListRecordPanel.layoutParams = clParamPanel
        // The panel and its background share one LayoutParams instance, so the background always
        // covers exactly the panel's area.
        binding.chatListRecordBg.layoutParams = clParamPanel

        val clMapOptionsParam = ConstraintLayout.LayoutParams(0, -1)
        clMapOptionsParam.leftToRight = R.id.chat_list_record_panel
        clMapOptionsParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        binding.chatMapOptions.layoutParams = clMapOptionsParam

        val clListParam = ConstraintLayout.LayoutParams(0, -1)
        clListParam.leftToRight = R.id.chat_list_record_panel
        clListParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        binding.chatListContainer.layoutParams = clListParam

        val clJokeParam = ConstraintLayout.LayoutParams(-2, -2)
        clJokeParam.leftToRight = R.id.chat_list_record_panel
        clJokeParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        clJokeParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.speechChatJoke.layoutParams = clJokeParam
    }

    /**
     * Portrait puts the record panel at full width and a fixed height along the bottom, with the
     * list filling the space above it. The joke button is centred vertically on the left edge.
     */
    private fun loadPortUI() {
        val panelH = ResUtil.getDimensionPixelSize(
            requireActivity(),
            R.dimen.speech_chat_record_panel_height
        )
        val clParamPanel = ConstraintLayout.LayoutParams(-1, panelH)
        clParamPanel.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.chatListRecordPanel.layoutParams = clParamPanel
        binding.chatListRecordBg.layoutParams = clParamPanel

        val clListParam = ConstraintLayout.LayoutParams(-1, 0)
        clListParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        clListParam.bottomToTop = R.id.chat_list_record_panel
        binding.chatListContainer.layoutParams = clListParam

        val clMapOptionsParam = ConstraintLayout.LayoutParams(-1, 0)
        clMapOptionsParam.bottomToBottom = R.id.chat_list_container
        binding.chatMapOptions.layoutParams = clMapOptionsParam

        val clJokeParam = ConstraintLayout.LayoutParams(-2, -2)
        clJokeParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        clJokeParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        clJokeParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.speechChatJoke.layoutParams = clJokeParam
    }

    /**
     * All observers are tied to viewLifecycleOwner except the IM stream. That one uses
     * observeForever, so it is removed by instance in unregisterLiveData.
     */
    override fun registerLiveData() {
        viewModel.progress.observe(viewLifecycleOwner) {
            progressChanged(it)
        }
        viewModel.audioPlayStatus.observe(viewLifecycleOwner) {
            audioStatus(it)
        }
        viewModel.delContactUser.observe(viewLifecycleOwner) {
            delContactUser(it)
        }
        viewModel.groupMemberChanged.observe(viewLifecycleOwner) {
            groupMemberChanged(it)
        }
        GlobalCallback.get().globalIMLiveData.observeForever(newMsgObserver)
        GlobalCallback.get().globalUserLiveData.observe(viewLifecycleOwner) {
            groupMemberChange(it)
        }
        Global.globalUserProfileChanged.observe(viewLifecycleOwner) {
            userProfileChanged(it)
        }
        Global.globalPlayAudio.observe(viewLifecycleOwner) {
            unreadDataChange(true)
        }
        Global.globalUnReadLiveData.observe(viewLifecycleOwner) {
            unreadDataChange(it)
        }
    }

    override fun unregisterLiveData() {
        viewModel.progress.removeObservers(viewLifecycleOwner)
        viewModel.audioPlayStatus.removeObservers(viewLifecycleOwner)
        viewModel.delContactUser.removeObservers(viewLifecycleOwner)
        viewModel.groupMemberChanged.removeObservers(viewLifecycleOwner)
        GlobalCallback.get().globalIMLiveData.removeObserver(newMsgObserver)
        GlobalCallback.get().globalUserLiveData.removeObservers(viewLifecycleOwner)
        Global.globalUserProfileChanged.removeObservers(viewLifecycleOwner)
        Global.globalPlayAudio.removeObservers(viewLifecycleOwner)
        Global.globalUnReadLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Handles global user events. GROUP_MEMBER carries a Pair of join flag and Pair(group id,
     * members); because of type erasure, the unchecked cast only checks for Pair, and a wrong
     * inner type surfaces as an exception that the catch logs. The return statements inside apply
     * leave the whole method. true makes the view model look up the users, false makes them leave
     * the group.
     */
    private fun groupMemberChange(groupUser: Global.GlobalUser<*>?) {
        groupUser?.also { gUser ->
            when (gUser.userStatus) {
                Global.GlobalUser.UserStatus.GROUP_MEMBER -> {
                    try {
                        gUser.groupMember?.apply {
                            val groupMemberStatusChangePair = this as Pair<Boolean, Pair<String, List<ContactUser>>>
                            if (!contactUser.isGroupChat) {
                                return
                            }
                            if (contactUser.uniqueId(contactUser.isGroupChat) != groupMemberStatusChangePair.second.first) {
                                return
                            }
                            val users = groupMemberStatusChangePair.second.second
                            LogUtil.d(TAG, "groupMemberChange enter ${groupMemberStatusChangePair.first}")
                            if (groupMemberStatusChangePair.first) {
                                viewModel.findUsers(users)
                            } else {
                                viewModel.exitGroup(users)
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "GROUP_MEMBER cast occur exception ${e.message}")
                    }
                }
                // A join-request event refreshes the request card only when it carries users.
                Global.GlobalUser.UserStatus.GROUP_APPLY -> {
                    gUser.users ?: return
                    binding.speechGroupApply.groupChat(contactUser)
                }
                // When the first deleted id is this conversation, the activity finishes; for a
                // group, the destroy toast is shown first.
                Global.GlobalUser.UserStatus.DEL_USERS -> {
                    try {
                        if (gUser.users.isNullOrEmpty()) {
                            return
                        }
                        if (contactUser.uniqueId(contactUser.isGroupChat) == gUser.users!![0]) {
                            if (isGroupChat) {
                                MyToastUtil.showToast(R.string.group_destroy)
                            }
                            requireActivity().finish()
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "cast occur exception")
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The view model's member result: true adds the users through enterGroup, false removes them
     * through exitGroup.
     */
    private fun groupMemberChanged(pair: Pair<Boolean, List<ContactUser>>?) {
        LogUtil.d(TAG, "groupMemberChanged() called with: pair = $pair")
        pair?.also {
            if (it.first) {
                enterGroup(it.second)
            } else {
                exitGroup(it.second)
            }
        }
    }

    /**
     * Only the six listed statuses get through. The send statuses first replace the sender with
     * the own account, and the message is then appended when it belongs here; SUCCESS, FAIL and
     * RECEIVE_MSG go straight to that append check.
     */
    private fun revOrSendNewMsg(newMsg: Global.GlobalIM?) {
        if (newMsg == null || (newMsg.imStatus != Global.GlobalIM.IMStatus.SEND_MSG
                    && newMsg.imStatus != Global.GlobalIM.IMStatus.SUCCESS
                    && newMsg.imStatus != Global.GlobalIM.IMStatus.FAIL
                    && newMsg.imStatus != Global.GlobalIM.IMStatus.RECEIVE_MSG
                    && newMsg.imStatus != Global.GlobalIM.IMStatus.SEND_REAL_MSG
                    && newMsg.imStatus != Global.GlobalIM.IMStatus.SEND_MSG_TIME_CHANGE)
        ) {
            return
        }
        LogUtil.i(TAG, "receiveOrSendNewMsg called ${newMsg.message} ${newMsg.imStatus}")
        // Example: after SEND_REAL_MSG, a following SEND_MSG becomes SEND_MSG_TIME_CHANGE on the
        // shared event object, and the time-change branch below handles it.
        if (observerIMStatus == Global.GlobalIM.IMStatus.SEND_REAL_MSG
            && newMsg.imStatus == Global.GlobalIM.IMStatus.SEND_MSG
        ) {
            newMsg.imStatus = Global.GlobalIM.IMStatus.SEND_MSG_TIME_CHANGE
            observerIMStatus = Global.GlobalIM.IMStatus.NONE
        }
        when (newMsg.imStatus) {
            Global.GlobalIM.IMStatus.SEND_REAL_MSG, Global.GlobalIM.IMStatus.SEND_MSG -> {
                handleSendMsg(newMsg.message)
                observerIMStatus = newMsg.imStatus
            }
            // A time change is appended as a new message when the message belongs here, its sender
            // is not the conversation's own id and the list does not hold its messageId (−1).
            // Otherwise the existing entry's time is updated.
            Global.GlobalIM.IMStatus.SEND_MSG_TIME_CHANGE -> {
                newMsg.apply {
                    if (message != null
                        && isSendToCurContactUser(message!!)
                        && contactUserId != message!!.contactUser.uniqueId()
                        && viewModel.isExistMsgInListAndPos(message!!.messageId) == -1
                    ) {
                        viewModel.appendNewMessage(newMsg, imStatus)
                        return
                    }
                }
                viewModel.msgTimeChange(newMsg, newMsg.imStatus)
                return
            }
            else -> {
            }
        }
        newMsg.message?.apply {
            if (isSendToCurContactUser(this)) {
                viewModel.appendNewMessage(newMsg, newMsg.imStatus)
            }
        }
    }

    /**
     * Returns false for the assistant contact. Otherwise toWhoId must equal contactUserId, or be
     * "singleChat" while this is not a group chat. Then the sender must be the conversation
     * itself, the own account or a member in userIds. Example: in group g1, a message to g1 from
     * member u7 passes; one from non-member u9 does not.
     */
    private fun isSendToCurContactUser(msg: IMMessage): Boolean {
        val chatUser = msg.contactUser
        if (contactUser.uniqueId() == Constant.ASSISTANT_ID) {
            return false
        }
        LogUtil.i(
            TAG, "revNewMsg 发送给用户Id=${msg.toWhoId}, 当前展示的用户Id=$contactUserId, 发送者id:" +
                    "${chatUser.uniqueId()}, isGroup:${contactUser.isGroupChat}, target:${contactUser.target()}"
        )
        if (msg.toWhoId != contactUserId) {
            if ("singleChat" == msg.toWhoId && !contactUser.isGroupChat) {
                // go
            } else {
                return false
            }
        }
        val uniqueId = chatUser.uniqueId(chatUser.isGroupChat)
        if (uniqueId != contactUserId) {
            if (chatUser.uniqueId() != viewModel.selfAccountId() && !userIds.contains(
                    chatUser.uniqueId()
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the message's sender with a ContactUser built from selfAccountId, the id that the
     * sender check in isSendToCurContactUser compares against.
     */
    private fun handleSendMsg(newMsg: IMMessage?) {
        newMsg?.apply {
            val userSelf = ContactUser()
            userSelf.userId = (viewModel.selfAccountId())
            userSelf.userInfo = UserInfo()
            this.contactUser = userSelf
        }
    }

    /**
     * Only logs the progress value.
     */
    private fun progressChanged(progress: Int) {
        LogUtil.d(TAG, "progressChanged progress $progress")
    }

    /**
     * Set from the arguments in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contactUser: ContactUser
    private lateinit var contactUserId: String

    /**
     * PLAY_PREPARE_PLAY marks history playback as running. PLAY_FAIL picks its toast in order: no
     * network, then whether audio focus is held.
     */
    private fun audioStatus(audioStatusPair: Pair<Audio, AudioStatus>) {
        LogUtil.i(
            TAG,
            "audioStatus called audioId:${audioStatusPair.first.audioId}, audioStatus:${audioStatusPair.second}"
        )
        when (audioStatusPair.second) {
            AudioStatus.PLAY_PREPARE_PLAY -> {
                historyMsgPlaying = true
            }
            AudioStatus.PLAY_FAIL -> {
                if (!NetStateManager.get().isNetConnected()) {
                    MyToastUtil.showToast(R.string.net_status_error)
                } else {
                    if (AudioFocusManager.sInstance.hasAudioFocus()) {
                        MyToastUtil.showToast(R.string.speech_chat_list_play_history_fail)
                    } else {
                        MyToastUtil.showToast(R.string.speech_play_no_audio_focus)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops only playback that this page started, then drops the queued joke shrink and
        // location retries.
        if (historyMsgPlaying) {
            Global.stopPlay()
            historyMsgPlaying = false
        }
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared companion flags when this instance goes away.
        userToggleSpeech = false
        hasSendMsg = false
    }

    /**
     * MUTE copies the event user's isMuted onto contactUser. REMARK applies the new remark only
     * when the group-aware ids match, then updates the cached user info. The GROUP_MEMBER_CHANGE
     * events posted by enterGroup and exitGroup end up in the empty branch.
     */
    private fun userProfileChanged(userProfilePair: Pair<ContactUser, Global.Companion.UserProfileType>?) {
        userProfilePair?.apply {
            when (second) {
                Global.Companion.UserProfileType.MUTE -> {
                    contactUser.isMuted = first.isMuted
                }
                Global.Companion.UserProfileType.REMARK -> {
                    val userChangeId = first.uniqueId(first.isGroupChat)
                    val curContactUserId =
                        contactUser.uniqueId(contactUser.isGroupChat)
                    LogUtil.d(
                        TAG,
                        "remark called curContactUserId:$curContactUserId, userChangeId:$userChangeId"
                    )
                    if (userChangeId == curContactUserId) {
                        contactUser.remark(first.target())
                        ContactUserEx.updateUserInfo(contactUser)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun unreadDataChange(unRead: Boolean) {
        // The count is checked through a throwaway TextView, and the result only decides whether
        // the panel shows its red dot.
        val hasUnread = ViewUtils.unreadCount(contactUserId, TextView(requireActivity()))
        binding.chatListRecordPanel.showRedDot(hasUnread)
    }

    /**
     * Before the map opens, a missing fix makes it build a location provider with the configured
     * map type, or 0 when there is no config, and start locating. The map is toggled either way.
     */
    private fun showMapView() {
        ViewUtils.checkLocationPermission(requireActivity(), object : ViewUtils.PermissionListener {
            override fun onGranted() {
                LogUtil.d(TAG, "location onGranted() called")
                val curLocation = LocationProvider.getInstance().locationAddress
                if (null == curLocation.mAdrLatLng) {
                    LocationProvider.getInstance().buildLocation(
                        requireActivity(),
                        Global.hornConfig?.mapType ?: 0
                    )
                    LocationProvider.getInstance().startLocation()
                }
                mapView()
            }

            override fun onDenied() {
                LogUtil.e(TAG, "location onDenied() called")
            }
        })
    }

    /**
     * Flips the shared map flag first, because setMapRes, showMap and anim all read the new value.
     */
    private fun mapView() {
        mapViewShow = !mapViewShow
        binding.chatListRecordPanel.setMapRes()
        showMap()
    }

    /**
     * The list is made visible at the start of a close and hidden at the end of an open, so it
     * fades in or out before it disappears.
     */
    private fun showMap() {
        (requireActivity() as SpeechChatActivity).showMapView(mapViewShow)
        binding.chatListLocation.setIcon(
            R.drawable.speech_card_location, ResUtil.getString(
                R.string.speech_chat_list_key_self_center
            )
        )
        anim().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (!mapViewShow) {
                        binding.chatListContainer.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (mapViewShow) {
                        binding.chatListContainer.visibility = View.INVISIBLE
                    }
                }
            })
            start()
        }
    }

    /**
     * Opening the map takes the background from 1 to 0.85 and the list from 1 to 0. Closing takes
     * both from 0.85 to 1. Both animations run together over 200 ms.
     */
    private fun anim(): AnimatorSet {
        val listContainerAlpha = if (mapViewShow) 1f else 0.85f
        val listContainerAlphaNew = if (mapViewShow) 0.85f else 1f
        val listMapContainerAlpha = if (mapViewShow) 0f else 1f
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(
                binding.chatListRecordBg,
                "alpha",
                listContainerAlpha,
                listContainerAlphaNew
            )
        val animator1: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.chatListContainer,
            "alpha",
            listContainerAlpha,
            listMapContainerAlpha
        )
        val set = AnimatorSet()
        set.playTogether(animator, animator1)
        set.duration = 200
        return set
    }

    /**
     * A successful delete finishes the activity; a failed one shows a toast and leaves the page
     * open.
     */
    private fun delContactUser(pair: Pair<String, Boolean>) {
        if (pair.second) {
            requireActivity().finish()
        } else {
            MyToastUtil.showToast(R.string.contact_del_user_fail)
        }
    }

    /**
     * For each leaving user, removes the first matching member and its id, then posts a member
     * change. handleGroupMemberList then rebuilds userIds from the list; when the list is null,
     * that only clears userIds.
     */
    private fun exitGroup(userList: List<ContactUser>) {
        contactUser.groupMemberList?.apply {
            for (user in userList) {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    val userGroup = iterator.next()
                    if (user.uniqueId() == userGroup.uniqueId()) {
                        userIds.remove(user.uniqueId())
                        iterator.remove()
                        break
                    }
                }
            }
            Global.globalUserProfileChanged.setValue(
                Pair(
                    contactUser,
                    Global.Companion.UserProfileType.GROUP_MEMBER_CHANGE
                )
            )
        }
        handleGroupMemberList(contactUser)
    }

    /**
     * An empty list returns before anything is posted or rebuilt.
     */
    private fun enterGroup(userList: List<ContactUser>) {
        if (userList.isEmpty()) {
            return
        }
        contactUser.groupMemberList?.apply {
            for (user in userList) {
                // Prefers the cached ContactUser for this id and falls back to the object from the
                // event. A member that a refresh of the group has already listed is not added again.
                var enterUser = ContactUserEx.contactUserMap[user.uniqueId()]
                if (enterUser == null) {
                    enterUser = user
                }
                if (none { it.uniqueId() == enterUser.uniqueId() }) add(enterUser!!)
            }
            Global.globalUserProfileChanged.setValue(
                Pair(
                    contactUser,
                    Global.Companion.UserProfileType.GROUP_MEMBER_CHANGE
                )
            )
        }
        handleGroupMemberList(contactUser)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The members picked on the page that was started return as a serialized list under
        // "group_chat_members" when the request code is 272 and the result code is 273. Unlike
        // enterGroup, addAll does not skip ids that are already listed. Cast failures are
        // swallowed.
        if (272 == requestCode) {
            if (273 == resultCode && data != null) {
                try {
                    val groupMembers =
                        data.getSerializableExtra("group_chat_members") as ArrayList<ContactUser>
                    if (groupMembers.isNotEmpty()) {
                        contactUser.groupMemberList?.addAll(groupMembers)
                        handleGroupMemberList(contactUser)
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Rebuilds userIds from scratch out of the given contact's member list; a null list leaves it
     * empty.
     */
    private fun handleGroupMemberList(contactUser: ContactUser) {
        userIds.clear()
        contactUser.groupMemberList?.also { list ->
            for (user in list) {
                userIds.add(user.uniqueId())
            }
        }
    }
}
