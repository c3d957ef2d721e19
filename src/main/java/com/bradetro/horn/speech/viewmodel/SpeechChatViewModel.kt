/*
 * Drives a voice-chat screen: it loads one conversation's saved voice messages, merges live sent
 * and received messages, plays audio queues and shows contacts' map positions and location voice
 * notes. Results reach observers through the public MutableResult fields. chatLists holds the
 * timeline, and chatMsgMap caches one ChatMessage per message id so that later status changes
 * update the same object. A background HandlerThread polls contact positions every two seconds
 * until toggleChatDelUserLocation or release clears its queue. The contact API calls report back
 * through ResponseCallback, which holds this view model weakly and sends each result to the
 * matching private handler.
 */
package com.bradetro.horn.speech.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.ChatMessage
import com.bradetro.horn.common.bean.ChatMsgBody
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.GeoInfo
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.common.bean.LocationMsgList
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.collection.Iterables
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.TimeUtil
import com.bradetro.horn.db.entity.SpeechMsg
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.im.audio.AudioStatus
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.map.map.BitmapDescriptorFactory
import com.bradetro.horn.map.map.MarkerOption
import com.bradetro.horn.map.model.Address
import com.bradetro.horn.map.model.LatLng
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.StringUtils
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.Companion.RecordType
import com.bradetro.horn.view.global.Global.Companion.UserProfileType
import com.bradetro.horn.view.global.Global.GlobalIM
import com.bradetro.horn.view.global.Global.GlobalIMStatusListener
import com.bradetro.horn.view.global.GlobalPlayListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Also registers itself as a global IM status listener, so recordings finished elsewhere arrive in
 * recordAudio; release must be called to unregister and to stop the poll thread.
 */
class SpeechChatViewModel(val app: Application) : BaseContentViewModel(app), GlobalIMStatusListener {
    companion object {
        private const val TAG = "SpeechChatViewModel"
        /**
         * The what code of the poll message; the handler reacts to no other code.
         */
        private const val GEO_INFO_LOOP = 0
        /**
         * Delay in milliseconds between two position polls, so a poll runs at most every 2
         * seconds.
         */
        private const val GEO_INFO_LOOP_TIME = 2000L
        /**
         * Longest wait, in milliseconds, for new map marker avatars in createMark; after 10
         * seconds the markers are posted even if some avatars are unfinished.
         */
        private var COUNT_DOWN_LATCH_TIME = 10000L
        /**
         * Error code from the location message upload that triggers the location error toast;
         * other codes are only logged.
         */
        private const val LOCATION_MSG_ERROR = 129
        /**
         * Kept in the companion object, so one pause flag is shared by every instance of this view
         * model.
         */
        private var isUserLocationPause = false
    }

    /**
     * Tells observers of timelineMapLiveData how to apply the list: DATA carries the whole
     * timeline, APPEND carries one new or updated message, INSERT carries a batch of loaded
     * history.
     */
    enum class ChatMsgType {
        INSERT, APPEND, DATA
    }

    private val contactApi by lazy { ContactApiImpl() }
    private val speechCardDao by lazy { ExApplication.get().db.speechListDao() }
    private val contactDao by lazy { ExApplication.get().db.contactDao() }
    private val speechMsgDao by lazy { ExApplication.get().db.speechMsgDao() }
    /**
     * The timeline in display order; copy-on-write, so background tasks can add to it while
     * observers iterate it.
     */
    private val chatLists = CopyOnWriteArrayList<ChatMessage>()
    private var progressData = MutableResult<Int>()
    val progress: MutableResult<Int> = progressData
    /**
     * Set by toggleSpeechChatList or toggleSpeechGroupChatList; reading it before either call
     * throws.
     */
    private lateinit var loadListId: String
    /**
     * Each playback status reported by Global.startPlay, paired with the audio it concerns.
     */
    val audioPlayStatus = MutableResult<Pair<Audio, AudioStatus>>()
    val timelineMapLiveData = MutableResult<Pair<ChatMsgType, List<ChatMessage>>>()
    /**
     * The Boolean is true when members joined (findUsers) and false when members left (exitGroup).
     */
    val groupMemberChanged = MutableResult<Pair<Boolean, List<ContactUser>>>()
    /**
     * Pairs the deleted contact or group id with true after a successful delete.
     */
    val delContactUser = MutableResult<Pair<String, Boolean>>()
    val msgTimeChange = MutableResult<ChatMessage>()
    val sendJoke = MutableResult<Boolean>()

    /**
     * The conversation currently open; set by the list loaders and the location toggles and read
     * by the poll loop and recordAudio.
     */
    private var contactUser: ContactUser? = null
    /**
     * Position captured by toggleLocationMsg, used when the location recording finishes.
     */
    private var userLocAdr: LatLng? = null

    /**
     * Map markers of other users keyed by user unique id; createMark reuses entries for existing
     * users and drops ids missing from the latest poll.
     */
    internal val markerOptionMap = ConcurrentHashMap<String, MarkerOption>()
    /**
     * Cache from split message id to ChatMessage, so a message seen again only has its status
     * updated.
     */
    private val chatMsgMap = ConcurrentHashMap<String, ChatMessage>()
    private val userInfoDao by lazy { ExApplication.get().db.userInfoDao() }
    val userGeoLiveData: MutableResult<Map<String, MarkerOption>> =
        MutableResult.Builder<Map<String, MarkerOption>>().create()!!
    val userLocationMsg = MutableResult<MarkerOption>()

