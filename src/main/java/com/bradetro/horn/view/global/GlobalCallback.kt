/*
 * Turns IM, contact and audio-focus events into records that UI code can observe. A single
 * instance, built on the first get(), subscribes in init to IMDispatch streams and the audio focus
 * stream with observeForever. It also serves as the IMStatusCallback and IMServerUserInfoCallback.
 * Each event is wrapped in a GlobalIM, GlobalUser or GlobalServer record whose status code tells
 * observers which fields are set, then published on one of the MutableResult fields. Message
 * handlers also change shared state in Global, such as globalIMStatus, globalReceiver and the play
 * queue. Results of outgoing sends come back through MsgCallback, which forwards them to the
 * private send handlers.
 */
package com.bradetro.horn.view.global

import android.content.Intent
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.common.bean.UserState
import com.bradetro.horn.common.collection.Iterables
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.dialog.FloatViewDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.manager.AppActivityManager
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.im.audio.AudioStatus
import com.bradetro.horn.im.audio.IMStatusCallback
import com.bradetro.horn.im.audio.audiofocus.AudioFocusManager
import com.bradetro.horn.im.audio.audiofocus.AudioFocusManager.AudioFocusTip
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.im.dispatch.IMDispatch
import com.bradetro.horn.im.server.IMServerUserInfoCallback
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.service.session.HornSessionService
import com.bradetro.horn.speech.chatlist.SpeechChatActivity
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global.Companion.UserProfileType
import com.bradetro.horn.view.global.Global.GlobalIM
import com.bradetro.horn.view.global.Global.GlobalServer
import com.bradetro.horn.view.global.Global.GlobalUser
import java.util.concurrent.CopyOnWriteArrayList

class GlobalCallback private constructor() : IMStatusCallback, IMServerUserInfoCallback {

    /**
     * Carries message, recording and send events; observers switch on imStatus, since only some
     * records fill message, audio or msgUser.
     */
    val globalIMLiveData = MutableResult<GlobalIM>()
    /**
     * Carries contact and group changes; the type argument is Any? because users may hold
     * ContactUser objects, id strings or pairs, depending on userStatus.
     */
    val globalUserLiveData = MutableResult<GlobalUser<*>>()
    val globalServerLiveData = MutableResult<GlobalServer>()
    val globalSenderNotify = MutableResult<ContactUser>()
    val globalUserStateLiveData: MutableResult<IMServerUserInfoCallback.UserInfoStatus> = MutableResult()
    val globalAudioProgressLiveData = MutableResult<Audio>()
    /**
     * One shared MsgCallback; as an inner class it can call this object's private send handlers.
     */
    val globalSendMsgCallback = MsgCallback()

    /**
     * Runs once, when the singleton is built, so every stream below has exactly one observer from
     * this class for the life of the process.
     */
    init {
        IMDispatch.get().receiveMessage.observeForever { onReceiveNewMessage(it) }
        IMDispatch.get().realMessage.observeForever { onUpdateRealMessage(it) }
        IMDispatch.get().sendMessage.observeForever { }
        IMDispatch.get().addIMContactUsers.observeForever { onAddUsers(it) }
        IMDispatch.get().delIMContactUsers.observeForever { onDelUsers(it) }
        IMDispatch.get().newContactUserReq.observeForever { onNewContacts(it) }
        IMDispatch.get().refuseIMContactUsers.observeForever { onRefuseNewContacts(it) }
        IMDispatch.get().groupMemberChanged.observeForever { onGroupMemberChange(it) }
        IMDispatch.get().groupInfoChanged.observeForever { onGroupInfoChange(it) }
        IMDispatch.get().friendContactChange.observeForever { onFriendInfoChange(it) }
        IMDispatch.get().groupUserProfileChange.observeForever { onGroupMemberProfileUpdate(it) }
        IMDispatch.get().groupApply.observeForever { onApplyInGroup(it) }
        IMDispatch.get().progressEngine.observeForever { progressEngine(it) }
        AudioFocusManager.sInstance.audioFocusLiveData.observeForever { onFocusTip(it) }

    }

