/*
 * Runs the speech home screen: a list of speech cards, one per contact or group, held by
 * SpeechListProvider, drawn by binding.speechList and loaded, inserted or removed through
 * SpeechViewModel. Between registerLiveData and unregisterLiveData, global streams feed handlers
 * for IM messages, user adds and deletes, group member changes, profile edits, audio playback, QR
 * child-account switches and card deletions. Each handler finds the card's position, then moves or
 * adds it, scrolls the list and refreshes unread markers and the hard-key tip. The id cached under
 * "child_account_id" decides whether the child or the normal list loads at start, on retry and on
 * reconnect. Card callbacks open chats, the more-menu popup, confirm dialogs and recording, and
 * the companion hands out one shared instance until the view is destroyed.
 */
package com.bradetro.horn.speech.home

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseHomeFragment
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.dialog.CommonDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.contact.friends.RemarkUserActivity
import com.bradetro.horn.databinding.SpeechHomeLayoutBinding
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.pop.PopWindow
import com.bradetro.horn.pop.control.PopMenuControl
import com.bradetro.horn.pop.speech.SpeechMorePop
import com.bradetro.horn.profile.setting.ProfileSettingActivity
import com.bradetro.horn.speech.SpeechListProvider
import com.bradetro.horn.speech.viewmodel.SpeechViewModel
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.Companion.MsgEventType
import com.bradetro.horn.view.global.Global.Companion.RecordType
import com.bradetro.horn.view.global.Global.Companion.UserProfileType
import com.bradetro.horn.view.global.Global.GlobalIM
import com.bradetro.horn.view.global.Global.GlobalIM.IMStatus
import com.bradetro.horn.view.global.Global.GlobalUser
import com.bradetro.horn.view.global.Global.GlobalUser.UserStatus
import com.bradetro.horn.view.global.GlobalCallback
import kotlin.Pair

/**
 * 联系人聊天列表
 */
