/*
 * Central app-wide ViewModel that passes login, voice-message, location, user-state, config and
 * event-upload requests to AppApiImpl, then sends the results to global callbacks, registered
 * listeners and local storage. For voice, toggleSendPcm or togglePcmMsg creates a real-time
 * message when the first track arrives (trackId 0) and keeps it in realMessage. toggleSendMsg
 * later reuses that message instead of building a new one, then stores it, uploads the audio and
 * reports each stage of the upload. Two self-repeating polls run on a private HandlerThread,
 * location every 2 s and user state every 30 s; each tick queues the next one as a delayed
 * message. Instances come from AppVMFactory, which supplies the flavor string that toggleLogin
 * sends.
 */
package com.bradetro.horn.global.viewmodel

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.speech.SpeechListProvider
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.common.bean.HornConfig
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.common.bean.JoinTalk
import com.bradetro.horn.common.bean.QRCode
import com.bradetro.horn.common.bean.UserState
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.UniqueID
import com.bradetro.horn.global.IAppListener
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.map.location.LocationProvider
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.AppApiImpl
import com.bradetro.horn.net.base.ErrorCode
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.GlobalCallback
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * flavor is fixed at construction by AppVMFactory and only used by toggleLogin.
 */
class AppViewModel(private val flavor: String) : ViewModel() {

    companion object {
        private const val TAG = "AppViewModel"

        /**
         * Message codes for the polling handler; handleMessage switches on them to choose which
         * poll to run.
         */
        private const val LOC_WHAT = 0
        private const val USER_STATE_WHAT = 1

        /**
         * 2 s is 2000 ms, the delay between location uploads.
         */
        private val POLL_LOC_INTERVAL = TimeUnit.SECONDS.toMillis(2)
        /**
         * 30 s is 30000 ms, the delay between user-state requests.
         */
        private val POLL_STATE_INTERVAL = TimeUnit.SECONDS.toMillis(30)
    }

    private val appApi by lazy { AppApiImpl() }
    /**
     * A copy-on-write set, so the notify loops walk a snapshot and are not disturbed if listeners
     * register or unregister during a notification.
     */
    private val appListener = CopyOnWriteArraySet<IAppListener>()

    //当前正在实时发送的消息
    internal var realMessage : IMMessage? = null