    private fun onReceiveNewMessage(message: IMMessage) {
        // msgTimeStamp is multiplied by 1000 before it is compared with launchAppTime. For
        // example, a msgTimeStamp of 100 becomes 100000, and a launchAppTime of 100500 makes the
        // message count as older than the launch, so it is dropped.
        if (message.msgTimeStamp * 1000 <= ExApplication.launchAppTime) {
            LogUtil.d(
                "GlobalIMCallback",
                "ignore some message because of app launch time big message time"
            )
            return
        }
        val contactUser = message.contactUser
        val carV2XId = Global.selfId()
        val scanUserId = Global.scanUserId
        val sendUserId = message.contactUser.uniqueId()
        val sendName = message.contactUser.target()
        LogUtil.e(
            TAG,
            "receive news message sendUserId:$sendUserId,scanUserId:$scanUserId,carV2XId:$carV2XId, sendName:$sendName"
        )
        // Because && binds tighter than ||, the scanUserId match filters only group chats; the
        // self flag and the selfId match filter any chat.
        if (contactUser.isSelf || sendUserId == carV2XId || contactUser.isGroupChat && sendUserId == scanUserId) {
            LogUtil.e(TAG, "receive news message but sender user is self so filter")
            return
        }
        // The mute lookup uses the same uniqueId(isGroupChat) form as userKey below. The checks
        // after this still read contactUser from the original message, while the lambda's msg
        // carries the converted user.
        contactUser.isMuted = Global.mutedUsers.contains(contactUser.uniqueId(contactUser.isGroupChat))
        ContactUserEx.convertContactUserByNewMsg(message) { msg ->
            LogUtil.i(TAG, "onReceiveNewMessage() called with: msg = " + msg.contactUser)
            val userKey = msg.contactUser.uniqueId(msg.contactUser.isGroupChat)
            // Takes the text before the first underscore, so "abc_123" gives "abc". A messageId
            // without "_" makes indexOf return -1, and substring then throws.
            val senderId = msg.messageId.substring(0, msg.messageId.indexOf("_"))
            val audio = ViewUtils.convertToAudio(
                userKey,
                senderId,
                msg.audioPath,
                msg.audioDuration,
                msg.contactUser,
                Global.selfUser()
            )
            val imStatus = Global.globalIMStatus.value
            // Messages from "administrator" skip mute, notification and the globalIMLiveData
            // event. They play at once, turn a RECEIVE_MSG status back to IDLE and clear
            // globalPlayAudio.
            if (contactUser.uniqueId() == "administrator") {
                if (imStatus == GlobalIM.IMStatus.RECEIVE_MSG) {
                    Global.globalIMStatus.postValue(GlobalIM.IMStatus.IDLE)
                }
                Global.startPlay(mutableListOf(audio))
                Global.globalPlayAudio.value = null
            } else {
                HornSessionService.setActive(true)
                // For contacts of type 1, the sender is marked in the user-state map, which goes
                // to the app view model.
                if (contactUser.type == 1) {
                    val map = ViewUtils.setUserState(contactUser, true)
                    ExApplication.get().appViewModel.notifyUserState(UserState(map))
                }
                // needMuted decides msg.isCantPlay, whether the audio plays now or is cached, and
                // the stored message state: 3 when muted, 2 otherwise.
                val needMuted = Global.isNeedMuted(contactUser.uniqueId(contactUser.isGroupChat))
                LogUtil.i(TAG, "onReceiveNewMessage isNeedMuted:$needMuted")
                val im = GlobalIM()
                msg.isCantPlay = needMuted
                im.imStatus = GlobalIM.IMStatus.RECEIVE_MSG
                im.message = msg
                im.audio = audio
                im.msgUser = msg.contactUser
                LogUtil.i(TAG, "onReceiveNewMessage type:" + msg.contactUser.type)
                LogUtil.i(
                    TAG,
                    "onReceiveNewMessage globalReceiverUser:" + Global.globalReceiver.value + ", newMsgUser:" + msg.contactUser
                )
                // The receiver is set at once only when nothing else is going on. Unmuted messages
                // set it again with postValue below when the chat list is not open.
                if (imStatus == GlobalIM.IMStatus.IDLE && !needMuted) {
                    LogUtil.i(TAG, "receiverNewMsg called set globalReceiver value: " + msg.contactUser)
                    Global.globalReceiver.value = msg.contactUser
                }
                // A missing entry gives a fresh empty list that is not stored back in the map; it
                // serves only to build the queue below.
                var unreadList = Global.globalUnReadMap[userKey]
                if (unreadList == null) {
                    unreadList = CopyOnWriteArrayList()
                }
                globalSenderNotify.setValue(msg.contactUser)
                LogUtil.d(TAG, "onReceiveNewMessage show notify")
                Global.showRevMsgNotify(msg.contactUser)
                if (!needMuted) {
                    val playAudios: MutableList<Audio> = mutableListOf(audio)
                    LogUtil.i(
                        TAG,
                        "onReceiveNewMessage need playAudios:" + playAudios.size
                    )
                    Global.startPlay(playAudios)
                    if (!SpeechChatActivity.inSpeechChatList) {
                        LogUtil.i(
                            TAG,
                            "globalCallback receive newMsg called set globalReceiver value: " + msg.contactUser
                        )
                        Global.globalReceiver.postValue(msg.contactUser)
                    }
                } else {
                    LogUtil.w(TAG, "onReceiveNewMessage cache audio")
                    ViewUtils.cacheUnReadNewMsg(audio)
                    if (!SpeechChatActivity.inSpeechChatList) {
                        val playAudio = Global.globalPlayAudio.value
                        // When audio from the same user or group is already playing, the queue is
                        // rebuilt as the unread list, then the playing item, then the new item.
                        // The position of the playing item within unreadList goes to
                        // ViewUtils.subList. For example, unread [a, b] with b playing and c new
                        // gives [a, b, b, c] and index 1.
                        if (playAudio != null && playAudio.userOrGroupId == audio.userOrGroupId) {
                            val tempList = ArrayList<Audio>()
                            tempList.addAll(unreadList)
                            tempList.add(playAudio)
                            tempList.add(audio)
                            val index = Iterables.indexOf(unreadList) {
                                it.audioId == playAudio.audioId
                            }
                            Global.appendAudios(ViewUtils.subList(index, msg.contactUser, tempList))
                        }
                    }
                }
                // The stored message state is updated on the IO executor, so the calling thread
                // does not wait for it.
                TaskExecutor.io {
                    ContactUserEx.updateSpeechMsg(if (needMuted) 3 else 2, msg.messageId)
                }
                // Published last, after playback, notification and receiver updates have been
                // started.
                globalIMLiveData.setValue(im)
            }
        }
    }

