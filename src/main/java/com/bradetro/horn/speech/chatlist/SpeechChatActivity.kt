/*
 * Shows one contact's or group's speech chat list over a map. The contact is restored from saved
 * state or the launching intent; it drives the title bar, the chat fragment's arguments and the
 * shared globalReceiver value, whose earlier value is kept and put back when the screen finishes.
 * Map markers come from view-model LiveData: user positions are diffed against markers already
 * placed, while location-message markers are only added. A more-menu popup leads to remark
 * editing, deletion, group management and reporting. Companion flags tell other code this screen
 * is open until onDestroy clears them.
 */
package com.bradetro.horn.speech.chatlist

import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.fragment.app.Fragment
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseWithTitleActivity
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.dialog.CommonDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.contact.friends.RemarkUserActivity
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.map.MapFragment
import com.bradetro.horn.map.location.LocationProvider
import com.bradetro.horn.map.map.MarkerClickListenerAdapter
import com.bradetro.horn.map.map.MarkerOption
import com.bradetro.horn.map.map.element.Marker
import com.bradetro.horn.map.model.Address
import com.bradetro.horn.map.model.MapViewArea
import com.bradetro.horn.map.view.MapDelegate
import com.bradetro.horn.pop.control.PopMenuControl
import com.bradetro.horn.pop.speech.SpeechChatListPop
import com.bradetro.horn.speech.viewmodel.SpeechChatViewModel
import com.bradetro.horn.utils.MyToastUtil.showToast
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.Companion.RecordType
import com.bradetro.horn.view.global.Global.Companion.UserProfileType
import com.bradetro.horn.view.global.Global.Companion.globalDelSpeechCard
import com.bradetro.horn.view.global.Global.Companion.globalIMStatus
import com.bradetro.horn.view.global.Global.Companion.globalPlayAudio
import com.bradetro.horn.view.global.Global.Companion.globalReceiver
import com.bradetro.horn.view.global.Global.Companion.globalUserProfileChanged
import com.bradetro.horn.view.global.Global.Companion.onCancelSendMsg
import com.bradetro.horn.view.global.Global.Companion.selfId
import com.bradetro.horn.view.global.Global.Companion.recordType
import com.bradetro.horn.view.global.Global.Companion.startPlay
import com.bradetro.horn.view.global.Global.Companion.stopPlay
import com.bradetro.horn.view.global.Global.GlobalIM
import com.bradetro.horn.view.global.Global.GlobalIM.IMStatus
import com.bradetro.horn.view.global.Global.GlobalIM.IMStatus.IDLE
import com.bradetro.horn.view.global.GlobalCallback
import com.bradetro.horn.view.speech.list.SpeechChatListMembersView
import com.bradetro.horn.webview.WebActivity