class SpeechHomeFragment :
    BaseHomeFragment<SpeechViewModel, SpeechHomeLayoutBinding>(R.layout.speech_home_layout),
    ISpeechHomeControl, Global.GlobalIMStatusListener {

    /**
     * Popup for the card more-menu, kept so relayout and disMorePop can dismiss it; null while no
     * menu is shown.
     */
    private var morePopWindow: PopWindow? = null
    /**
     * Built by hand in onCreateView, so each view creation gets a new SpeechViewModel; the JvmName
     * renames the property getter so it does not clash on the JVM with the getViewModel override
     * below.
     */
    @get:JvmName("speechViewModel")
    lateinit var viewModel: SpeechViewModel
    override fun getViewModel() = viewModel
    /**
     * Main-thread handler for the delayed tip refresh posted in playOrRedDot; new playback or
     * recording clears all of its pending callbacks with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One dialog field shared by the exit-group and destroy-group actions; either button sets it
     * back to null, so the next action builds a new dialog.
     */
    private var confirmDlg: CommonDialog? = null
    /**
     * Store read for "child_account_id" and "user_guide_setting" and written for
     * "same_city_speech".
     */
    private val globalKV = AppKV.global()

    // 保存观察者实例，以便注销时能移除同一对象
    private val imObserver = Observer<GlobalIM?> { globalIMCallback(it) }
    private val userObserver = Observer<GlobalUser<*>?> { globalUserCallback(it) }
    private val profileObserver = Observer<Pair<ContactUser, UserProfileType>?> { userProfileChanged(it) }
    private val playAudioObserver = Observer<Audio?> { playAudioChange(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base class inflates the layout; viewModel is assigned afterwards, and onViewCreated
        // depends on it already being set.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        viewModel = SpeechViewModel(ExApplication.get())
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtil.d(TAG, "onViewCreated called ${this}")
        super.onViewCreated(view, savedInstanceState)
        // The binding gets the view model before initView and relayout touch the views.
        binding.contentVM = viewModel
        initView()
        relayout(
            getScreenOrientation(),
            ScreenUtil.displayWidth(requireActivity()),
            ScreenUtil.displayHeight(requireActivity())
        )

        // A non-empty cached child id is copied into Global.scanUserId, so a later
        // childAccountLogin sees it as the current account; an empty one leaves scanUserId
        // unchanged.
        val cacheChildId = globalKV.getString("child_account_id")
        if (!TextUtils.isEmpty(cacheChildId)) {
            Global.scanUserId = cacheChildId
        }
        val isChildLogin = !TextUtils.isEmpty(cacheChildId)
        // For example, cached id "abc" gives isChildLogin true and loads the child list, while an
        // empty value loads the normal list.
        viewModel.toggleSpeechChatList(isChildLogin)
    }

    private fun initView() {
        // Both retry buttons read the key again at click time, so a login switch made after view
        // creation is picked up.
        binding.includeNet.netErrorRefresh.setOnClickListener {
            viewModel.toggleSpeechChatList(!TextUtils.isEmpty(globalKV.getString("child_account_id")))
        }
        binding.includeError.serverErrorRefresh.setOnClickListener {
            viewModel.toggleSpeechChatList(!TextUtils.isEmpty(globalKV.getString("child_account_id")))
        }
        binding.blueHornHardKeyTip.blueHornTipRoot.setOnClickListener {
            startActivity(Intent(requireActivity(), ProfileSettingActivity::class.java))
        }
        // Makes this fragment receive the card callbacks below; onDestroyView removes it again.
        binding.speechList.addSpeechListener(this)
    }

    /**
     * Dismisses any open more-menu first. Then, only while attached, it relays the list for the
     * orientation and gives the tip bar new params: full width, height from
     * speech_home_tip_height, pinned to the parent's bottom, then resizes the tip contents.
     */
    override fun relayout(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.relayout(orientation, screenWidth, screenHeight)
        LogUtil.i(TAG, "relayout called isAdded:$isAdded, orientation:$orientation")
        morePopWindow?.dismiss()
        if (isAdded) {
            try {
                binding.speechList.relayout(orientation)
                val height = ResUtil.getDimensionPixelSize(
                    requireActivity(),
                    R.dimen.speech_home_tip_height
                )
                val tipLayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                tipLayoutParams.apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                binding.blueHornHardKeyTip.root.layoutParams = tipLayoutParams
                updateHardKeyTip()
            } catch (e: Exception) {
                // Reached if requireActivity throws even though isAdded was checked; the error is
                // logged and the layout is left as it was.
                LogUtil.e(TAG, "requireActivity() not attached Fragment but already judge isAdded, msg:${e.message}")
            }
        }
    }

    /**
     * Does nothing while detached. Otherwise it resets the tip text, makes the horn icon a square
     * of iconSize with equal padding on all sides, and sets the text size in raw pixels because
     * getDimensionPixelSize already returns pixels. It then asks the host to show the setting
     * guide anchored on the tip text; the cast requires the host to be HomeActivity.
     */
    private fun updateHardKeyTip() {
        if (isAdded) {
            binding.blueHornHardKeyTip.blueHornSendMsgTip.text = ViewUtils.useHardKeyTip()
            val tipSize = ResUtil.getDimensionPixelSize(
                requireActivity(),
                R.dimen.blue_horn_resident_tip_size
            )
            val iconSize = ResUtil.getDimensionPixelSize(
                requireActivity(),
                R.dimen.blue_horn_resident_tip_height
            )
            val padding = ResUtil.getDimensionPixelSize(
                requireActivity(),
                R.dimen.blue_horn_resident_tip_bottom
            )
            val layoutParams = binding.blueHornHardKeyTip.blueHornSendMsgHorn.layoutParams
            layoutParams.width = iconSize
            layoutParams.height = iconSize
            binding.blueHornHardKeyTip.blueHornSendMsgHorn.layoutParams = layoutParams
            binding.blueHornHardKeyTip.blueHornSendMsgHorn.setPadding(
                padding, padding, padding, padding
            )
            binding.blueHornHardKeyTip.blueHornSendMsgTip.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tipSize.toFloat()
            )
            (requireActivity() as HomeActivity).showUserSettingGuide(binding.blueHornHardKeyTip.blueHornSendMsgTip)
        }
    }

    /**
     * Unlike updateHardKeyTip, which calls the guide every time, this shows it only while
     * "user_guide_setting" is false or missing.
     */
    override fun nextUserGuide() {
        // 未展示过设置引导时展示
        if (!globalKV.getBoolean("user_guide_setting", false)) {
            (requireActivity() as HomeActivity).showUserSettingGuide(binding.blueHornHardKeyTip.blueHornSendMsgTip)
        }
    }

    /**
     * The observeForever registrations stay active whatever the lifecycle, so each must be removed
     * with the same observer instance in unregisterLiveData, which is why the observers are
     * fields. The two observe(viewLifecycleOwner) calls follow the view's lifecycle, so this must
     * run while the view exists.
     */
    override fun registerLiveData() {
        ExApplication.get().appViewModel.registerAppListener(this)
        // IM 消息状态变化通知
        GlobalCallback.get().globalIMLiveData.observeForever(imObserver)
        // 聊天对象相关通知(新增或删除用户、群成员变化)
        GlobalCallback.get().globalUserLiveData.observeForever(userObserver)
        // 扫码子账号切换
        Global.scanQRCodeAccount.observe(viewLifecycleOwner, ::childAccountLogin)
        // 用户资料变化
        Global.globalUserProfileChanged.observeForever(profileObserver)
        // 开始和停止播放
        Global.globalPlayAudio.observeForever(playAudioObserver)
        // 删除
        Global.globalDelSpeechCard.observe(viewLifecycleOwner, ::delSpeechCard)
        // IM 状态变更
        Global.addGlobalIMStatusListener(this)
    }

    /**
     * Undoes each registration above. It reads viewLifecycleOwner, so it must run before the view
     * is gone.
     */
    override fun unregisterLiveData() {
        ExApplication.get().appViewModel.unregisterAppListener(this)
        // IM 消息状态变化通知
        GlobalCallback.get().globalIMLiveData.removeObserver(imObserver)
        // 聊天对象相关通知(新增或删除用户、群成员变化)
        GlobalCallback.get().globalUserLiveData.removeObserver(userObserver)
        // 扫码子账号切换
        Global.scanQRCodeAccount.removeObservers(this)
        // 用户资料变化
        Global.globalUserProfileChanged.removeObserver(profileObserver)
        // 开始和停止播放
        Global.globalPlayAudio.removeObserver(playAudioObserver)
        // 删除
        Global.globalDelSpeechCard.removeObservers(viewLifecycleOwner)
        // IM 状态变更
        Global.removeGlobalIMStatusListener(this)
    }

/******************************************************** IM 回调处理 **********************************************************/

    private fun globalIMCallback(globalIM: GlobalIM?) {
        // Null events are ignored, and only RECEIVE_MSG and SEND_MSG statuses lead to any work.
        LogUtil.i(TAG, "globalIMCallback called globalIM:${globalIM}")
        globalIM?.let { im ->
            LogUtil.i(TAG, "globalIMCallback called status:${im.imStatus}")
            when (im.imStatus) {
                IMStatus.RECEIVE_MSG -> globalReceiveMessage(im)
                IMStatus.SEND_MSG -> globalSendMessage(im)
                else -> { }
            }
        }
    }

    /**
     * 收到远程消息都会回调该方法
     */
    private fun globalReceiveMessage(im: GlobalIM) {
        // For a sender not yet in the list (pos -1), the page is marked FINISH and a card is added
        // with revNewMsg true, so the tip and unread refresh run after the delayed scroll.
        // Otherwise updateContactUserPos moves the card and returns its new index, unread and tip
        // are refreshed, the list animates there and the view model records the move with the
        // current time.
        im.message?.let { msg ->
            val user = msg.contactUser
            LogUtil.d(TAG, "globalReceiveMessage: ${user.target()} 发来消息")
            val pos = SpeechListProvider.findContactUserPos(user)
            LogUtil.i(TAG, "receiveMessage pos=${pos} ${msg.audioPath}")
            if (pos == -1) {
                viewModel.setState(PageLoadingState.FINISH)
                addNewContactUser(msg, msg.contactUser, true)
                return
            }
            val newPos = SpeechListProvider.updateContactUserPos(user, pos)
            globalRevPlayOrRedDot(msg, user)
            // 滚动到目标item
            binding.speechList.recyclerScrollTo(newPos)
            viewModel.updateSpeechCardToPosition(user, System.currentTimeMillis())
        }
    }

    /**
     * Order on every resume: unread counts, then tip layout, then first card made the current
     * receiver.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, "onResume() called")
        refreshUnread() // 更新未播
        updateHardKeyTip() // 更新硬件按键提示
        notifyFirstSpeech() // 通知第一条语音卡片
    }

    /**
     * 收到消息后根据消息能否播放刷新提示与未读
     * @param revReceiver 消息所属的联系人
     */
    private fun globalRevPlayOrRedDot(msg: IMMessage, revReceiver: ContactUser) {
        LogUtil.d(TAG, "globalRevPlayOrRedDot() called user=${revReceiver.target()}")
        // The current receiver is read only for the log line below and does not affect the result.
        val curReceiver = Global.globalReceiver.value
        LogUtil.i(TAG, "globalRevPlayOrRedDot before " +
                "can'tPlay:${msg.isCantPlay},\n" +
                "            | msg.user.id:${msg.contactUser.uniqueId(msg.contactUser.isGroupChat)}\n" +
                "            | msg.user.name:${msg.contactUser.target()}\n" +
                "            | receiverId:${curReceiver?.uniqueId(curReceiver.isGroupChat)},\n" +
                "            | receiverName:${curReceiver?.target()}]")
        // Only the message's can't-play flag and duration decide what happens next.
        playOrRedDot(msg.isCantPlay, msg.audioDuration)
    }

    /**
     * 可播放时刷新硬件按键提示，并在播放时长后再次刷新；之后刷新未读
     * @param cantPlay 是否不能播放
     */
    private fun playOrRedDot(cantPlay: Boolean, duration: Int) {
        // For example, duration 5 refreshes the tip now and again 5000 ms later, while cantPlay
        // true skips both; unread refreshes in either case. Delayed refreshes pile up unless
        // playAudioChange or onSpeechStart clears the handler.
        if (!cantPlay) {
            LogUtil.i(TAG, "playOrRedDot duration:$duration")
            updateHardKeyTip()
            // 播放完回调定时刷新
            handler.postDelayed({
                updateHardKeyTip()
            }, duration * 1000L)
        }
        refreshUnread()
    }

    private fun refreshUnread() {
        SpeechListProvider.refreshUnRead()
    }

    /**
     * Unlike the receive path, this refreshes neither unread nor tip and jumps with
     * scrollToPosition. The card time and resident user are updated only when the card was not
     * already first: pos 3 is moved and updated, pos 0 is only scrolled to.
     */
    private fun globalSendMessage(im: GlobalIM) {
        im.message?.let { msg ->
            val revReceiver = msg.contactUser
            // 判断列表中是否存在此联系人
            val pos = SpeechListProvider.findContactUserPos(revReceiver)
            LogUtil.e(TAG, "globalSendMessage pos:$pos,audioPath:${msg.audioPath}")
            if (pos == -1) {
                LogUtil.e(TAG, "sendMessage pos=$pos  pos=-1 add contactUser")
                viewModel.setState(PageLoadingState.FINISH)
                addNewContactUser(msg, msg.contactUser, false)
                return
            }
            viewModel.setState(PageLoadingState.FINISH)
            val newPos = SpeechListProvider.updateContactUserPos(revReceiver, pos)
            binding.speechList.scrollToPosition(newPos)
            if (pos != 0) {
                LogUtil.i(TAG, "sendMsg called pos:$pos")
                viewModel.updateSpeechCardToPosition(revReceiver, System.currentTimeMillis())
                ContactUserEx.initResidentUser()
            }
        }
    }

    /**
     * The provider inserts the card and returns its index. TaskExecutor.ui runs the scroll and the
     * optional tip and unread refresh 100 ms later; a null imMsg or revNewMsg false skips the
     * refresh. The view model then records the card time and looks up the user's details.
     */
    private fun addNewContactUser(imMsg: IMMessage?, user: ContactUser, revNewMsg: Boolean = false) {
        val itemPos = SpeechListProvider.addNewContactUser(user)
        TaskExecutor.ui({
            binding.speechList.scrollToPosition(itemPos)
            if (revNewMsg) {
                imMsg?.let { msg ->
                    globalRevPlayOrRedDot(msg, user)
                }
            }
        }, 100)
        viewModel.updateSpeechCardToPosition(user, System.currentTimeMillis())
        viewModel.toggleFindUser(user)
    }

    override fun notifyFirstSpeech() {
        // Skipped while recording so the receiver does not change mid-recording; an empty list
        // leaves the receiver as is.
        if (isAdded && Global.globalIMStatus.value != IMStatus.RECORDING) {
            // 获取列表中的第一条成员信息
            val launchUser = SpeechListProvider.obtainFirstContactUser()
            launchUser?.let {
                LogUtil.i(TAG, "notifyFirstSpeech called obtain first speech ${launchUser.target()}")
                // 设为当前接收者
                Global.globalReceiver.postValue(launchUser)
            }
        }
    }

    /** 登录切换 --------------------------------------------------------------------------*/

    private fun childAccountLogin(user: ContactUser?) {
        // Acts only when Global.scanUserId differs from the cached id. A null user sets scanUserId
        // to "" and loads the normal list; a non-null user sets it to the cached id and loads the
        // child list. Example: cached "abc" and scanUserId "" with a user present becomes "abc"
        // plus the child list, while equal ids do nothing.
        val cacheChildId = globalKV.getString("child_account_id")
        val scanUserId = Global.scanUserId
        LogUtil.i(TAG, "childAccountLogin cacheChildId:$cacheChildId, user.id:$scanUserId, user:$user")
        if (scanUserId != cacheChildId) {
            if (user == null) {
                Global.scanUserId = ""
            } else {
                Global.scanUserId = cacheChildId
            }
            viewModel.toggleSpeechChatList(user != null)
        }
    }

    /**
     * Generic casts are unchecked after erasure, so a wrong element type shows up only when the
     * handler uses the elements; the try/catch blocks log that and drop the event.
     */
    private fun globalUserCallback(globalUser: GlobalUser<*>?) {
        globalUser?.let {
            LogUtil.i(TAG, "globalUserCallback() called with userStatus=${globalUser.userStatus}")
            when (globalUser.userStatus) {
                UserStatus.ADD_USERS -> {
                    try {
                        globalIMAddUsers(globalUser as GlobalUser<ContactUser>)
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "globalUserCallback() ADD_USERS occur exception")
                    }
                }
                UserStatus.DEL_USERS -> {
                    try {
                        globalIMDelUsers(globalUser as GlobalUser<String>)
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "globalUserCallback() DEL_USERS occur exception")
                    }
                }
                UserStatus.GROUP_MEMBER -> globalIMGroupMemberChange(globalUser)
                else -> { }
            }
        }
    }

    /**
     * Adds only users with no card yet, passing no message, so no unread or tip refresh follows; a
     * null list is ignored.
     */
    private fun globalIMAddUsers(globalUser: GlobalUser<ContactUser>) {
        val users = globalUser.users
        users?.let { list ->
            list.forEach { user ->
                val findUserIndex = SpeechListProvider.findContactUserPos(user)
                LogUtil.i(TAG, "globalIMAddUsers called findUser position=$findUserIndex, user.target:${user.target()}")
                if (findUserIndex == -1) {
                    addNewContactUser(null, user)
                }
            }
        }
    }

    /**
     * Entries here are unique-id strings, each handed to the view model to delete its card.
     */
    private fun globalIMDelUsers(globalUser: GlobalUser<String>) {
        val users = globalUser.users
        users?.let { list ->
            list.forEach { uniqueId ->
                viewModel.notifyDelItemSuccess(uniqueId)
            }
        }
    }

    /**
     * groupMember is read as (added flag, (groupId, members)). For a listed group, an add
     * refreshes the group's details and a leave passes the member list to exitGroup.
     */
    private fun globalIMGroupMemberChange(user: GlobalUser<*>) {
        user.groupMember?.let {
            val groupMember = user.groupMember as Pair<Boolean, Pair<String, List<ContactUser>>>
            val groupId = groupMember.second.first
            val findUser = SpeechListProvider.findContactUserById(groupId, true)
            LogUtil.d(TAG, "globalIMGroupMemberChange() called findUser:${findUser?.target()}")
            if (findUser != null) {
                val add = groupMember.first
                if (add) {
                    viewModel.toggleFindUser(findUser)
                } else {
                    viewModel.exitGroup(findUser, groupMember.second.second)
                }
            } else if (groupMember.first) {
                // Members entered a group that is not in the list yet (a leave, such as the own
                // exit, brings no card back), so its info is fetched on the IO thread. It is
                // added only if it is still missing once the lookup finishes, which avoids adding
                // a duplicate card.
                TaskExecutor.io({
                    // findGroupInfo runs on the IO thread before contactUserMap is read; if the
                    // map still has no entry for groupId, nothing is added.
                    ContactUserEx.findGroupInfo(groupId)
                    val contactUser = ContactUserEx.contactUserMap[groupId]
                    contactUser?.let { user ->
                        LogUtil.d(TAG, "globalIMGroupMemberChange() remote findUser:${user.target()}")
                        val pos = SpeechListProvider.findContactUserPos(user)
                        if (pos == -1) {
                            addNewContactUser(null, user)
                        }
                    }
                })
            }
        }
    }

    override fun onNetConnected() {
        // Reloads only from NET_ERROR, EMPTY or ERROR, so a list that has already loaded is not
        // fetched again on reconnect.
        val state = viewModel.state.value
        LogUtil.i(TAG, "onNetConnected called in SpeechHomeFragment state: $state")
        if (state == PageLoadingState.NET_ERROR || state == PageLoadingState.EMPTY || state == PageLoadingState.ERROR) {
            val isChildLogin = !TextUtils.isEmpty(globalKV.getString("child_account_id"))
            viewModel.toggleSpeechChatList(isChildLogin)
        }
    }