    /**
     * Reached from MsgCallback.onSuccess. Observers first see the RECORD_STOP status change, and
     * the status is then forced to IDLE before SEND_MSG is emitted. The mute lookup here uses
     * uniqueId() without the group flag.
     */
    private fun onSendNewMessage(message: IMMessage) {
        LogUtil.i(
            TAG,
            "onSendNewMessage realSpeech:" + message.realSpeech + ", " + message.contactUser
        )
        Global.globalReceiver.value = message.contactUser
        val contactUser = message.contactUser
        contactUser.isMuted = Global.mutedUsers.contains(contactUser.uniqueId())
        onRecordStatusChanged(AudioStatus.RECORD_STOP)
        Global.globalIMStatus.value = GlobalIM.IMStatus.IDLE
        val im = GlobalIM()
        im.imStatus = GlobalIM.IMStatus.SEND_MSG
        im.message = message
        globalIMLiveData.setValue(im)
    }

    /**
     * Sets the global status to RECORDING before emitting SEND_REAL_MSG, so observers of the event
     * already see the recording state.
     */
    private fun onSendRealMessage(message: IMMessage) {
        LogUtil.i(
            TAG,
            "onSendRealMessage realSpeech:" + message.realSpeech + ", " + message.contactUser
        )
        Global.globalReceiver.value = message.contactUser
        val contactUser = message.contactUser
        contactUser.isMuted = Global.mutedUsers.contains(contactUser.uniqueId())
        val im = GlobalIM()
        im.imStatus = GlobalIM.IMStatus.SEND_REAL_MSG
        im.message = message
        Global.globalIMStatus.value = GlobalIM.IMStatus.RECORDING
        globalIMLiveData.setValue(im)
    }