    /**
     * The handler is built once per ViewModel on its own started HandlerThread, so every delayed
     * poll runs on that thread rather than the caller's.
     */
    private val handler = run {
        val handlerThread = HandlerThread("poll_loc_result")
        handlerThread.start()

        object: Handler(handlerThread.looper) {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Each branch calls back into the public poll method, which does one poll and then
                // queues the same code again, so one message keeps the loop going.
                when(msg.what) {
                    LOC_WHAT -> {
                        toggleLocation()
                    }

                    USER_STATE_WHAT -> {
                        // msg.obj holds the user-id string that toggleUserState attached when it
                        // queued this message.
                        toggleUserState(msg.obj as String)
                    }
                }
            }
        }
    }

    /**
     * 登录
     *
     * @param callback 登录回调
     */
    fun toggleLogin(vehicleUniqueId: String, callback: ICallback<Account>) {
        LogUtil.i(TAG, "toggleLogin() called with: callback = $vehicleUniqueId")
        // Sends the vehicle id together with the flavor given to the factory; the Account result
        // goes straight to the caller's callback.
        appApi.toggleLogin(vehicleUniqueId, "", flavor, callback)
    }

    fun toggleLoginByWX(code: String, callback: ICallback<Account>) {
        appApi.toggleLoginByWX(code, callback)
    }

    fun toggleLoginByUserSign(userSign: String, callback: ICallback<Account>) {
        LogUtil.i(TAG, "toggleLoginByUserSign() called with: callback = $userSign")
        // Uses the two-argument login overload, which is separate from the vehicle-id path above.
        appApi.toggleLogin(userSign, callback)
    }

    fun toggleExitChildAccount(callback: ICallback<Unit>) {
        appApi.toggleExitChildAccount(callback)
    }

    /**
     * 发送Speech
     */
    fun toggleSendMsg(receiverUser: ContactUser, msgId: String, audioFilePath: String, duration: Int, realSpeech: Int) {
        LogUtil.i(
            TAG,
            "toggleSendMsg() audioFilePath=$audioFilePath" +
                    ",,duration=$duration" +
                    ",,receiverUser=$receiverUser" +
                    ",realSpeech=$realSpeech"
        )

        // For group chats the id passed on is the group's unique id, chosen by the isGroupChat
        // flag.
        val id = receiverUser.uniqueId(receiverUser.isGroupChat)
        //没有实时消息时新建一条消息
        val message = if (realMessage != null) {
            // A message already started by the PCM stream is reused, so its id and path stay the
            // same and the msgId and audioFilePath given here are ignored.
            realMessage!!
        } else {
            createNewMsg(receiverUser, msgId, audioFilePath, duration, false)
        }

        //插入到数据库
        ContactUserEx.insertSpeechMsg(message, false)

        // duration is multiplied by 1000 for the API, e.g. 3 becomes 3000.
        appApi.toggleSendMsg(id, audioFilePath, duration * 1000, receiverUser.type, realSpeech, object: ICallback<Unit>{
            override fun onStart() {
                LogUtil.d(TAG, "sendMessage start called")
                // If a real-time message exists and the message's contact is this device's own id,
                // realMessage is cleared and the rest of onStart is skipped. onSuccess and onFail
                // still run for this request.
                if (realMessage != null && message.contactUser.uniqueId() == Global.selfId()) {
                    //自己发的消息，忽略
                    realMessage = null
                    return
                }

                //更新当前消息状态，不阻塞线程，放在io里
                TaskExecutor.io { ContactUserEx.updateSpeechMsg(-1, message.messageId) }

                TaskExecutor.uiNonPost {
                    GlobalCallback.get().globalSendMsgCallback.onSuccess(message)
                }
            }

            override fun onSuccess(t: Unit) {
                LogUtil.i(TAG, "sendMessage onSuccess called")
                //更新当前消息状态
                TaskExecutor.io { ContactUserEx.updateSpeechMsg(1, message.messageId) }

                TaskExecutor.uiNonPost { GlobalCallback.get().globalSendMsgCallback.onMsgSendSuccess(message) }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "sendMessage send ${receiverUser.target()} message fail $errCode, $errMsg")

                //更新当前消息状态
                TaskExecutor.io { ContactUserEx.updateSpeechMsg(0, message.messageId) }

                TaskExecutor.uiNonPost {
                    // A server-error code or an empty errMsg shows the generic string resource;
                    // any other non-empty errMsg is shown as it is.
                    val toastMsg = if (TextUtils.isEmpty(errMsg) || errCode == ErrorCode.STATE_SERVER_ERROR.errCode) {
                        //"发送消息失败"
                        ResUtil.getString(R.string.send_msg_fail)
                    } else {
                        errMsg!!
                    }

                    MyToastUtil.showToast(toastMsg)
                    // Both the plain failure callback and the message-specific one fire, in this
                    // order, after the toast.
                    GlobalCallback.get().globalSendMsgCallback.onFail(errCode, errMsg)
                    GlobalCallback.get().globalSendMsgCallback.onMsgSendFail(message, errCode, errMsg)
                }
            }
        })
    }

    /**
     * 实时发送pcm数据
     */
    fun toggleSendPcm(receiverUser: ContactUser, audioPcmPath: String, audioPath: String, trackId: Int, type: Int, duration: Int, listener: () -> Unit) {
        val id = receiverUser.uniqueId(receiverUser.isGroupChat)
        // Streams one PCM segment; trackId counts segments, and only trackId 0 may start a new
        // real-time message.
        appApi.toggleSendPcm(id, audioPcmPath, trackId, type, duration, object: ICallback<Unit>{
            override fun onStart() {
                TaskExecutor.ui {
                    LogUtil.i(TAG, "send pcm onStart called $trackId, audioFilePath:$audioPcmPath, audioPath:$audioPath")
                    // An empty audioPath makes onStart only log. Otherwise, a first segment with
                    // no current message creates one, and any later segment reports a time change
                    // for the existing realMessage.
                    if (!TextUtils.isEmpty(audioPath)) {
                        if (realMessage == null && trackId == 0) {
                            val message = createNewMsg(receiverUser, UniqueID.randomUniqueId(), audioPath, duration, true)
                            GlobalCallback.get().globalSendMsgCallback.onSendRealMsg(message)
                            realMessage = message
                        } else {
                            GlobalCallback.get().globalSendMsgCallback.onMsgTimeChanged(realMessage)
                        }
                    }
                }
            }

            override fun onSuccess(t: Unit) {
                LogUtil.d(TAG, "send pcm onSuccess called")
                // listener runs after both success and failure, so the caller continues the stream
                // whatever the outcome.
                listener()
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "send pcm onFail called code:$errCode, msg:$errMsg")
                listener()
            }
        })
    }

    /**
     * 首段数据时先创建pcm消息
     */
    fun togglePcmMsg(receiverUser: ContactUser, audioPath: String, trackId: Int, duration: Int) {
        // Creates the real-time message up front on the UI path, using the same rule as
        // toggleSendPcm: non-empty audioPath and trackId 0.
        TaskExecutor.uiNonPost {
            LogUtil.i(TAG, "togglePcmMsg create pcm msg $trackId,audioPath:$audioPath")

            if (!TextUtils.isEmpty(audioPath) && trackId == 0) {
                val message = createNewMsg(receiverUser, UniqueID.randomUniqueId(), audioPath, duration, true)
                GlobalCallback.get().globalSendMsgCallback.onSendRealMsg(message)
                realMessage = message
            }
        }
    }

    //轮询位置，2s发送一次
    fun toggleLocation() {
        // Each call uploads once and queues LOC_WHAT again, so one call starts a 2 s loop on the
        // handler thread.
        pollLocation()
        handler.sendEmptyMessageDelayed(LOC_WHAT, POLL_LOC_INTERVAL)
    }

    private fun pollLocation() {
        val locationAddress = LocationProvider.getInstance().locationAddress
        val mAdrLatLng = locationAddress.mAdrLatLng
        // Nothing is sent when there is no coordinate, or when either coordinate is exactly 0.0.
        // For example, latitude 0.0 with longitude 116.3 is skipped.
        mAdrLatLng?.let {
            val latitude = it.latitude
            val longitude = it.longitude

            LogUtil.d(TAG, "pollLocation address:$locationAddress")

            if (latitude != 0.0 && longitude != 0.0) {
                // Coordinates are sent as their Double toString text, and success is silent.
                appApi.toggleLocation(latitude.toString(), longitude.toString(), object: ICallback<Unit>{
                    override fun onStart() {}
                    override fun onSuccess(t: Unit) {}

                    override fun onFail(errCode: Int, errMsg: String?) {
                        LogUtil.e(TAG, "toggleLocation onFail errCode=$errCode, errMsg=$errMsg")
                    }
                })
            }
        }
    }

    internal fun createNewMsg(receiverUser: ContactUser, msgId: String, audioFilePath: String,
                             duration: Int, realSpeech: Boolean): IMMessage {
        // Integer division turns milliseconds into whole seconds, e.g. 12345 ms gives 12.
        val msgTimestamp = System.currentTimeMillis()
        val msg = IMManager.sInstance.messageManager().createSoundMessage(audioFilePath, duration)
        msg.contactUser = receiverUser
        msg.audioPath = audioFilePath
        msg.msgTimeStamp = msgTimestamp / 1000
        msg.audioDuration = duration
        msg.messageId = msgId

        // Group messages carry the group's unique id; every one-to-one message carries the literal
        // "singleChat".
        msg.toWhoId = if (receiverUser.isGroupChat) receiverUser.uniqueId(receiverUser.isGroupChat) else "singleChat"
        msg.realSpeech = realSpeech

        return msg
    }

    /**
     * 轮询用户状态，30s一次
     */
    fun toggleUserState(userIds: String, removeLastMsg: Boolean = false) {
        // With removeLastMsg, any queued user-state poll is dropped first, so the new id list
        // replaces the old loop instead of running beside it.
        if (removeLastMsg) {
            handler.removeMessages(USER_STATE_WHAT)
        }
        pollUserState(userIds)
        val message = handler.obtainMessage(USER_STATE_WHAT)
        message.obj = userIds

        // The ids travel in message.obj, so handleMessage repeats the poll with the same list
        // every 30 s.
        handler.sendMessageDelayed(message, POLL_STATE_INTERVAL)
    }

    private fun pollUserState(userIds: String) {
        LogUtil.d(TAG, "pollUserState userIds:$userIds")
        // An empty id list skips the request, but toggleUserState has already queued the next
        // tick.
        if (TextUtils.isEmpty(userIds)) {
            return
        }
        TaskExecutor.io {
            // Runs the request from the io executor; onSuccess is where the results are applied.
            appApi.toggleUserState(userIds, object: ICallback<UserState> {
                override fun onStart() {
                }

                override fun onSuccess(t: UserState) {
                    LogUtil.d(TAG, "pollUserState called t->${t.userStateMap}")
                    // Kept where the cards read it, and the cards redrawn.
                    t.userStateMap.forEach { (id, state) -> ViewUtils.setUserState(ContactUser().apply { userId = id }, state == Constant.USER_ONLINE) }
                    // After every returned state is written, the unread counts are refreshed and
                    // then registered listeners get the whole UserState.
                    SpeechListProvider.refreshUnRead()

                    notifyUserState(t)
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    LogUtil.e(TAG, "pollUserState onFail errCode:$errCode, errMsg:$errMsg")
                }
            })
        }
    }

    /**
     * 放在io线程
     */
    fun toggleConfig() {
        TaskExecutor.io {
            appApi.toggleAppConfig(object : ICallback<HornConfig> {
                override fun onStart() {
                }

                override fun onSuccess(t: HornConfig) {
                    // The config is serialized once, used for the log line and for persisting, and
                    // is also set live through Global.setConfig.
                    val json = Gson().toJson(t)
                    LogUtil.d(TAG, "saveHornConfig called t->$json")
                    Global.setConfig(t)
                    // Stored under the "app_config" key of the global key-value store, so it can
                    // be read back as JSON.
                    AppKV.global().put("app_config", json)
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    LogUtil.e(TAG, "toggleConfig onFail errCode:$errCode, errMsg:$errMsg")
                }
            })
        }
    }

    fun toggleSendTtsSource(type: Int, userId: String?, groupId: String?, callback: ICallback<Unit>) {
        TaskExecutor.io {
            // The caller's callback receives the result directly; only the call is moved onto the
            // io executor.
            appApi.toggleTtsSource(type, userId, groupId, callback)
        }
    }

    fun toggleSameCitySpeech() {
        TaskExecutor.io {
            appApi.toggleSameCitySpeech(object : ICallback<Unit> {

                override fun onStart() {
                }

                override fun onSuccess(t: Unit) {
                    LogUtil.i(TAG, "toggleSameCitySpeech called t->$t")
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    LogUtil.e(TAG, "toggleSameCitySpeech onFail errCode:$errCode, errMsg:$errMsg")
                }

            })
        }
    }

    /**
     * 加入对话，type=2为群聊
     */
    fun joinTalk(type: Int, listener : (ContactUser) -> Unit) {
        // The request itself starts on the calling thread; the contact lookup in onSuccess runs on
        // the io executor.
        appApi.toggleJoinTalk(type, object : ICallback<JoinTalk> {

            override fun onSuccess(t: JoinTalk) {
                LogUtil.i(TAG, "joinTalk success t:$t, thread:${Thread.currentThread().name}")
                //放在io线程里
                TaskExecutor.io {
                    // The peer is resolved from the in-memory contact map by peerId.
                    val user = ContactUserEx.contactUserMap[t.peerId]
                    LogUtil.d(TAG, "joinTalk success user:$user, thread:${Thread.currentThread().name}")
                    user?.let {
                        LogUtil.d(
                            TAG, "joinTalk called t:$t，" +
                                    "user.type:${it.type},uid:${it.uniqueId()},id:${t.peerId}, ")

                        //如果是群聊，则移除好友的字段id
                        if (t.type == 2) {
                            it.userId = null
                            it.groupId = t.peerId
                        }
                        it.type = t.type

                        listener(it)

                    }?:kotlin.run {
                        //缓存中不存在
                        if (t.type == 2) {
                            //根据群聊id，添加对应的群聊
                            ContactUserEx.findGroupInfo(t.peerId)
                        } else {
                            ContactUserEx.findUser(t.peerId)
                        }

                        //重新回调一次，转换ContactUser对象（查不到则停止）
                        if (ContactUserEx.contactUserMap.containsKey(t.peerId)) onSuccess(t)
                    }
                }
            }

            override fun onStart() {
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "joinTalk fail errCode:$errCode, errMsg:$errMsg")
            }

        })
    }

    /**
     *  添加微联设备的二维码
     */
    fun toggleChildQRCode(callback: ICallback<QRCode>) {
        // The QR code result goes straight to the caller's callback.
        appApi.toggleChildQRCode(callback)
    }

    fun toggleOperateUpload(eventId: Int, eventType: String) {
        // Uploads an event id and type from the io executor; results are only logged.
        TaskExecutor.io {
            appApi.toggleOperateUpload(eventId, eventType,object: ICallback<Unit> {
                override fun onStart() {
                }

                override fun onSuccess(t: Unit) {
                    LogUtil.i(TAG, "toggleOperateUpload called t:$t")
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    LogUtil.e(TAG, "toggleOperateUpload fail errCode:$errCode, errMsg:$errMsg")
                }

            })
        }
    }

    fun notifyUserState(userState: UserState){
        // Called from pollUserState's success path, so listeners are notified from that callback's
        // thread.
        appListener.forEach {item->
            item.userState(userState)
        }
    }

    fun notifyDynamicSpeech(user: ContactUser){
        // Tells each listener to create a speech entry for this user.
        appListener.forEach {item->
            item.dynamicCreateSpeech(user)
        }
    }

    fun registerAppListener(listener: IAppListener) {
        // Each listener is held only once, and registering it again changes nothing.
        if (!appListener.contains(listener)) {
            appListener.add(listener)
        }
    }

    fun unregisterAppListener(listener: IAppListener) {
        // Removing a listener that is not present does nothing.
        appListener.remove(listener)
    }

    class AppVMFactory(private val flavor: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds an AppViewModel with the stored flavor, whatever modelClass is
            // requested, and casts it to T.
            return AppViewModel(flavor) as T
        }
    }
}