/**************************************************************** 卡片监听回调 **********************************************************************/

    override fun onSpeechChatList(contactUser: ContactUser, isGroup: Boolean, pos: Int) { }

    /**
     * Avatar taps on cards the provider does not hold are ignored; otherwise the card expands and
     * the chat screen opens.
     */
    override fun onSpeechAvatar(contactUser: ContactUser, isGroup: Boolean) {
        val pos = SpeechListProvider.findContactUserPos(contactUser)
        if (pos != -1) {
            // 当前列表发生移动
            binding.speechList.showFullItem(pos)
            ViewUtils.enterChatList(requireActivity(), contactUser)
        }
    }

    override fun onSpeechMore(view: View, contactUser: ContactUser) {
        // 弹出设置：修改备注、删除、退群、解散
        LogUtil.i(TAG, "onSpeechMore ${requireActivity()} user=${contactUser}")
        // The card is expanded before the menu opens, and disMorePop closes any earlier popup, so
        // at most one menu is open at a time.
        val pos = SpeechListProvider.findContactUserPos(contactUser)
        if (pos != -1) {
            // 当前列表发生移动
            binding.speechList.showFullItem(pos)
        }
        disMorePop()
        val popMenuControl = object : PopMenuControl() {
            // 修改备注 跳转 RemarkUserActivity
            override fun onRemark(contactUser: ContactUser) {
                // Every menu action begins with userToggleCancelSendMsg and ends by closing the
                // popup.
                userToggleCancelSendMsg()
                Intent().apply {
                    putExtra("modify_user_remark", contactUser)
                    component = ComponentName(
                        requireActivity(),
                        RemarkUserActivity::class.java
                    )
                    // This request code is the one onActivityResult checks to pick up the edited
                    // user.
                    startActivityForResult(
                        this,
                        4368
                    )
                }
                disMorePop()
            }

            override fun onUserDel(contactUser: ContactUser) {
                userToggleCancelSendMsg()
                // 删除列表中该联系人
                delSpeechCard(contactUser)
                disMorePop()
            }

            // 退群
            override fun exitGroup(userId: String) {
                userToggleCancelSendMsg()
                disMorePop()
                // An existing dialog is reused rather than rebuilt. Button 0 only closes it,
                // button 1 asks the view model to leave the group, and both clear the field.
                if (confirmDlg == null) {
                    confirmDlg = ViewUtils.confirmDialog(requireActivity(), false) { which ->
                        when (which) {
                            0 -> {
                                confirmDlg?.dismiss()
                                confirmDlg = null
                            }
                            1 -> {
                                viewModel.toggleExitGroupChat(userId)
                                confirmDlg?.dismiss()
                                confirmDlg = null
                            }
                        }
                    }
                }
                confirmDlg?.show()
            }
            // 解散
            override fun destroyGroup(userId: String) {
                userToggleCancelSendMsg()
                disMorePop()
                if (confirmDlg == null) {
                    // Same flow as exit, with the destroy flag true and toggleDestroyGroupChat on
                    // confirm.
                    confirmDlg = ViewUtils.confirmDialog(requireActivity(), true) { which ->
                        when (which) {
                            0 -> {
                                confirmDlg?.dismiss()
                                confirmDlg = null
                            }
                            1 -> {
                                viewModel.toggleDestroyGroupChat(userId)
                                confirmDlg?.dismiss()
                                confirmDlg = null
                            }
                        }
                    }
                }
                confirmDlg?.show()
            }
        }
        // The popup is tied to the view lifecycle and shown at END gravity from the tapped view,
        // shifted by the two menu offset dimens.
        morePopWindow = SpeechMorePop(requireActivity(), viewLifecycleOwner, contactUser, popMenuControl)
        val offsetX = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.pop_speech_menu_offset_x)
        val offsetY = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.pop_speech_menu_offset_y)
        morePopWindow?.show(view, offsetX, offsetY, Gravity.END)
    }

    private fun disMorePop() {
        morePopWindow?.dismiss()
        morePopWindow = null
    }

    /**
     * Also the observer for globalDelSpeechCard. Removal goes through the view model, and a
     * contact whose type is 4 also resets the "same_city_speech" flag to false.
     */
    private fun delSpeechCard(contactUser: ContactUser) {
        viewModel.toggleDelSpeechItem(contactUser)
        if (contactUser.type == 4) {
            AppKV.global().put("same_city_speech", false)
        }
    }

    override fun onSpeechStart(contactUser: ContactUser, pos: Int, msgEventType: MsgEventType) {
        // Touches are ignored unless the fragment is both visible and resumed, and only START
        // events are handled.
        if (!isVisible || !isResumed) {
            return
        }
        LogUtil.i(TAG, "onSpeechStart pos:$pos, msgEventType:$msgEventType")
        when (msgEventType) {
            MsgEventType.START -> {
                ViewUtils.checkRecordPermission(requireActivity(), object : ViewUtils.PermissionListener {
                    // On grant the card expands, playback stops, all pending tip refreshes are
                    // dropped, and recording starts unless IM is already recording.
                    override fun onGranted() {
                        val itemPos = SpeechListProvider.findContactUserPos(contactUser)
                        if (itemPos != -1) {
                            // 触发全屏
                            binding.speechList.showFullItem(itemPos)
                        }
                        // 提前停止播放
                        Global.stopPlay(false)
                        handler.removeCallbacksAndMessages(null)
                        if (Global.globalIMStatus.value != IMStatus.RECORDING) {
                            Global.startSpeech(contactUser)
                        }
                    }

                    override fun onDenied() {
                        LogUtil.e(TAG, "onSpeechStart user not allow mic permission denied")
                        // A denied microphone permission cancels the send with argument true, so
                        // no recording begins.
                        Global.onCancelSendMsg(true)
                    }
                })
            }
            else -> { }
        }
    }

    /**
     * Refreshes the tip now and re-initializes the resident user 200 ms later on the UI thread.
     */
    private fun userToggleCancelSendMsg() {
        updateHardKeyTip()
        // 延迟重新初始化驻留用户
        TaskExecutor.ui({ ContactUserEx.initResidentUser() }, 200)
    }

    override fun recordAudio(audio: Audio, type: RecordType) {}

    /**
     * Called through the GlobalIMStatusListener registered in registerLiveData; it only refreshes
     * the tip.
     */
    override fun notifyIMStatusChange() {
        updateHardKeyTip()
    }

    /**
     * Profiles for users without a card are ignored. The provider is updated first, and the card
     * at the same pos is read back so REMARK, MUTE and USER_PROFILE redraw with merged values.
     * GROUP_MEMBER_CHANGE uses the event's own user and needs its member list, and EXIT_GROUP or
     * DEL_CONTACT_USER deletes the card.
     */
    private fun userProfileChanged(userProfilePair: Pair<ContactUser, UserProfileType>?) {
        userProfilePair?.let { pair ->
            val info = pair.first
            val pos = SpeechListProvider.findContactUserPos(info)
            if (pos == -1) {
                LogUtil.e(TAG, "userProfileChanged() called not find user so return")
                return
            }
            LogUtil.d(TAG, "userProfileChanged() profileType:${pair.second}")
            // 覆盖更新最新值
            SpeechListProvider.updateContactUserProfile(pair)
            // 获取更新过的值
            val user = SpeechListProvider.findContactUserByPos(pos)
            when (pair.second) {
                UserProfileType.REMARK, UserProfileType.MUTE,
                UserProfileType.USER_PROFILE -> {
                    // 更新卡片
                    if (user != null) {
                        viewModel.updateSpeechCard(false, user)
                    }
                }
                UserProfileType.GROUP_MEMBER_CHANGE -> {
                    info.groupMemberList?.let { groupMemberList ->
                        viewModel.updateSpeechCardGroupMember(info.uniqueId(info.isGroupChat), groupMemberList)
                        viewModel.updateSpeechCard(false, info)
                    }
                }
                UserProfileType.EXIT_GROUP, UserProfileType.DEL_CONTACT_USER -> {
                    LogUtil.i(TAG, "userProfileChanged() EXIT_GROUP or DEL_CONTACT_USER: pos:${pos}")
                    viewModel.deleteSpeechCard(info)
                }
                else -> { }
            }
        }
    }

    /**
     * Only audio from a listed contact or group counts. Earlier pending tip refreshes are cleared,
     * so just this clip's timer remains, e.g. a 3 s clip refreshes the tip now and after 3000 ms.
     */
    private fun playAudioChange(audio: Audio?) {
        audio?.let {
            val fromWho = audio.audioFromWho
            fromWho?.let {
                val user = SpeechListProvider.findContactUserById(fromWho.uniqueId(fromWho.isGroupChat), fromWho.isGroupChat)
                LogUtil.i(TAG, "playAudioChange called index:${user?.target()}")
                user?.let {
                    handler.removeCallbacksAndMessages(null)
                    playOrRedDot(false, audio.audioDur)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "onActivityResult called requestCode:$requestCode, resultCode:$resultCode")
        // Only this request code with a canceled result that carries a ContactUser under
        // "modify_user_remark" updates the remark; all other results are ignored.
        if (requestCode == 4368) {
            if (resultCode == Activity.RESULT_CANCELED && data != null) {
                data.apply {
                    val modifiedUser = getSerializableExtra("modify_user_remark")
                    if (modifiedUser is ContactUser) {
                        // 备注名修改成功
                        viewModel.notifyRemarkSuccess(modifiedUser)
                    }
                }
            }
        }
    }

    /**
     * 动态创建联系人
     */
    override fun dynamicCreateSpeech(user: ContactUser) {
        // A new user gets a card on the UI right away. The view model insert then runs on IO only
        // if the user has a non-empty unique id or contactCount is above zero, while an existing
        // card is just scrolled to.
        val pos = SpeechListProvider.findContactUserPos(user)
        LogUtil.i(TAG, "dynamicCreateSpeech() pos:$pos")
        if (pos == -1) {
            addNewContactUser(null, user)
            TaskExecutor.io({
                if (!TextUtils.isEmpty(user.uniqueId(user.isGroupChat)) || viewModel.contactCount(user) > 0) {
                    viewModel.insertSpeechCard(false, user)
                }
            })
        } else {
            binding.speechList.scrollToPosition(pos)
        }
    }

    /**
     * 视图销毁时调用
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.d(TAG, "onDestroyView() called")
        // Clearing the shared instance makes the next newInstance call build a new fragment, and
        // removing the listener stops card callbacks to this one.
        sInstance = null
        binding.speechList.removeSpeechListener(this)
    }

/************************************************************** 实现基本单例(双重验证锁) *******************************************************/

    companion object {
        private const val TAG = "SpeechHomeFragment"

        @Volatile
        private var sInstance: SpeechHomeFragment? = null

        fun newInstance(): SpeechHomeFragment {
            LogUtil.d(TAG, "newInstance called sInstance:${sInstance}")
            return sInstance ?: synchronized(this) {
                sInstance ?: SpeechHomeFragment().also { sInstance = it }
            }
        }
    }

}