    /**
     * Fed both by the realMessage stream and by MsgCallback.onMsgTimeChanged; the record carries
     * only the message.
     */
    private fun onUpdateRealMessage(message: IMMessage) {
        val im = GlobalIM()
        im.imStatus = GlobalIM.IMStatus.SEND_MSG_TIME_CHANGE
        im.message = message
        globalIMLiveData.setValue(im)
    }

    /**
     * This handler and the next three differ only in their UserStatus code. Deletions carry id
     * strings rather than ContactUser objects.
     */
    private fun onAddUsers(users: List<ContactUser?>) {
        val user = GlobalUser<Any?>()
        user.userStatus = GlobalUser.UserStatus.ADD_USERS
        user.users = users
        globalUserLiveData.postValue(user)
    }

    private fun onDelUsers(users: List<String>?) {
        val user = GlobalUser<Any?>()
        user.userStatus = GlobalUser.UserStatus.DEL_USERS
        user.users = users
        globalUserLiveData.postValue(user)
    }

    private fun onNewContacts(users: List<ContactUser?>?) {
        val user = GlobalUser<Any?>()
        user.userStatus = GlobalUser.UserStatus.NEW_USER
        user.users = users
        globalUserLiveData.postValue(user)
    }

    private fun onRefuseNewContacts(users: List<ContactUser?>?) {
        val user = GlobalUser<Any?>()
        user.userStatus = GlobalUser.UserStatus.REFUSE_USER
        user.users = users
        globalUserLiveData.postValue(user)
    }

    /**
     * The whole nested pair is forwarded unchanged in groupMember; users is left unset.
     */
    private fun onGroupMemberChange(pair: Pair<Boolean, Pair<String, List<ContactUser>>>) {
        LogUtil.i(
            TAG,
            "onGroupMemberChange called pair:" + pair.second.second
        )
        val user = GlobalUser<Any?>()
        user.userStatus = GlobalUser.UserStatus.GROUP_MEMBER
        user.groupMember = pair
        globalUserLiveData.postValue(user)
    }

    private fun onGroupInfoChange(pair: Pair<ContactUser, Map<Int, String>>) {
        // Only keys 3, 1 and 4 are handled, and other keys are ignored. Each handled key with a
        // non-null value changes pair.first in place and emits one globalUserProfileChanged value.
        // Key 3 also stores the notice, passing the same id as both arguments.
        for (it in pair.second.keys) {
            when (it) {
                // 操作的是群通知
                3 -> {
                    // 设置群通知
                    pair.second[3]
                        ?.also {
                            pair.first.groupPublicMsg = it
                            Global.globalUserProfileChanged.value =
                                Pair(pair.first, UserProfileType.GROUP_PUBLIC_MSG)
                            ContactUserEx.insertPublicGroupMsg(
                                pair.first.uniqueId(pair.first.isGroupChat),
                                pair.first.uniqueId(pair.first.isGroupChat),
                                it
                            )
                        }
                }
                // 操作的是名字
                1 -> {
                    pair.second[1]
                        ?.also {
                            pair.first.remark(it)
                            Global.globalUserProfileChanged.value =
                                Pair(pair.first, UserProfileType.REMARK)
                        }
                }
                // 操作的是头像
                4 -> {
                    pair.second[4]
                        ?.also {
                            pair.first.groupFaceUrl = it
                            Global.globalUserProfileChanged.value =
                                Pair(pair.first, UserProfileType.USER_PROFILE)
                        }
                }
            }
        }
    }

    /**
     * The list is spread into the vararg updateUserInfo, so an empty list passes no users.
     */
    private fun onFriendInfoChange(friendInfoList: List<ContactUser>) {
        // 好友资料变更
        ContactUserEx.updateUserInfo(*friendInfoList.toTypedArray())
    }

    private fun onGroupMemberProfileUpdate(pair: Pair<String, String>) {
        // 群成员资料变更
        ContactUserEx.updateUserInfo(pair.first, pair.second)
    }