class SpeechChatActivity :BaseWithTitleActivity<SpeechChatViewModel>(""),
    LocationProvider.OnLocationChangedListener,MarkerClickListenerAdapter.IMarkerClickCallback,
    SpeechChatListMembersView.IFlingListener{

    /**
     * Created with the instance, before any contact is known; the map type falls back to 0 when
     * the config is absent, and initSpeechChat repeats the same fallback when it initialises the
     * map.
     */
    private val mapFragment = MapFragment(Global.hornConfig?.mapType ?: 0)
    private var speechChatFragment:SpeechChatFragment? = null
    private var contactUser:ContactUser? = null
    private var isGroupChat:Boolean = false
    /**
     * Built on first access and kept for the activity's life. The contactUser!! means it must not
     * be touched before parseIntent has set a contact; showMorePop is only wired up inside
     * initSpeechChat, which runs after that null check.
     */
    private val listPop: SpeechChatListPop by lazy {
        SpeechChatListPop(this,this,
           contactUser!!,
            object : PopMenuControl() {
                override fun onRemark(contactUser: ContactUser) {
                    listPop.dismiss()
                    // 去修改备注
                    val modifyIntent = Intent().apply {
                        putExtra("modify_user_remark", contactUser)
                        putExtra("modify_title_bar_title",
                            if (contactUser.isGroupChat) ResUtil.getString(R.string.contact_group_chat_more_remark)
                            else ResUtil.getString(R.string.speech_more_remark)
                        )
                        setComponent(ComponentName(this@SpeechChatActivity, RemarkUserActivity::class.java))
                    }
                    // The request code here is passed through unchanged; no result handling for it
                    // appears in this class.
                    startActivityForResult(modifyIntent, 4368)
                }

                // Contacts of type 1 or 2 go through a confirm dialog and the view model; any
                // other type is handed off through globalDelSpeechCard and the screen closes at
                // once.
                override fun onUserDel(contactUser: ContactUser) {
                    listPop.dismiss()
                    //删除好友
                    if (contactUser.type == 1 || contactUser.type == 2){
                        delContactUser(contactUser)
                    }else{
                        delSpeechCard(contactUser)
                    }
                }
                
                override fun managerGroupChat() {
                    // 进入群聊管理界面
                    listPop.dismiss()
                    groupManager()
                }

                override fun onComplaint(user: ContactUser) {
                    listPop.dismiss()
                    // 跳转到举报页面
                    val reportIntent = Intent(this@SpeechChatActivity, WebActivity::class.java)
                    // The peer id uses the group-aware uniqueId, so a group and a friend with the
                    // same base id produce different report queries.
                    val reportUrl =
                        "https://app.example/webview/report.html?peer_id=${user.uniqueId(user.isGroupChat)}&type=${user.type}&self_id=${selfId()}"
                    reportIntent.putExtra("web_url", reportUrl)
                    reportIntent.putExtra("support_skin", false)
                    reportIntent.putExtra("has_right_button", true)
                    // NEW_TASK lets the report page be started from this callback even though it
                    // is launched as a separate task.
                    reportIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(reportIntent)
                }
            }
        )
    }
    /**
     * The globalReceiver value found on entry when it differed from this contact; finish writes it
     * back unless the chat fragment reports that the user toggled speech.
     */
    private var saveReceiverUser:ContactUser? = null

    /**
     * Cached confirm dialog; both buttons clear it so the next delete request builds a fresh
     * dialog bound to that request's user.
     */
    private var confirmDlg: CommonDialog?=null

    /**
     * Renames the property getter on the JVM so it does not clash with the overridden
     * getViewModel() function, which has the same JVM signature.
     */
    @get:JvmName("chatViewModel")
    val viewModel: SpeechChatViewModel by viewModels()
    override fun getViewModel() = viewModel

    /**
     * Markers currently placed for user positions, kept so later updates can move or remove them
     * instead of adding duplicates.
     */
    private val addMarkers = ArrayList<Marker>()
    /**
     * Scratch list: options from the latest update whose id has no placed marker yet.
     */
    private val excludeMarker = ArrayList<MarkerOption>()
    /**
     * Scratch list: options from the latest update that already have a placed marker.
     */
    private val includeMarker = ArrayList<MarkerOption>()
    private val tempMarkIds = ArrayList<String>()
    /**
     * Main-looper handler for the delayed receiver reset; finish clears its queue so no reset runs
     * after the screen closes.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d(TAG,"""padding: left:${binding.baseContainer.paddingLeft},
                | top:${binding.baseContainer.paddingTop},
                | right:${binding.baseContainer.paddingRight},
                | bottom:${binding.baseContainer.paddingBottom}
                | mapType:${Global.hornConfig?.mapType}""")
    }

    /**
     * Saved state wins over the intent so a recreated screen keeps the contact it was showing.
     * With no contact from either source the activity finishes and returns before any map or title
     * setup.
     */
    override fun parseIntent(savedInstanceState: Bundle?) {
        LogUtil.d(TAG,"parseIntent called bundle:$savedInstanceState")
        contactUser = if (savedInstanceState != null) {
            isGroupChat = savedInstanceState.getBoolean(CONTACT_IS_GROUP)
            savedInstanceState.getSerializable(CONTACT_USER) as ContactUser
        } else {
            null
        }

        if (contactUser == null) {
            isGroupChat = intent.getBooleanExtra(CONTACT_IS_GROUP, false)
            contactUser = intent.getSerializableExtra(CONTACT_USER) as? ContactUser
        }

        if (contactUser == null) {
            finish()
            return
        }
        initSpeechChat()
        contactUser?.let { user ->
            val title = if (user.isGroupChat) {
                user.groupMemberList?.run {
                    ResUtil.getString(
                        R.string.speech_chat_list_group_title,
                        user.target(),
                        this.size
                    )
                }?:user.target()
            } else {
                user.target()
            }
            binding.titleBarTitle = title
            contactUserId = user.uniqueId(user.isGroupChat)
            // Groups show their groupFakeId while friends show the same unique id stored in the
            // companion contactUserId.
            binding.titleBarId =if (user.isGroupChat)  ResUtil.getString(
                R.string.speech_chat_list_group_id,
                user.groupFakeId())
            else ResUtil.getString(R.string.speech_chat_list_friend_id, contactUserId)
            binding.isGroup = user.isGroupChat
        }
        // Entering a chat while the shared IM state is busy cancels the pending send first.
        if (globalIMStatus.value != GlobalIM.IMStatus.IDLE) {
            onCancelSendMsg()
        }
        LogUtil.d(TAG,"parseIntent userName:${contactUser?.target()}")
        val receiver = globalReceiver.value
        // Only swaps the shared receiver when it differs, remembering the previous one so finish
        // can restore it.
        if (contactUser != receiver){
            saveReceiverUser = receiver
            LogUtil.i(TAG,"parseIntent called set globalReceiver value:$contactUser")
            globalReceiver.value = contactUser
        }
    }

    /**
     * Runs only once a contact is known. Marks the list as open, lays out the menu for the current
     * orientation, attaches the map fragment and starts listening to location and marker clicks.
     */
    private fun initSpeechChat(){
        LogUtil.i(TAG, "initSpeechChat:| mapType:${Global.hornConfig?.mapType}")
        LogUtil.d(TAG,"SpeechChatActivity viewModel:$viewModel")
        inSpeechChatList = true
        // INVISIBLE rather than GONE keeps the menu's space in the title bar for the assistant
        // chat.
        binding.titleBar.chatListMore.visibility = if (contactUser?.run { uniqueId(isGroupChat) } == Constant.ASSISTANT_ID) View.INVISIBLE else View.VISIBLE
        binding.titleBar.chatListMore.setOnClickListener {
            showMorePop()
        }
        initMenuOptions(getScreenOrientation())
        mapFragment.initMap(this, Global.hornConfig?.mapType ?: 0)
        // commitAllowingStateLoss avoids the exception that a plain commit throws if the state has
        // already been saved.
        supportFragmentManager.beginTransaction().replace(R.id.chat_list_map_view, mapFragment).commitAllowingStateLoss()
        LocationProvider.getInstance().addLocationChangeListener(this)
        mapFragment.addMarkerClickCallback(this)
        initMapCenterXY()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same keys parseIntent reads back, so recreation restores this exact contact.
        outState.putSerializable(CONTACT_USER,contactUser)
        outState.putBoolean(CONTACT_IS_GROUP,isGroupChat)
    }


    /**
     * Keeps a reference to the created fragment and passes it the same contact and group flag
     * under the same keys used for saved state.
     */
    override fun subFragment(): Fragment {
        speechChatFragment = SpeechChatFragment()
        return speechChatFragment!!.apply {
            arguments = Bundle().apply {
                putSerializable(CONTACT_USER,contactUser)
                putBoolean(CONTACT_IS_GROUP,isGroupChat)
            }
        }
    }

    /**
     * The assistant chat is never refreshed; groups and friends use different view-model calls,
     * the group one with an empty callback.
     */
    override fun onRefresh() {
        LogUtil.d(TAG,"onRefresh called")
        contactUser?.let {
            LogUtil.i(TAG,"onRefresh called ${it.uniqueId()}, ${it.target()}")
            if (it.uniqueId() != "speech_assistant") {
                if (it.isGroupChat) {
                    viewModel.toggleSpeechGroupChatList(it){}
                } else {
                    viewModel.toggleSpeechChatList(it)
                }
            }
        }
    }

    /**
     * Centres the map in the part of the screen not covered by the record panel. Landscape, width
     * 1920, record width 400: cx = 400 + (1920 - 400) / 2 = 1160, cy = height / 2. Portrait,
     * 1080x1920 with record height 600: cx = 540, cy = (1920 - 600) / 2 = 660.
     */
    private fun initMapCenterXY(){
        val mapViewMargin = ResUtil.getDimensionPixelSize(this, R.dimen.speech_chat_list_map_view_margin)
        val recordWidth = ResUtil.getDimensionPixelSize(this, R.dimen.speech_chat_record_panel_width)
        val recordHeight = ResUtil.getDimensionPixelSize(this, R.dimen.speech_chat_record_panel_height)
        // The record width goes in the first MapViewArea slot in landscape and the second in
        // portrait; the other slots get the common margin.
        val mapViewArea = if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            MapViewArea(recordWidth,mapViewMargin,mapViewMargin,mapViewMargin)
        } else {
            MapViewArea(mapViewMargin,recordWidth,mapViewMargin,mapViewMargin)
        }

        val displayMetrics = resources.displayMetrics
        val cx = if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE){
            recordWidth + (displayMetrics.widthPixels - recordWidth) / 2
        } else{
            displayMetrics.widthPixels / 2
        }
        val cy = if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE){
            displayMetrics.heightPixels / 2
        } else{
            (displayMetrics.heightPixels - recordHeight) / 2
        }
        mapFragment.myLocation(true,true)
        mapFragment.pointToCenter(cx, cy)
        mapFragment.setMapViewArea(mapViewArea)
    }

    /**
     * Orientation changes re-run the menu layout and map centring, since both depend on which side
     * the record panel sits.
     */
    override fun reloadContentView(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.reloadContentView(orientation, screenWidth, screenHeight)
        initMenuOptions(orientation)
        initMapCenterXY()
    }

    /**
     * Rebuilds title-bar constraints for the orientation. In landscape the more button is pinned
     * left with marginStart = recordWidth - menuWidth, so its right edge lines up with the record
     * panel (400 - 48 = 352); in portrait it is pinned right with a fixed margin.
     */
    private fun initMenuOptions(orientation: Int){
        val recordWidth = ResUtil.getDimensionPixelSize(this@SpeechChatActivity, R.dimen.speech_chat_record_panel_width)
        val menuWidth = ResUtil.getDimensionPixelSize(this@SpeechChatActivity, R.dimen.speech_chat_list_op_wh)
        val marginRight = ResUtil.getDimensionPixelSize(this@SpeechChatActivity, R.dimen.speech_chat_list_op_margin)
        val padding = ResUtil.getDimensionPixelSize(this@SpeechChatActivity, R.dimen.speech_chat_list_op_more_tb)
        val chatListMoreParams = ConstraintLayout.LayoutParams(menuWidth,LayoutParams.MATCH_PARENT).apply {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                    leftToLeft = PARENT_ID
                    marginStart = recordWidth - menuWidth
                }else{
                    rightToRight = PARENT_ID
                    marginEnd = marginRight
                }
            }
            binding.titleBar.chatListMore.layoutParams = chatListMoreParams
            binding.titleBar.chatListMore.setPadding(padding,padding,padding,padding)

        // Width 0 lets the back/title area stretch up to the more button in landscape, or up to
        // titleBarLine in portrait.
        val titleBack =
            binding.titleBar.titleBarBackTitleParent.layoutParams as ConstraintLayout.LayoutParams
        titleBack.apply {
            width = 0 // match constraint
            height = LayoutParams.MATCH_PARENT
            if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                rightToLeft = R.id.chat_list_more
            }else{
                rightToLeft = R.id.titleBarLine
            }
        }
        binding.titleBar.titleBarBackTitleParent.layoutParams = titleBack

        val title = binding.titleBar.titleBarTitle.layoutParams as ConstraintLayout.LayoutParams
        title.apply {
            width = 0 // match constraint
            height = LayoutParams.WRAP_CONTENT
            rightToRight = PARENT_ID
        }
        binding.titleBar.titleBarTitle.layoutParams = title
    }

    /**
     * Each observer added here has a matching removeObservers call in unregisterLiveData.
     */
    override fun registerLiveData() {
        super.registerLiveData()
        globalUserProfileChanged.observe(this,::userProfileChanged)
        viewModel.userGeoLiveData.observe(this,::createUserMarker)
        viewModel.userLocationMsg.observe(this) { createMsgMarker(it) }
    }

    override fun unregisterLiveData() {
        super.unregisterLiveData()
        globalUserProfileChanged.removeObservers(this)
        viewModel.userGeoLiveData.removeObservers(this)
        viewModel.userLocationMsg.removeObservers(this)
    }

    /**
     * Ignores null pairs. Only REMARK checks that the changed id matches this chat;
     * GROUP_MEMBER_CHANGE rebuilds the title from this screen's own contact, and EXIT_GROUP
     * compares whole ContactUser objects.
     */
    private fun userProfileChanged(userProfilePair: Pair<ContactUser,UserProfileType>?){
        if (userProfilePair != null){
            val (user, type) = userProfilePair
            when(type){
                UserProfileType.REMARK -> {
                    val userChangeId = user.uniqueId(user.isGroupChat)
                    val curContactUserId = contactUser?.run{ this.uniqueId(isGroupChat)}
                    LogUtil.d(TAG,"remark called curContactUserId:$curContactUserId, userChangeId:$userChangeId")
                    if (userChangeId == curContactUserId){
                        var title = user.target()
                        contactUser?.run {
                            // Writes the new remark into the local contact so later titles and the
                            // saved state use it.
                            this.remark(title)
                            if (this.isGroupChat) {
                                title = ResUtil.getString(
                                    R.string.speech_chat_list_group_title,
                                    title,
                                    this.groupMemberList?.size
                                )
                            }
                            binding.titleBarTitle = title
                        }
                    }
                }
                UserProfileType.EXIT_GROUP -> {
                    if (userProfilePair.first == contactUser){
                        finish()
                    }
                }
                UserProfileType.USER_PROFILE -> {
                    contactUser?.run {
                        if (this.isGroupChat && this.groupFaceUrl != user.groupFaceUrl) {
                            this.groupFaceUrl = user.groupFaceUrl
                            // Re-posting the same contact lets globalReceiver observers pick up
                            // the new group face.
                            globalReceiver.value = contactUser
                        }
                    }
                }
                UserProfileType.GROUP_MEMBER_CHANGE -> {
                    contactUser?.run {
                        val title = ResUtil.getString(
                            R.string.speech_chat_list_group_title,
                            this.target(),
                            this.groupMemberList?.size
                        )
                        binding.titleBarTitle = title
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Reconciles placed markers with the latest map of id to option. Example: placed {a,b},
     * options {b,c}: a is removed from the map and list, b is moved to its new position, c is
     * added and its marker stored. Null or empty input leaves the map unchanged.
     */
    private fun createUserMarker(options: Map<String, MarkerOption>?) {
        if (options.isNullOrEmpty())return
            if (addMarkers.isNotEmpty()) {
                val markerIds = options.keys
                val needDelMarker = ArrayList<Marker>()
                addMarkers.forEach {
                    LogUtil.d(TAG,"needDelMarker markerId:${it.markerId}")
                    if (!markerIds.contains(it.markerId)){
                        needDelMarker.add(it)
                    }
                }
                LogUtil.d(TAG,"renderUserLocation called markerIds:$markerIds, needDelMarker:$needDelMarker")
                if (needDelMarker.isNotEmpty()) {
                    mapFragment.removeMarks(needDelMarker)
                    addMarkers.removeAll(needDelMarker)
                }
            }

            if (options.isNotEmpty()) {
                tempMarkIds.clear()
                excludeMarker.clear()
                includeMarker.clear()
                LogUtil.d(TAG,"renderUserLoc: addMarkers:${addMarkers.size}")
                addMarkers.forEach {
                    LogUtil.d(TAG, "addUserMarker markerId:${it.markerId}")
                    tempMarkIds.add(it.markerId)
                }
                val markerOptions = options.values
                excludeMarker.addAll(markerOptions.filter { !(tempMarkIds.contains(it.markerId)) })
                includeMarker.addAll(markerOptions.filter { tempMarkIds.contains(it.markerId) })
                LogUtil.d(
                    TAG,
                    "renderUserLoc: includeMark:${includeMarker.size},markIds:${tempMarkIds.size},excludeMark:${excludeMarker.size}"
                )
                // After the removal above every placed marker has an entry in options, so each one
                // gets its current position.
                if (includeMarker.isNotEmpty()) {
                    addMarkers.forEach {
                        val option = options[it.markerId]
                        it.position = option?.position
                    }
                }
                if (excludeMarker.isNotEmpty()) {
                    // Only markers the map fragment actually returns are tracked.
                    mapFragment.addMarkers(excludeMarker)?.run {
                        addMarkers.addAll(this)
                    }
                }
            }
    }

    /**
     * These markers are not stored in addMarkers, so user-marker diffs and cleanMapShareElements
     * never remove them.
     */
    private fun createMsgMarker(option: MarkerOption){
        LogUtil.i(TAG,"createMsgMarker called option:$option")
        mapFragment.addMarkers(arrayListOf(option))
    }

    /**
     * Whenever IM goes idle the shared receiver is pointed back at this chat's contact.
     */
    override fun renderIMStatus(imStatus: IMStatus) {
        super.renderIMStatus(imStatus)
        LogUtil.i(TAG,"renderIMStatus called imStatus:$imStatus")
        when(imStatus){
            IDLE -> {
                resetGlobalReceiver()
            }else -> {
                LogUtil.i(TAG,"renderIMStatus else called")
            }
        }
    }

    /**
     * Only a completion with no audio while IM is idle schedules the reset, two seconds later.
     */
    override fun playComplete(audio: Audio?) {
        super.playComplete(audio)
        if (audio == null && globalIMStatus.value == IDLE){
            handler.postDelayed({
                resetGlobalReceiver()
            },2000)
        }
    }

    /**
     * No write happens when the receiver already equals this contact, so observers are not
     * triggered needlessly.
     */
    private fun resetGlobalReceiver(){
        val targetAudio = globalReceiver.value
        if (targetAudio != contactUser){
            LogUtil.i(TAG,"in speech chat list but " +
                    "play new msg replace receiver " +
                    "then play complete reset global receiver value target: " +
                    "${contactUser?.target()}")
            globalReceiver.value = contactUser
        }
    }

     /**
      * Records the flag in both cases but only ever makes the map visible; hiding is left to other
      * code.
      */
     fun showMapView(show: Boolean) {
        mapViewShowing = show
        if (show) {
            binding.chatListMapView.visibility = View.VISIBLE
        }
    }

    override fun isFullScreen(): Boolean = true

    /**
     * Only ids containing "-" start playback: the part before the first "-" is the target id and
     * the whole id is the audio id, so "u1-42" plays with target "u1". Empty ids and ids without
     * "-" do nothing.
     */
    override fun markerClick(marker: Marker) {
        LogUtil.d(TAG,"marker click ${marker.markerId}")
        if (TextUtils.isEmpty(marker.markerId))return
        if (marker.markerId.contains("-")) {
            val markerSplit = marker.markerId.split("-")
            val targetId = markerSplit[0]
            val audio = ViewUtils.convertToAudio(targetId,marker.markerId,marker.title, 0,null,null)
            recordType = RecordType.LOCATION_MSG
            startPlay(arrayListOf(audio))
        }
    }

    /**
     * Order matters: pending resets are dropped first, and the recording state is read before the
     * status is forced to IDLE, because afterwards it can no longer be told apart.
     */
    override fun finish() {
        LogUtil.d(TAG,"finish called")
        handler.removeCallbacksAndMessages(null)
        val wasRecording = globalIMStatus.value == GlobalIM.IMStatus.RECORDING
        if (globalIMStatus.value != IDLE){
            globalIMStatus.value = IDLE
            stopPlay(true)
        }
        if (!SpeechChatFragment.userToggleSpeech && saveReceiverUser != null) {
            LogUtil.i(TAG, "finish called set globalReceiver value")
            globalReceiver.value = saveReceiverUser
        }
        if (wasRecording){
            onCancelSendMsg(true)
        }
        // Playback continues only when the shared IM audio has the same id as the audio now
        // playing; a different id stops it.
        if (globalPlayAudio.value != null) {
            val globalIM = GlobalCallback.get().globalIMLiveData.value
            val curPlayAudio = globalPlayAudio.value
            if (globalIM != null && curPlayAudio != null) {
                LogUtil.i(TAG,"是否需要停止播放：${globalIM.audio?.audioId},curPlayId:${curPlayAudio.audioId}")
                globalIM.audio?.run {
                    if (this.audioId != curPlayAudio.audioId) {
                        stopPlay()
                    }
                }
            }
        }
        super.finish()
    }

    private fun showMorePop(){
        LogUtil.d(TAG,"showMorePop called contactUser:${contactUser != null}")
        // The same button toggles the popup open and closed.
        if (listPop.isShowing) {
            listPop.dismiss()
        } else {
            listPop.show(
                binding.titleBar.chatListMore, ResUtil.getDimensionPixelSize(this,
                    R.dimen.pop_chat_list_menu_offset_x),
                ResUtil.getDimensionPixelSize(this,
                    R.dimen.pop_menu_offset_y), Gravity.END)
        }
    }

    /**
     * 弹出确认框，确认后删除该联系人
     */
    fun delContactUser(user: ContactUser) {
        // A dialog still cached from an earlier call is shown again as is, keeping the user it was
        // built with.
        if (confirmDlg == null) {
            val msg = ResUtil.getString(R.string.contact_del_friend)
            confirmDlg = ViewUtils.confirmDialog(this,
                content = msg
            ) { btn ->
                when (btn) {
                    1 -> {
                        viewModel.delUser(user)
                        confirmDlg?.dismiss()
                        confirmDlg = null
                    }
                    0 -> {
                        confirmDlg?.dismiss()
                        confirmDlg = null
                    }
                }
            }
        }
        confirmDlg?.show()
    }

    /**
     * 删除语音名片
     */
    private fun delSpeechCard(user: ContactUser){
        globalDelSpeechCard.value = user
        finish()
    }

    /**
     * 群管理界面
     */
    override fun groupManager(){
        ViewUtils.enterGroupManager(this,contactUser)
    }

    /**
     * Returns false for the base class's fragment recreation check.
     */
    override fun isReCreateFragmentInstance(): Boolean = false

    /**
     * 我的位置监听回调
     */
    override fun onLocationChanged(location: Address?) {
        // Null locations are ignored. The first-render flag lives in the companion and is never
        // reset here, so only the first fix in the process calls myLocation with a follow setting
        // that depends on whether the user is gesturing on the map.
        if (location != null) {
            if (!isFirstRenderMyLocation){
                isFirstRenderMyLocation = true
                mapFragment.myLocation(true,!MapDelegate.isGesture)
            }

            mapFragment.updateMyLocation(location)
        }
    }

    /**
     * Last error reported by the location provider; it starts at 0 and nothing here clears it when
     * later fixes succeed.
     */
    private var locErrorCode = 0
    private var locErrorMsg:String? = null

    override fun onLocationError(errCode: Int, errMsg: String?) {
        locErrorCode = errCode
        locErrorMsg = errMsg
    }

    /**
     * Moves the map to the provider's current address if it has coordinates, otherwise toasts.
     * Then reports the stored error code: 0 only logs, known codes map to their own message, and
     * any other code, including 17, uses the generic failure text.
     */
    fun onMapLocation() {
        LogUtil.d(TAG,"onMapLocation called locErrorCode:$locErrorCode")
        val locAddr = LocationProvider.getInstance().getLocationAddress()
        LogUtil.i(TAG,"onMapLocation called locAddr:$locAddr")
        locAddr.mAdrLatLng?.run {
            LogUtil.i(TAG,"move map to my location")
            mapFragment.myLocation(true,true)
            mapFragment.moveTo(this)
        } ?: showToast("定位失败,无法移动到中心")

        when(locErrorCode){
            ERROR_LOC_CODE_0 -> LogUtil.d(TAG,"onMapLocation location success")// 定位成功
            ERROR_LOC_CODE_1 -> showToast(R.string.chat_location_fail_1)
            ERROR_LOC_CODE_2 -> showToast(R.string.chat_location_fail_2)
            ERROR_LOC_CODE_3 -> showToast(R.string.chat_location_fail_3)
            ERROR_LOC_CODE_4 -> showToast(R.string.chat_location_fail_4)
            ERROR_LOC_CODE_5 -> showToast(R.string.chat_location_fail_5)
            ERROR_LOC_CODE_6 -> showToast(R.string.chat_location_fail_6)
            ERROR_LOC_CODE_7 -> showToast(R.string.chat_location_fail_7)
            ERROR_LOC_CODE_8 -> showToast(R.string.chat_location_fail_8)
            ERROR_LOC_CODE_9 -> showToast(R.string.chat_location_fail_9)
            ERROR_LOC_CODE_10 -> showToast(R.string.chat_location_fail_10)
            ERROR_LOC_CODE_11 -> showToast(R.string.chat_location_fail_11)
            ERROR_LOC_CODE_12 -> showToast(R.string.chat_location_fail_12)
            ERROR_LOC_CODE_13 -> showToast(R.string.chat_location_fail_13)
            ERROR_LOC_CODE_14 -> showToast(R.string.chat_location_fail_14)
            ERROR_LOC_CODE_15 -> showToast(R.string.chat_location_fail_15)
            ERROR_LOC_CODE_16 -> showToast(R.string.chat_location_fail_16)
            ERROR_LOC_CODE_18 -> showToast(R.string.chat_location_fail_18)
            ERROR_LOC_CODE_19 -> showToast(R.string.chat_location_fail_19)
            ERROR_LOC_CODE_20 -> showToast(R.string.chat_location_fail_20)
            else -> showToast(R.string.chat_location_fail)
        }
    }

    /**
     * Removes only the tracked user-position markers; location-message markers stay.
     */
    fun cleanMapShareElements() {
        mapFragment.removeMarks(addMarkers)
        addMarkers.clear()
    }

    /**
     * Clears the companion flags so other code stops treating the chat list as open, then releases
     * the view model and detaches the marker and location listeners added in initSpeechChat.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(TAG,"onDestroy called")
        inSpeechChatList = false
        mapViewShowing = false
        contactUserId = null
        viewModel.release()
        SpeechChatFragment.mapViewShow = false
        mapFragment.removeMarkerClickCallback(this@SpeechChatActivity)
        LocationProvider.getInstance().removeLocationChangedListener(this)
    }

    companion object {
        private const val TAG = "SpeechChatActivity"
        /**
         * Key shared by the intent, saved state and the fragment arguments.
         */
        const val CONTACT_USER = "contact_user"
        const val CONTACT_IS_GROUP = "contact_is_group"
        /**
         * Static for the process, so it reflects the most recent instance; set in parseIntent and
         * cleared in onDestroy.
         */
        var contactUserId:String? = null
        var inSpeechChatList = false
        var mapViewShowing = false
        private var isFirstRenderMyLocation = false

        private const val ERROR_LOC_CODE_0 = 0 // 定位成功
        private const val ERROR_LOC_CODE_1 = 1
        private const val ERROR_LOC_CODE_2 = 2
        private const val ERROR_LOC_CODE_3 = 3
        private const val ERROR_LOC_CODE_4 = 4
        private const val ERROR_LOC_CODE_5 = 5
        private const val ERROR_LOC_CODE_6 = 6
        private const val ERROR_LOC_CODE_7 = 7
        private const val ERROR_LOC_CODE_8 = 8
        private const val ERROR_LOC_CODE_9 = 9
        private const val ERROR_LOC_CODE_10 = 10
        private const val ERROR_LOC_CODE_11 = 11
        private const val ERROR_LOC_CODE_12 = 12
        private const val ERROR_LOC_CODE_13 = 13
        private const val ERROR_LOC_CODE_14 = 14
        private const val ERROR_LOC_CODE_15 = 15
        private const val ERROR_LOC_CODE_16 = 16
        private const val ERROR_LOC_CODE_17 = 17
        private const val ERROR_LOC_CODE_18 = 18
        private const val ERROR_LOC_CODE_19 = 19
        private const val ERROR_LOC_CODE_20 = 20
    }
}