    /**
     * The latch of the latest createMark run; release counts it down once so a waiting task can
     * move on.
     */
    internal var countDownLatch: CountDownLatch? = null

    private val handlerThread = HandlerThread("GEO_HANDLER_THREAD")
    private var handler: Handler? = null

    /**
     * The handler runs on the background looper, so each poll and its API call happen off the main
     * thread.
     */
    init {
        handlerThread.start()
        handler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    GEO_INFO_LOOP -> {
                        // No poll runs if no conversation was set; otherwise
                        // toggleChatUserLocation also schedules the next poll.
                        contactUser?.let {
                            toggleChatUserLocation(it)
                        }
                    }
                }
            }
        }

        Global.addGlobalIMStatusListener(this)
    }

    /**
     * Adds the converted messages to chatLists on an IO task, then posts the whole list as DATA
     * and marks the page finished.
     */
    private fun notifyChatMsg(chatMsgs: List<ChatMessage>) {
        TaskExecutor.io {
            chatLists.addAll(chatMsgs)
            LogUtil.d(TAG, "render chat Msg list contactUserMap:${ContactUserEx.contactUserMap.keys()}")
            // Posts the chatLists object itself, so observers hold the same list that later
            // additions change.
            timelineMapLiveData.postValue(ChatMsgType.DATA to chatLists)
            setState(PageLoadingState.FINISH, true)
            mutableState.postValue(PageLoadingState.FINISH)
        }
    }

    /**
     * Keeps the part of a message id before the first underscore, e.g. "abc_2" becomes "abc"; ids
     * without an underscore are returned unchanged.
     */
    private fun splitMsgId(msgId: String): String {
        var adaptedMsgId = msgId
        if (!TextUtils.isEmpty(msgId) && msgId.contains("_")) {
            try {
                val newMsgIdIndex = msgId.indexOf("_")
                if (newMsgIdIndex != -1 && newMsgIdIndex < msgId.length) {
                    adaptedMsgId = msgId.substring(0, newMsgIdIndex)
                    LogUtil.d(TAG, "subString msgId indexOf after msgId:$adaptedMsgId")
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "msgId subString occur exception ${e.message}")
            }
        }
        return adaptedMsgId
    }

    /**
     * Fetches contact positions and schedules itself again through the handler, forming a 2-second
     * loop that lasts until the handler queue is cleared.
     */
    fun toggleChatUserLocation(user: ContactUser) {
        this.contactUser = user
        // Scheduled before the pause check, so a paused loop keeps ticking and only skips the
        // request.
        handler?.sendEmptyMessageDelayed(GEO_INFO_LOOP, GEO_INFO_LOOP_TIME)
        if (!isUserLocationPause) {
            LogUtil.d(TAG, "toggleChatUserLocation name:${user.target()}, id:${user.uniqueId(user.isGroupChat())}")
            // The position result arrives in geoCallback as a GeoInfo and goes on to createMark.
            contactApi.toggleChatUserLocation(
                user.type.toString(),
                user.uniqueId(),
                user.uniqueId(true), geoCallback
            )
        }
    }

    /**
     * Only saves the position and starts a recording; the upload happens in recordAudio when the
     * recording of type LOCATION_MSG finishes.
     */
    fun toggleLocationMsg(address: Address, user: ContactUser) {
        userLocAdr = address.mAdrLatLng
        Global.startRecord(RecordType.LOCATION_MSG)
    }

    /**
     * For a group chat the peer id is null and the group id is set; for a single chat it is the
     * other way round.
     */
    fun toggleSendJoke(contactUser: ContactUser) {
        // Marks the shared jokeCallback so that its Unit success calls sendJoke instead of
        // removeMark.
        jokeCallback.setCallbackType(ResponseCallback.CallbackType.JOKE)
        ExApplication.get().appViewModel.toggleSendTtsSource(
            contactUser.type, if (contactUser.isGroupChat()) null else contactUser.uniqueId(),
            if (contactUser.isGroupChat()) contactUser.uniqueId(contactUser.isGroupChat()) else null, jokeCallback
        )
    }

    /**
     * Called when a global recording finishes; only location and group owner public recordings are
     * handled here.
     */
    override fun recordAudio(audio: Audio, type: RecordType) {
        if (type == RecordType.LOCATION_MSG) {
            // The local marker is shown at once with the recorded audio path as its title, before
            // the upload result is known.
            userLocAdr?.let { createLocationMsgMarker(Global.selfUser(), System.currentTimeMillis(), it, audio.audioPath) }
            contactUser?.let {
                toggleLocationMsg(
                    audio, it.uniqueId(it.isGroupChat()),
                    it.type.toString()
                )
            }
        } else if (type == RecordType.GROUP_OWNER_PUBLIC) {
            contactUser?.let {
                // A group owner public message is only sent for group chats; in a single chat the
                // recording is dropped.
                if (it.isGroupChat()) {
                    toggleGroupPublicMsg(audio, it.uniqueId(true))
                }
            }
        }
    }

    /**
     * Builds a marker from the location message layout on the UI thread and hands it to
     * userLocationMsg.
     */
    private fun createLocationMsgMarker(creater: ContactUser, createTime: Long, lngAdr: LatLng, url: String) {
        TaskExecutor.ui {
            val markerOption = MarkerOption()
            val viewLayout = LayoutInflater.from(app.applicationContext).inflate(R.layout.speech_chat_user_loc_msg, null)
            val userName = viewLayout.findViewById<TextView>(R.id.map_user_name)
            userName.text = creater.target()
            markerOption.position = lngAdr
            // The id joins the creator id and creation time, e.g. "u1-1700", so two messages from
            // one user get separate markers.
            markerOption.markerId = creater.uniqueId() + "-" + createTime
            // The title carries the audio url, not a display name.
            markerOption.title = url
            markerOption.descriptor = BitmapDescriptorFactory.fromBitmap(viewLayout)
            // Set with value rather than postValue because this block runs on the UI thread.
            userLocationMsg.value = markerOption
        }
    }


    /**
     * Uploads the recording as a group owner public message; success and failure only show a
     * toast.
     */
    private fun toggleGroupPublicMsg(audio: Audio, groupId: String) {
        contactApi.toggleGroupPublicMsg(audio.audioPath, groupId, object : ICallback<Unit> {
            override fun onStart() {
                LogUtil.d(TAG, "toggleGroupPublicMsg onStart called")
            }

            override fun onSuccess(t: Unit) {
                LogUtil.d(TAG, "toggleGroupPublicMsg onSuccess called")
                MyToastUtil.showToast(R.string.speech_chat_group_public_success)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "toggleGroupPublicMsg onFail errCode:$errCode,errMsg:$errMsg")
                MyToastUtil.showToast(R.string.speech_chat_group_public_fail)
            }
        })
    }

    /**
     * Does nothing when no position was captured by toggleLocationMsg.
     */
    private fun toggleLocationMsg(audio: Audio, uid: String, type: String) {
        userLocAdr?.let {
            // The duration is multiplied by 1000 before sending, e.g. 3 becomes 3000.
            contactApi.toggleLocationMsg(
                audio.audioPath, audio.audioDur * 1000L, uid, type,
                it.latitude, it.longitude, object : ICallback<Unit> {
                    override fun onStart() {
                        LogUtil.d(TAG, "toggleGroupPublicMsg onStart called")
                    }

                    override fun onSuccess(t: Unit) {
                        LogUtil.d(TAG, "toggleGroupPublicMsg onSuccess called")
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        LogUtil.e(TAG, "toggleGroupPublicMsg onFail errCode:$errCode,errMsg:$errMsg")
                        // Only this one error code shows a toast; other failures are only logged.
                        if (errCode == LOCATION_MSG_ERROR) {
                            MyToastUtil.showToast(R.string.speech_chat_loc_msg_error)
                        }
                    }
                }
            )
        }
    }

    /**
     * The LocationMsgList result reaches createLocationMsg through localMsgCallback.
     */
    fun toggleObtainLocationMsg(type: Int, peerId: String?, groupId: String?) {
        contactApi.toggleObtainLocationMsg(type, peerId, groupId, localMsgCallback)
    }

    /**
     * While paused, the poll loop skips requests and createMark keeps its markers from observers.
     */
    fun toggleGeoPoll(pause: Boolean) {
        isUserLocationPause = pause
    }

    /**
     * Clearing the handler queue stops the poll loop before the server is asked to remove
     * positions; the Unit success then clears the markers through removeMark.
     */
    fun toggleChatDelUserLocation(user: ContactUser) {
        handler?.removeCallbacksAndMessages(null)
        this.contactUser = user
        LogUtil.i(TAG, "toggleChatDelUserLocation name:${user.target()}, id:${user.uniqueId(user.isGroupChat())}")
        contactApi.toggleChatDelUserLocation(
            user.type.toString(),
            user.uniqueId(),
            user.uniqueId(true), delCallback
        )
    }

    /**
     * Rebuilds markerOptionMap from a poll result on an IO task and posts it once every new marker
     * has its avatar or the latch times out.
     */
    private fun createMark(t: GeoInfo) {
        TaskExecutor.io {
            LogUtil.d(TAG, "createMark called onSuccess t:${t.geoInfo}")
            // The own position is left out, so only other users get markers.
            val filterIds = t.geoInfo.filter { it.key != Global.selfUser().uniqueId() }
            // One count per other user; each user below counts down exactly once, either at once
            // or from the avatar listener.
            val latch = CountDownLatch(filterIds.size)
            countDownLatch = latch
            // Entries whose id is not in the latest poll are dropped, so users who stopped sharing
            // leave the map.
            val dirtyMarksId = markerOptionMap.keys
            for (dirtyId in dirtyMarksId) {
                if (!filterIds.keys.contains(dirtyId)) {
                    markerOptionMap.remove(dirtyId)
                }
            }
            for (mapKey in filterIds.keys) {
                // Looks the user up first so contactUserMap can hold it; users still missing count
                // down without a marker.
                ContactUserEx.findUser(mapKey)
                val userInfo = ContactUserEx.contactUserMap[mapKey]
                LogUtil.d(TAG, "key：$mapKey, userInfo:$userInfo")
                if (userInfo != null) {
                    val unique = userInfo.uniqueId()
                    var alreadyExisted = false
                    // An existing marker object is changed in place with the new position, so its
                    // avatar view is not built again.
                    var markerOption = markerOptionMap[unique]
                    if (markerOption != null) {
                        alreadyExisted = true
                    }
                    if (markerOption == null) {
                        markerOption = MarkerOption()
                    }
                    val poi = filterIds[mapKey]
                    poi?.let {
                        markerOption.position = LatLng(it.latitude, it.longitude)
                        markerOption.markerId = mapKey
                        markerOption.title = userInfo.target()
                    }
                    // A new marker enters markerOptionMap once its avatar bitmap is loaded, or
                    // without the avatar when there is none or the load fails.
                    if (!alreadyExisted) {
                        // A final copy for use inside the UI callback.
                        val variableMarkerOption = markerOption
                        // Inflating the view and starting the image load happen on the UI thread;
                        // the listener then finishes the marker.
                        TaskExecutor.ui {
                            val customMarkView = LayoutInflater.from(app.applicationContext)
                                .inflate(R.layout.speech_chat_user_loc_layout, null)
                            val userAvatar = customMarkView.findViewById<ImageView>(R.id.map_user_avatar)
                            val userName = customMarkView.findViewById<TextView>(R.id.map_user_name)
                            userName.text = userInfo.target()
                            // Loads the avatar as a circle-cropped bitmap; the view is turned into
                            // the marker bitmap only after the image is set, so the avatar is part
                            // of it.
                            Glide.with(customMarkView).asBitmap().load(userInfo.userInfo?.avatarUrl)
                                .apply(RequestOptions.circleCropTransform())
                                .addListener(object : RequestListener<Bitmap> {
                                    override fun onLoadFailed(
                                        e: GlideException?, model: Any?,
                                        target: Target<Bitmap>?, isFirstResource: Boolean
                                    ): Boolean {
                                        LogUtil.d(TAG, "createMark bitmap fail")
                                        // On failure the marker still gets the view without the
                                        // avatar, so the user appears anyway.
                                        variableMarkerOption.descriptor = BitmapDescriptorFactory.fromBitmap(customMarkView)
                                        markerOptionMap[userInfo.uniqueId()] = variableMarkerOption
                                        // Counting down here as well keeps the waiting task from
                                        // blocking until the timeout.
                                        latch.countDown()
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                                        dataSource: DataSource?, isFirstResource: Boolean
                                    ): Boolean {
                                        LogUtil.d(TAG, "createMark bitmap ready")
                                        resource?.let {
                                            userAvatar.setImageBitmap(it)
                                            variableMarkerOption.descriptor = BitmapDescriptorFactory.fromBitmap(customMarkView)
                                            markerOptionMap[userInfo.uniqueId()] = variableMarkerOption
                                        }
                                        // Counts down even when the bitmap is null, in which case
                                        // no marker is stored for this user.
                                        latch.countDown()
                                        return false
                                    }
                                }).into(userAvatar)
                        }
                    } else {
                        // An existing marker needs no new avatar, so its count is released at
                        // once.
                        latch.countDown()
                    }
                } else {
                    // A user who could not be found releases its count too; e.g. with three other
                    // users, one existing and one unknown, only the third waits for its avatar.
                    latch.countDown()
                }
            }
            // wait until the avatars of the new markers are loaded or the timeout passes
            latch.await(COUNT_DOWN_LATCH_TIME, TimeUnit.MILLISECONDS)
            LogUtil.d(TAG, "createMark called markOptions:${markerOptionMap.size}")
            // When paused, the updated map is kept but not shown.
            if (!isUserLocationPause) {
                userGeoLiveData.postValue(markerOptionMap)
            }
        }
    }

    /**
     * Turns each location message into a marker whose sender can be found; messages from unknown
     * senders are skipped.
     */
    private fun createLocationMsg(locationMsg: LocationMsgList) {
        locationMsg.geoLocationMsg.forEach {
            val locMsgId = it.sendV2XId
            ContactUserEx.findUser(locMsgId)
            val contactUser = ContactUserEx.contactUserMap[locMsgId]
            val createTime = TimeUtil.format(it.createTime)
            val geoLatLng = LatLng(it.latitude, it.longitude)
            contactUser?.let { user ->
                createLocationMsgMarker(user, createTime, geoLatLng, it.msgUrl)
            }
        }
    }

    /**
     * Posting null tells the map observer to clear every user marker.
     */
    private fun removeMark() {
        userGeoLiveData.postValue(null)
    }

    private fun sendJoke() {
        sendJoke.postValue(true)
    }

    /**
     * Shared callback for the contact API calls; it holds the view model weakly, so a pending
     * request neither keeps it alive nor reaches it after it is gone.
     */
    class ResponseCallback<T>(
        viewModel: SpeechChatViewModel,
        needShowError: Boolean = false
    ) : ICallback<T> {
        /**
         * Selects what a Unit success means; GEO is the default and leads to removeMark.
         */
        enum class CallbackType {
            JOKE, GEO
        }

        /**
         * Set through loading; together with isNeedShowError it decides whether onStart shows the
         * loading state.
         */
        private var showLoading = false
        private val isNeedShowError = needShowError
        private var callbackType: CallbackType = CallbackType.GEO
        private val weakInstance = WeakReference(viewModel)

        fun loading(loading: Boolean) {
            this.showLoading = loading
        }

        fun setCallbackType(type: CallbackType) {
            callbackType = type
        }

        /**
         * Every callback created in this class uses the default needShowError of false, so only a
         * loading(true) call makes onStart show the loading state.
         */
        override fun onStart() {
            if (isNeedShowError || showLoading) {
                TaskExecutor.uiNonPost {
                    val viewModel = weakInstance.get()
                    viewModel?.let {
                        it.setState(PageLoadingState.LOADING)
                    }
                }
            }
        }

        /**
         * Chooses the handler by the runtime type of the result: GeoInfo builds markers,
         * LocationMsgList builds message markers, Unit either sends a joke or removes markers.
         */
        override fun onSuccess(t: T) {
            when (t) {
                is GeoInfo -> {
                    LogUtil.d(TAG, "LocationCallback create Mark onSuccess")
                    weakInstance.get()?.createMark(t)
                }
                is LocationMsgList -> {
                    LogUtil.d(TAG, "LocationMsg create Mark onSuccess")
                    weakInstance.get()?.createLocationMsg(t)

                }
                is Unit -> {
                    // Only jokeCallback is switched to JOKE; delCallback keeps GEO, so its success
                    // clears the markers.
                    when (callbackType) {
                        CallbackType.JOKE -> {
                            LogUtil.i(TAG, "send joke onSuccess")
                            weakInstance.get()?.sendJoke()
                        }
                        else -> {
                            LogUtil.d(TAG, "LocationCallback remove Mark onSuccess")
                            weakInstance.get()?.removeMark()
                        }
                    }
                }
            }
        }

        /**
         * Failures are always logged; the error state is only set when the callback was built with
         * needShowError.
         */
        override fun onFail(errCode: Int, errMsg: String?) {
            LogUtil.e(TAG, "ResponseCallback onFail errCode:$errCode, errMsg:$errMsg")
            if (isNeedShowError) {
                weakInstance.get()?.let {
                    it.setState(PageLoadingState.ERROR, true)
                }
            }
        }
    }

    /**
     * Four separate callback instances, so the JOKE type set on jokeCallback cannot change how
     * delCallback treats its Unit result.
     */
    private val geoCallback by lazy { ResponseCallback<GeoInfo>(this) }
    private val delCallback by lazy { ResponseCallback<Unit>(this) }
    private val localMsgCallback by lazy { ResponseCallback<LocationMsgList>(this) }
    private val jokeCallback by lazy { ResponseCallback<Unit>(this) }

    override fun notifyIMStatusChange() {
    }

    /**
     * Entry point for live messages; the work runs on an IO task in convertMsgChatList.
     */
    fun appendNewMessage(newMsg: GlobalIM, imStatus: GlobalIM.IMStatus) {
        LogUtil.i(TAG, "appendNewMessage() called with: newMsg = $newMsg, imStatus = $imStatus")
        convertMsgChatList(newMsg, imStatus)
    }

    /**
     * Converts on the calling thread and sets the value directly; convertChatMessage updates the
     * cached message's status, so the same object is sent again.
     */
    fun msgTimeChange(newMsg: GlobalIM, imStatus: GlobalIM.IMStatus) {
        newMsg.msgUser?.let {
            msgTimeChange.value = convertChatMessage(newMsg, it, imStatus)
        }
    }

    /**
     * Finds the sender, converts the message and posts it as APPEND; nothing is posted if the
     * sender cannot be found.
     */
    private fun convertMsgChatList(
        newMsg: GlobalIM,
        imStatus: GlobalIM.IMStatus
    ) {
        TaskExecutor.io {
            newMsg.message?.let { container ->
                val contactUser = container.contactUser
                // When userEx is present its sendUserId names the sender and must not be null;
                // otherwise the conversation's own id is used.
                val sendUserId = if (contactUser.userEx != null) contactUser.userEx!!.sendUserId!! else contactUser.uniqueId()
                ContactUserEx.findUser(sendUserId)
                val sendUser = ContactUserEx.contactUserMap[sendUserId]
                sendUser?.let {
                    LogUtil.i(TAG, "convertMsgChatList called name:${it.target()}")
                    val message = convertChatMessage(newMsg, it, imStatus)
                    // Only sent and received messages join chatLists; status changes such as
                    // success or failure are posted as APPEND but change the cached message
                    // instead of adding a row.
                    if (imStatus == GlobalIM.IMStatus.SEND_MSG || imStatus == GlobalIM.IMStatus.RECEIVE_MSG) {
                        chatLists.add(message)
                    }
                    timelineMapLiveData.postValue(ChatMsgType.APPEND to mutableListOf(message))
                }
            }
        }
    }

    /**
     * Uses the same underscore split as splitMsgId and returns the index of the first timeline
     * message with that id.
     */
    fun isExistMsgInListAndPos(messageId: String): Int {
        var targetId = messageId
        if (messageId.contains("_")) {
            targetId = messageId.substring(0, messageId.indexOf("_"))
        }
        LogUtil.d(TAG, "isExistMsgInListAndPos called msgId:$targetId, messageId:$messageId")
        return Iterables.indexOf(chatLists) {
            it.msgId == targetId
        }
    }

    /**
     * Returns the cached ChatMessage for the split id, creating and caching it on first sight;
     * later calls only update its status.
     */
    private fun convertChatMessage(
        globalIm: GlobalIM,
        senderUser: ContactUser,
        imStatus: GlobalIM.IMStatus
    ): ChatMessage {
        val msgData = globalIm.message!!
        // A stored duration of 0 falls back to the player's duration for the attached audio, and
        // to 0 when there is none.
        val duration = if (msgData.audioDuration == 0) {
            globalIm.audio?.let { IMManager.sInstance.audioPlayerManager().duration(it) } ?: 0

        } else {
            msgData.audioDuration
        }
        val audioData = msgData.audioPath
        val msgId = splitMsgId(msgData.messageId)
        val msgBody = ChatMsgBody("TIMSoundElem", audioData, duration)
        var message = chatMsgMap[msgId]
        val selfUserId = senderUser.uniqueId()
        // Only a new message takes the sender, body and timestamp; for a cached one these stay as
        // first seen.
        if (message == null) {
            // The scan user id also counts as a message sent by this device.
            val isSelfSend = selfUserId == Global.selfId() || selfUserId == Global.scanUserId
            message = ChatMessage(
                fromV2XId(msgData, imStatus), senderUser.userInfo, toV2XId(msgData, imStatus),
                null, msgBody, msgData.msgTimeStamp, isSelfSend, msgId, msgStatus(imStatus), senderUser, false
            )
            chatMsgMap[msgId] = message
        } else {
            message.msgStatus = msgStatus(imStatus)
        }
        return message
    }

    /**
     * For a received message the sender is the contact; for every other status it is the own
     * account.
     */
    private fun fromV2XId(newMsg: IMMessage, imStatus: GlobalIM.IMStatus): String {
        return if (imStatus == GlobalIM.IMStatus.RECEIVE_MSG) newMsg.contactUser.uniqueId() else selfAccountId()
    }

    /**
     * The reverse of fromV2XId: received messages go to the own account, all others to the
     * contact.
     */
    private fun toV2XId(newMsg: IMMessage, imStatus: GlobalIM.IMStatus): String {
        return if (imStatus == GlobalIM.IMStatus.RECEIVE_MSG) selfAccountId() else newMsg.contactUser.uniqueId()
    }

    /**
     * Maps FAIL to 0 and SUCCESS to 1; every other status gives -1.
     */
    private fun msgStatus(imStatus: GlobalIM.IMStatus): Int {
        LogUtil.d(TAG, "msgStatus: $imStatus")
        var msgStatus = -1
        when (imStatus) {
            GlobalIM.IMStatus.FAIL -> {
                msgStatus = 0
            }
            GlobalIM.IMStatus.SUCCESS -> {
                msgStatus = 1
            }
            else -> {
            }
        }
        return msgStatus
    }

    fun selfAccountId(): String = Global.selfUser().uniqueId()

    /**
     * The filter runs on the caller's thread, while the lookup of missing users and the member
     * check run on an IO task.
     */
    fun findUsers(users: List<ContactUser>) {
        val finalUnExistUsers = users.filter { !ContactUserEx.contactUserMap.containsKey(it.uniqueId()) }
        TaskExecutor.io {
            if (finalUnExistUsers.isNotEmpty()) {
                val uids = StringUtils.convertUidsByContactUser(finalUnExistUsers)
                LogUtil.i(TAG, "SpeechChatViewModel findUsers called $uids")
                ContactUserEx.findUser(uids)
            }
            contactUser?.let {
                // Reports users who joined the open conversation; an empty result posts nothing.
                val groupMemberEnterList = ViewUtils.checkGroupMemberEnter(it, users)
                if (groupMemberEnterList.isNotEmpty()) {
                    groupMemberChanged.postValue(true to groupMemberEnterList)
                }
            }
        }
    }

    /**
     * For a group the unique id is the group id, so the same call deletes a friend or a group
     * entry.
     */
    fun delUser(user: ContactUser) {
        val groupId = user.uniqueId(user.isGroupChat())
        contactApi.toggleDelFriend(groupId, object : ICallback<Unit> {
            override fun onStart() {
            }

            override fun onSuccess(t: Unit) {
                LogUtil.i(TAG, "delUser onSuccess delUser:${user.target()}, uid:${user.uniqueId()}")
                ViewUtils.removeMuteUser(user)
                delContactUser.value = groupId to true
                Global.globalUserProfileChanged.value = user to UserProfileType.DEL_CONTACT_USER
                // Local database rows are only deleted after the server confirms.
                delContact(groupId)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "delUser onFail errCode=$errCode,errMsg=$errMsg")
                MyToastUtil.showToast(ResUtil.getString(R.string.speech_chat_list_del_friend_error))
            }
        })
    }

    fun delContact(uid: String) {
        TaskExecutor.io {
            speechCardDao.deleteSpeechCard(uid)
            contactDao.delContact(uid)
        }
    }

    /**
     * Refreshes each leaving user's profile from the local user table before posting them with
     * false; users without a row keep their current profile.
     */
    fun exitGroup(users: List<ContactUser>) {
        TaskExecutor.io {
            users.forEach {
                val userInfo = userInfoDao.getUserInfo(it.uniqueId()) ?: return@forEach
                it.userInfo = UserInfo(
                    nickname = userInfo.nickName,
                    avatarUrl = userInfo.avatarUrl,
                    bindPhone = userInfo.bindPhone,
                    remark = userInfo.remark
                )
            }
            groupMemberChanged.postValue(false to users)
        }
    }

    /**
     * Makes sure the tapped message is in the play queue, then starts the whole queue.
     */
    fun startPlay(
        userOrGroupId: String,
        audios: MutableList<Audio>,
        chatMsg: ChatMessage,
        isSelfSend: Boolean
    ) {
        val audioPath = chatMsg.msgBody.chatMsgContent
        val duration = chatMsg.msgBody.chatMsgDuration
        LogUtil.i(TAG, "startPlay audioPath:$audioPath")
        // For the tapped message, the sender is the own user when it was sent by self and the
        // message's contact otherwise.
        val sender = if (isSelfSend) Global.selfUser() else chatMsg.contactUser
        // If the message came from the own account the contact is the receiver, otherwise the own
        // user is.
        var receiver =
            if (chatMsg.fromV2XId == Global.selfUser().uniqueId()) chatMsg.contactUser else Global.selfUser()
        val currentAudio = ViewUtils.convertToAudio(
            userOrGroupId, chatMsg.msgId, audioPath, duration, sender, receiver
        )
        // The queue is matched by audioId; a tapped message already in it keeps its position.
        var exist = false
        audios.forEach { audio ->
            if (audio.audioId == currentAudio.audioId) {
                exist = true
            }
        }
        // A new message goes to the front, so it plays first.
        if (!exist) {
            audios.add(0, currentAudio)
        }
        playAudio(audios)
    }

    fun stopPlaySoundMsg(abandonFocus: Boolean) {
        Global.stopPlay(abandonFocus)
    }

    /**
     * Every status reported by Global.startPlay is set into audioPlayStatus on the callback's
     * thread.
     */
    private fun playAudio(audios: MutableList<Audio>) {
        Global.startPlay(audios, object : GlobalPlayListener {
            override fun callback(audio: Audio, audioStatus: AudioStatus) {
                LogUtil.i(TAG, "playAudio callback invoke status:$audioStatus")
                audioPlayStatus.value = audio to audioStatus
            }
        })
    }

    /**
     * Opens a single chat; the assistant id is answered with local cards, any other id loads saved
     * messages.
     */
    fun toggleSpeechChatList(friend: ContactUser) {
        contactUser = friend
        val friendId = friend.uniqueId()
        loadListId = friendId

        // Registers the friend under its id so later lookups in contactUserMap find it without a
        // fetch.
        ContactUserEx.contactUserMap[loadListId] = friend

        LogUtil.i(TAG, "toggleSpeechChatList() with: friendId = $friendId")
        // "123456" is the built-in guide conversation, filled with local intro cards
        if (Constant.ASSISTANT_ID == loadListId) {
            // Fills chatLists with the local cards, then posts them as the full DATA list without
            // touching the database.
            userStudyCause()
            mutableState.postValue(PageLoadingState.FINISH)
            timelineMapLiveData.postValue(ChatMsgType.DATA to chatLists)
            return
        }
        // The database read runs on an IO task with the current time passed as the time bound.
        TaskExecutor.io {
            readSpeechMsgFromNative(false, System.currentTimeMillis())
        }
    }

    /**
     * Opens a group chat; the listener runs on the IO task after the group info is loaded and
     * before the messages are read.
     */
    fun toggleSpeechGroupChatList(group: ContactUser, listener: () -> Unit) {
        contactUser = group
        val groupId = group.uniqueId(group.isGroupChat())
        LogUtil.i(TAG, "toggleSpeechGroupChatList() called with: groupId = $groupId")
        loadListId = groupId
        TaskExecutor.io {
            // Member status is requested for all members, but only members missing from
            // contactUserMap are fetched.
            group.groupMemberList?.let {
                val appViewModel = ExApplication.get().appViewModel
                val userStatusIds = StringUtils.convertUidsByContactUser(it.toList(), true)
                appViewModel.toggleUserState(userStatusIds, false)
                val finalUnExistUsers = it.filter { !ContactUserEx.contactUserMap.containsKey(it.uniqueId()) }
                LogUtil.i(TAG, "toggleSpeechGroupChatList() unExistUser.size:${finalUnExistUsers.size}")
                if (finalUnExistUsers.isNotEmpty()) {
                    setState(PageLoadingState.LOADING, true)
                    val uids = StringUtils.convertUidsByContactUser(finalUnExistUsers)
                    ContactUserEx.findUser(uids)
                }
            }
            ContactUserEx.findGroupInfo(groupId)
            // A group whose info is not cached defaults to showing location messages.
            val showLocationMsg = ContactUserEx.contactUserMap[groupId]?.showLocationMsg ?: true
            group.showLocationMsg = showLocationMsg
            contactUser?.let {
                it.showLocationMsg = showLocationMsg
            }
            listener()
            // The group flag is only logged; the query uses the group id taken from contactUser.
            readSpeechMsgFromNative(true, System.currentTimeMillis())
        }
    }

    /**
     * Loads the messages for the given time bound and posts only that batch as INSERT; an empty
     * result posts nothing.
     */
    fun toggleSpeechMsgMore(user: ContactUser, time: Long) {
        TaskExecutor.io {
            val speechMsgList = querySpeechMsgListFromNative(user.uniqueId(user.isGroupChat()), time)
            LogUtil.d(TAG, "toggleSpeechMsgMore called time:$time, id:${user.uniqueId(user.isGroupChat())} more:${speechMsgList.size}")
            if (speechMsgList.isNotEmpty()) {
                val chatMessage = convertChatMsg(speechMsgList)
                chatLists.addAll(chatMessage)
                timelineMapLiveData.postValue(ChatMsgType.INSERT to chatMessage)
            }
        }
    }

    /**
     * Reads one page of saved messages for contactUser and replaces the timeline with it.
     */
    private fun readSpeechMsgFromNative(
        group: Boolean,
        time: Long
    ) {
        LogUtil.d(TAG, "readSpeechMsgFromNative group:$group, contactUser:$contactUser, time$time")
        // Without an open conversation nothing is loaded and the state is left unchanged.
        contactUser?.let {
            setState(PageLoadingState.LOADING, true)
            val speechMsgList = querySpeechMsgListFromNative(it.uniqueId(it.isGroupChat()), time)
            LogUtil.i(TAG, "speechMsgList:${speechMsgList.size}")
            if (speechMsgList.isNotEmpty()) {
                // The list is cleared only when messages were found, so an empty result keeps the
                // current timeline and just finishes loading.
                chatLists.clear()
                notifyChatMsg(convertChatMsg(speechMsgList))
            } else {
                setState(PageLoadingState.FINISH, true)
            }
        }
    }

    /**
     * The database query behind both first load and loading more.
     */
    private fun querySpeechMsgListFromNative(
        uid: String,
        time: Long
    ): List<SpeechMsg> {
        return speechMsgDao.speechMsgList(uid, time)
    }

    /**
     * Converts stored rows to ChatMessage objects; only the sender is fetched, so the receiver's
     * info is filled only when it is already cached.
     */
    private fun convertChatMsg(speechMsgList: List<SpeechMsg>): List<ChatMessage> {
        val chatMsgList = mutableListOf<ChatMessage>()
        speechMsgList.forEach { speechMsg ->
            val senderId = speechMsg.senderId
            ContactUserEx.findUser(senderId)
            val toId = speechMsg.toId
            var sender = ContactUserEx.contactUserMap[senderId]
            val toUser = ContactUserEx.contactUserMap[toId]
            val audioPath = speechMsg.audioPath
            val duration = speechMsg.duration
            val time = speechMsg.time
            val msgId = speechMsg.msgId
            val msgStatus = speechMsg.msgStatus
            LogUtil.d(TAG, "speechMsg:$speechMsg sender:${sender?.target()}, toUser:${toUser?.target()}")
            val senderInfo = sender?.userInfo
            val toUserInfo = toUser?.userInfo
            val msgBody = ChatMsgBody("TIMSoundElem", audioPath, duration)
            // A row counts as sent by self when its sender is the own id or the scan user id.
            val isSelfSend = senderId == Global.selfId() || senderId == Global.scanUserId
            val subMsgId = splitMsgId(msgId)
            // For own messages the cached contact is replaced by the own user object.
            if (senderId == Global.selfId()) {
                sender = Global.selfUser()
            }
            var canReadSpeech = false
            // Only messages from others with stored status 2 are marked as readable speech.
            if (senderId != Global.selfId() && msgStatus == 2) {
                canReadSpeech = true
            }
            chatMsgList.add(
                ChatMessage(
                    senderId, senderInfo, toId,
                    toUserInfo, msgBody, time, isSelfSend, subMsgId, msgStatus, sender, canReadSpeech
                )
            )
        }
        return chatMsgList
    }

    /**
     * Must be called when the screen goes away: it stops the poll loop and the thread, frees a
     * waiting createMark task and unregisters the IM listener.
     */
    fun release() {
        handler?.removeCallbacksAndMessages(null)
        handlerThread.quitSafely()
        // With the handler null, later toggleChatUserLocation calls skip scheduling and do not
        // restart the loop.
        handler = null
        countDownLatch?.countDown()
        Global.removeGlobalIMStatusListener(this)
    }

    /**
     * Replaces the timeline with the assistant's local intro cards, each with its own avatar,
     * title string and message id.
     */
    private fun userStudyCause() {
        chatLists.clear()
        val realUser = ContactUser()
        realUser.userId = Constant.ASSISTANT_ID
        realUser.userInfo = UserInfo(avatarRes = R.drawable.speech_chat_list_wheel)
        val contentValue = ResUtil.getString(R.string.speech_chat_list_wheel_title)
        val msgBody1 = ChatMsgBody("", contentValue, 1)
        val currentTimeMillis1 = System.currentTimeMillis()
        val fakeChatMsg1 = ChatMessage(Constant.ASSISTANT_ID, null, null, null, msgBody1, currentTimeMillis1, false, "wheel_info", 0, realUser)
        chatLists.add(fakeChatMsg1)
        // The second card is skipped for the flavor named in this check, so that build shows two
        // cards instead of three.
        if (ExApplication.flavorType != "xiaomi") {
            val realUser2 = ContactUser()
            realUser2.userId = Constant.ASSISTANT_ID
            realUser2.userInfo = UserInfo(avatarRes = R.drawable.speech_chat_list_fire)
            val contentValue2 = ResUtil.getString(R.string.speech_chat_list_destroy_msg_title)
            val msgBody2 = ChatMsgBody("", contentValue2, 3)
            val currentTimeMillis2 = System.currentTimeMillis()
            val fakeChatMsg2 = ChatMessage(Constant.ASSISTANT_ID, null, null, null, msgBody2, currentTimeMillis2, false, "destroy_msg_info", 0, realUser2)
            chatLists.add(fakeChatMsg2)
        }
        val realUser3 = ContactUser()
        realUser3.userId = Constant.ASSISTANT_ID
        realUser3.userInfo = UserInfo(avatarRes = R.drawable.speech_chat_list_chat)
        val contentValue3 = ResUtil.getString(R.string.speech_chat_list_chat_title)
        val msgBody3 = ChatMsgBody("", contentValue3, 2)
        val currentTimeMillis3 = System.currentTimeMillis()
        val fakeChatMsg3 = ChatMessage(Constant.ASSISTANT_ID, null, null, null, msgBody3, currentTimeMillis3, false, "chat_info", 0, realUser3)
        chatLists.add(fakeChatMsg3)
    }
}