    /**
     * The list holds the Pair itself as its single element, not ContactUser objects.
     */
    private fun onApplyInGroup(pair: Pair<ContactUser, ContactUser>) {
        val user = GlobalUser<Any?>()
        user.userStatus = GlobalUser.UserStatus.GROUP_APPLY
        user.users = mutableListOf(pair)
        globalUserLiveData.postValue(user)
    }

    private fun progressEngine(audio: Audio) {
        // Set synchronously on each progress tick from progressEngine.
        globalAudioProgressLiveData.value = audio
    }

    /**
     * Only TOAST shows anything. The text is hornConfig.audioToast, or the string resource when
     * hornConfig or its audioToast is null.
     */
    private fun onFocusTip(focusTip: AudioFocusTip) {
        when (focusTip) {
            AudioFocusTip.TOAST -> {
                MyToastUtil.showToast(Global.hornConfig?.audioToast
                    ?: ResUtil.getString(R.string.request_audio_focus_toast))
            }
            else -> {
            }
        }
    }

    /**
     * Success and failure records are posted with the sent message attached; the error code and
     * text are only logged.
     */
    private fun onSendSuccess(msg: IMMessage) {
        LogUtil.i(TAG, "GlobalCallback onSuccess called ")
        val im = GlobalIM()
        im.imStatus = GlobalIM.IMStatus.SUCCESS
        im.message = msg
        globalIMLiveData.postValue(im)
    }


    private fun onSendError(msg: IMMessage, errCode: Int, errMsg: String?) {
        LogUtil.e(
            TAG, "onError() called with: errCode = $errCode, errMsg = $errMsg"
        )
        val im = GlobalIM()
        im.message = msg
        im.imStatus = GlobalIM.IMStatus.FAIL
        globalIMLiveData.postValue(im)
    }


    private fun onComplete(errCode: Int, desc: String?, t: IMMessage) {
        LogUtil.d(
            TAG,
            "onComplete() called with: errCode = $errCode, desc = $desc, t = $t"
        )
        val im = GlobalIM()
        im.imStatus = GlobalIM.IMStatus.COMPLETE
        globalIMLiveData.postValue(im)
    }

    /**
     * The value is set synchronously, and the same record is then handed to
     * Global.globalIMStatus(im).
     */
    override fun onRecordStatusChanged(status: AudioStatus) {
        val im = GlobalIM()
        im.imStatus = GlobalIM.IMStatus.IM_STATUS_CHANGE
        im.imAudioStatus = status
        globalIMLiveData.value = im
        Global.globalIMStatus(im)
    }

    /**
     * The typing flag and time are not put into the record; observers get only USER_TYPING.
     */
    override fun onUserTyping(status: Boolean, time: Long) {
        val user = GlobalUser<Any?>()
        user.userStatus = GlobalUser.UserStatus.USER_TYPING
        globalUserLiveData.postValue(user)
    }

    /**
     * The progress value is not carried; observers get only IM_PROGRESS.
     */
    override fun onProgress(progress: Int) {

        val im = GlobalIM()
        im.imStatus = GlobalIM.IMStatus.IM_PROGRESS
        globalIMLiveData.postValue(im)

    }

    override fun onConnectServer(connectStatus: IMServerUserInfoCallback.ServerConnectStatus) {
        LogUtil.i(TAG, "onConnectServer $connectStatus")
        // A failure is only logged; any other status posts CONNECTED.
        if (connectStatus == IMServerUserInfoCallback.ServerConnectStatus.FAIL) {
            LogUtil.e(TAG, "connect im fail >>>>>>>>>>>>> ? ")
        } else {
            val server = GlobalServer()
            server.serverStatus = GlobalServer.ServerStatus.CONNECTED
            globalServerLiveData.postValue(server)
        }
    }

    override fun onUserInfoStatus(userInfoStatus: IMServerUserInfoCallback.UserInfoStatus) {
        LogUtil.i(TAG, "onUserInfoStatus $userInfoStatus")
        // Child-account login and self-info changes are passed on. Any other status runs kickOff,
        // then schedules exitApp(true) on the UI executor with a delay argument of 200.
        if (userInfoStatus is IMServerUserInfoCallback.UserInfoStatus.ChildAccountLogin) {
            globalUserStateLiveData.value = userInfoStatus
        } else if (userInfoStatus is IMServerUserInfoCallback.UserInfoStatus.SelfInfoChange) {
            globalUserStateLiveData.value = userInfoStatus
        } else {
            ViewUtils.kickOff()
            LogUtil.e(TAG, "KickOff or USER_SIG_EXPIRED kill app")
            TaskExecutor.ui({
                AppActivityManager.getInstance().exitApp(true)
            }, 200)
        }
    }

    override fun onUserStatus(userStatus: MutableList<IMServerUserInfoCallback.IMUserStatus>) {
        LogUtil.i(TAG, "onUserStatus $userStatus")
    }

    override fun onUserLogInOutSuccess(loginUserId: String, isLogin: Boolean, userStatus: IMServerUserInfoCallback.UserStatus) {
        LogUtil.i(
            TAG,
            "onUserLogInOutSuccess() loginUserId=$loginUserId, isLogin:$isLogin, userStatus=$userStatus"
        )
        // A login reported as successful but with an unknown or unlogged status is treated as a
        // login error; logouts never show the dialog.
        if (isLogin && (userStatus == IMServerUserInfoCallback.UserStatus.USER_STATUS_UNKNOWN || userStatus == IMServerUserInfoCallback.UserStatus.USER_STATUS_UNLOGINED)) {
            imLoginError()
        }
    }

    override fun onUserLogInOutError(isLogin: Boolean, errCode: Int, errMsg: String) {
        LogUtil.e(
            TAG,
            "onUserLogInOutError() errCode=$errCode, errMsg=$errMsg, isLogin:$isLogin"
        )
        // Only login errors open the dialog; logout errors are just logged.
        if (isLogin) {
            LogUtil.e(TAG, "onUserLogInOutError() 登录出现错误")
            imLoginError()
        }
    }

    private fun imLoginError() {
        val context = ContextManager.get()
        val intent = Intent(context, FloatViewDialog::class.java)
        intent.putExtra(FloatViewDialog.CUSTOM_VIEW_TYPE, FloatViewDialog.TYPE_IM_LOGIN_EXCEPTION)
        // NEW_TASK is needed because ContextManager's context may not be an Activity, and Android
        // requires this flag to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onInputAreaClick() {

    }

    companion object {
        private const val TAG = "GlobalIMCallback"

        /**
         * Returns the holder's instance, building it and running init on the first call.
         */
        fun get(): GlobalCallback {
            return Instance.sInstance
        }
    }

    /**
     * Turns send results into the private handlers. onFail only logs, and onMsgTimeChanged ignores
     * null messages.
     */
    inner class MsgCallback : ICallback<IMMessage> {
        override fun onStart() {
            LogUtil.d(TAG, "globalSendMsgCallback onStart")
        }

        override fun onSuccess(t: IMMessage) {
            LogUtil.i(TAG, "globalSendMsgCallback onSuccess ${Global.globalReceiver}")
            onSendNewMessage(t)
        }

        override fun onFail(errCode: Int, errMsg: String?) {
            LogUtil.e(
                TAG,
                "globalSendMsgCallback onFail() errCode=$errCode, errMsg=$errMsg"
            )
        }

        fun onMsgTimeChanged(message: IMMessage?) {
            if (message != null) {
                onUpdateRealMessage(message)
            }
        }

        fun onSendRealMsg(message: IMMessage) {
            onSendRealMessage(message)
        }

        fun onMsgSendSuccess(t: IMMessage) {
            onSendSuccess(t)
        }

        fun onMsgSendFail(t: IMMessage, errCode: Int, errMsg: String?) {
            onSendError(t, errCode, errMsg)
        }
    }

    /**
     * A Kotlin object is initialized on first access under JVM class initialization, so only one
     * GlobalCallback is ever built, even with concurrent first calls.
     */
    private object Instance {
        val sInstance = GlobalCallback()
    }


}
