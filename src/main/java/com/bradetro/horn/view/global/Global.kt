/*
 * Keeps the app-wide state for a voice-messaging and music app in one companion object: the
 * current receiver, the IM status, the playing audio, unread queues, config, mute settings and the
 * own account, mostly as observable results. Recording runs startSpeech or startRecord, then
 * GlobalRecorderCallback.onAudioFocus, which starts a one-second tick, then onCompletion, which
 * defers recordComplete, which ends in sendMessage or the status listeners. Voice and music
 * playback share one callback, audioCallback, which updates the unread map, globalPlayAudio and
 * the IM status, and resumes paused USB music through recoverFocus. One main-thread handler
 * carries the tick, the deferred completion, the delayed focus release and the recovery, so
 * removeCallbacksAndMessages(null) cancels all of them at once. The floating-window and
 * notification helpers start a float service with extras that name the view type and whether to
 * show or hide it.
 */
package com.bradetro.horn.view.global

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.app.runtime.AppRunTime
import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.HornConfig
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.manager.AppActivityManager
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.im.audio.AudioStatus
import com.bradetro.horn.im.audio.IMAudioCallback
import com.bradetro.horn.im.audio.audiofocus.AudioFocusManager
import com.bradetro.horn.im.audio.player.IPlayer.PlayAudioType
import com.bradetro.horn.im.audio.player.IPlayer.RepeatMode
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.service.session.HornSessionCallback
import com.bradetro.horn.service.session.HornSessionService
import com.bradetro.horn.speech.chatlist.SpeechChatActivity
import com.bradetro.horn.usb.UsbScanner
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.PcmUtil
import com.bradetro.horn.utils.SettingsCompat
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.floatview.FloatViewType
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Abstract with a private constructor, so Global itself is never instantiated; only its nested
 * types and companion members are used.
 */
abstract class Global private constructor() {

    class GlobalServer {
        /**
         * Starts as DIS_CONNECTED; nothing in this file changes it.
         */
        var serverStatus = ServerStatus.DIS_CONNECTED

        enum class ServerStatus {
            CONNECTED, DIS_CONNECTED
        }
    }

    class GlobalUser<T> {
        /**
         * Plain holder for a user event: the kind of change, an optional list of users and an
         * optional single group member, both null until set.
         */
        var userStatus = UserStatus.ONLINE
        var users: List<T>? = null
        var groupMember: T? = null

        enum class UserStatus {
            ONLINE, OFFLINE, USER_TYPING, ADD_USERS, REFUSE_USER, DEL_USERS, NEW_USER, GROUP_APPLY, GROUP_MEMBER
        }
    }

    class GlobalIM {
        var msgUser: ContactUser? = null
        var message: IMMessage? = null
        /**
         * Event holder for IM changes; in this file only imAudioStatus is read, by
         * globalIMStatus(GlobalIM), to pick a tone.
         */
        var imStatus = IMStatus.SUCCESS
        var imAudioStatus = AudioStatus.RECORD_CANCEL
        var audio: Audio? = null


        enum class IMStatus {
            SUCCESS, FAIL, COMPLETE, IM_PROGRESS, IM_STATUS_CHANGE, RECEIVE_MSG, SEND_MSG, SEND_REAL_MSG, SEND_MSG_TIME_CHANGE, RECORDING, IDLE, NONE
        }
    }

    /**
     * Recorder callback bound to one Audio; getInstance builds a new instance on every call
     * through RecorderHolder, so each recording gets its own callback.
     */
    class GlobalRecorderCallback private constructor(private val audio: Audio) : IMAudioCallback {

        /**
         * Called once the recorder asks for audio focus; success is what lets onSendMsg accept a
         * release as a real recording.
         */
        override fun onAudioFocus(success: Boolean) {
            LogUtil.i(TAG, "start record onAudioFocus called $success, imStatus:${globalIMStatus.value}")
            if (success) {
                recordSuccess = true
                globalIMStatus.setValue(GlobalIM.IMStatus.RECORDING)
                IMManager.getSInstance().audioPlayerManager().playEmptyAudio(true)
                // Starts the seconds counter: the first increment comes one second after focus, so
                // a press released at 2.4 s leaves audioRecordTime at 2.
                handler.sendEmptyMessageDelayed(RECORD_TIME, RECORD_TIME_DELAY)
                val contactUser = globalReceiver.value
                if (contactUser != null) {
                    // PCM capture starts only when a receiver is set, so a recording with no
                    // receiver is not written by PcmUtil.
                    PcmUtil.get().onPcmStart(audio, contactUser)
                }
            } else {
                // On refusal the status is not changed here and the tick is not started.
                MyToastUtil.showToast(R.string.speech_record_no_audio_focus)
            }
        }

        override fun onCompletion(audio: Audio, audioStatus: AudioStatus) {
            LogUtil.i(TAG, "onCompletion audio $audio, audioStatus:$audioStatus recordTime:${audioRecordTime.get()}")
            // Stops the tick first so audioRecordTime is frozen at the value recordComplete reads.
            handler.removeMessages(RECORD_TIME)
            val complete = Runnable {
                // Cleared before the call, so a run through pendingRecordComplete and a run from
                // the handler do not both see it as pending.
                pendingRecordComplete = null
                recordComplete(audio, audioStatus)
            }
            // Kept so that startSpeech or startRecord can run this completion at once, before they
            // clear the handler and start the next recording.
            pendingRecordComplete = complete
            handler.postDelayed(complete, UPLOAD_DELAY)
        }

        override fun onBeforePCMToMp3(pcm: ByteArray): ByteArray {
            // Each PCM buffer is also handed to PcmUtil before the interface's own conversion hook
            // runs.
            PcmUtil.get().onWritePcmToFile(pcm)
            return super.onBeforePCMToMp3(pcm)
        }

        private object RecorderHolder {
            fun holder(audio: Audio): GlobalRecorderCallback {
                return GlobalRecorderCallback(audio)
            }
        }

        companion object {
            @JvmStatic
            fun getInstance(audio: Audio): GlobalRecorderCallback {
                return RecorderHolder.holder(audio)
            }
        }
    }

    /**
     * notifyIMStatusChange is called at the end of recordComplete unless it returned early;
     * recordAudio gets a finished recording whenever recordType is not NONE.
     */
    interface GlobalIMStatusListener {
        fun notifyIMStatusChange()
        fun recordAudio(audio: Audio, type: Companion.RecordType)
    }

    companion object {

        /**
         * Buttons handled by playerButtonHandle.
         */
        enum class PlayerType {
            PLAY_PREVIOUS, PLAY_OR_PAUSE, PLAY_NEXT, PLAY_MODE_CHANGE
        }

        enum class MsgEventType {
            /**
             * SENDED is published by sendMessage once a voice message is queued for the current
             * receiver.
             */
            START, SEND, CANCEL, SENDED, BACK
        }

        enum class RecordType {
            /**
             * NONE sends the recording to globalReceiver; any other value hands it to the
             * registered status listeners instead.
             */
            NONE, LOCATION_MSG, GROUP_OWNER_PUBLIC
        }

        enum class UserProfileType {
            /**
             * Paired with the affected contact in globalUserProfileChanged.
             */
            MUTE, REMARK, USER_PROFILE, GROUP_MEMBER_CHANGE, EXIT_GROUP, DEL_CONTACT_USER, GROUP_PUBLIC_MSG
        }

        private const val TAG = "Global"
        /**
         * Package and class of the record service, started by explicit component in startRecord.
         */
        private const val RECORD_PACKAGE = "com.bradetro.horn"
        private const val RECORD_SERVICE = "com.bradetro.horn.service.HornRecordService"

        /**
         * KV key under which muteAllOn is persisted.
         */
        private const val MUTE_TOGGLE_SET = "mute_toggle_set"

        /**
         * 当前发送消息的接收者
         */
        val globalReceiver = MutableResult<ContactUser>()

        /**
         * IM的状态
         */
        val globalIMStatus = MutableResult(GlobalIM.IMStatus.IDLE)

        /**
         * 提示浮窗不支持的浮窗类型
         */
        val notSupportFloatType = MutableResult<String>()

        /**
         * 监听发送消息事件，长按，松开，发送...
         */
        val globalDispatchKeyEvent = MutableResult<MsgEventType>()

        /**
         * 监听按了返回键
         */
        val globalBackKeyEvent = MutableResult<MsgEventType>()

        /**
         * 监听车灯
         */
        val globalCarLightEvent = MutableResult<Pair<Int, Boolean>>()

        /**
         * 监听用户备注变化（免打扰 remark）
         */
        val globalUserProfileChanged = MutableResult<Pair<ContactUser, UserProfileType>>()

        /**
         * 当前播放的语音消息
         */
        val globalPlayAudio = MutableResult.Builder<Audio>().create()

        /**
         * Current music track (audioType 2); set on PLAY_CHANGED and read by playerButtonHandle
         * and recoverFocus.
         */
        val globalPlayMusicAudio = MutableResult.Builder<Audio>().create()

        /**
         * Bindable album id for the music UI; starts empty and is not written in this file.
         */
        val globalPlayAlbumId = ObservableField("")

        val globalPlayMusicSourceId = ObservableField("")

        /**
         * Bindable playing flag for the music UI; starts false and is not written in this file.
         */
        val globalPlayMusicPlaying = ObservableBoolean(false)

        /**
         * Published by the PLAY_MODE_CHANGE button together with the player's repeat mode.
         */
        val globalRepeatMode = MutableResult<RepeatMode>()

        val globalPlayUnReadObserver = ObservableField<String>()

        val globalUnReadLiveData = MutableResult<Boolean>()

        /**
         * Receives every config passed to setConfig.
         */
        val globalConfig = MutableResult<HornConfig>()

        /**
         * Parsed in init from the stored "app_config", falling back to the default resource
         * string; stays as it was if parsing throws.
         */
        var hornConfig: HornConfig? = null

        /**
         * Unread voice messages per conversation key; playUnRead looks up by
         * uniqueId(isGroupChat), PLAY_PREPARE_PLAY removes by userOrGroupId. Copy-on-write lists
         * let an item be removed while the list is being iterated.
         */
        val globalUnReadMap = ConcurrentHashMap<String, CopyOnWriteArrayList<Audio>>()

        val globalDelSpeechCard = MutableResult<ContactUser>()

        /**
         * Cached own account; set by setSelfUser or, when nothing is stored, by the placeholder
         * built in selfUser().
         */
        private var selfUser: ContactUser? = null

        private val context = ExApplication.get()

        /**
         * At most three tones play at once; soundMap maps the indexes 0 to 3 used by playSound to
         * the sample ids the pool returns.
         */
        private var soundPool = SoundPool.Builder().setMaxStreams(3).build()
        private val soundMap = mutableMapOf<Int, Int>()
        /**
         * Becomes true on the first load-complete callback.
         */
        private var soundLoaded = false

        /**
         * Platform policy is read once when the companion is first used; later policy changes are
         * not seen.
         */
        private val isSupportFloatWindow = AppRunTime.getPlatformPolicy().isSupportFloatWindow
        private val isSupportHardKey = AppRunTime.getPlatformPolicy().isSupportHardKey
        private val globalKV = AppKV.global()

        /**
         * Set by startRecord; put back to NONE by sendMessage for listener recordings, by
         * onCancelSendMsg and by recoverFocus.
         */
        var recordType: RecordType = RecordType.NONE

        /**
         * True when music was paused for recording or voice playback and should be resumed; its
         * start value comes from the persisted "usb_audio_status".
         */
        private var isNeedContinuePlay = globalKV.getBoolean("usb_audio_status", false)

        /**
         * Muted user ids loaded from "muted_users_ids" in init; checked by isNeedMuted.
         */
        val mutedUsers = mutableSetOf<String>()
        private val imStatusListenerSet = mutableSetOf<GlobalIMStatusListener>()

        /**
         * Marks that one notification was shown without overlay permission; see showRevMsgNotify.
         */
        private var permissionFloatShowed = false

        /**
         * Reset to false in startRecord and set true only when the recorder gets audio focus.
         */
        private var recordSuccess = false

        /**
         * Delay in ms before focus is released after a send and before a non-immediate cancel
         * stops the recorder.
         */
        private const val DELAY_RELEASE_AUDIO = 300L

        /**
         * 语音增加长度处理变量
         */
        private const val RECORD_TIME = 256      //录音时间
        private const val RECORD_TIME_DELAY = 1000L  //改变的时间间隔
        /**
         * Whole seconds recorded; incremented by the handler tick and reset to 0 after completion
         * or a too-short release.
         */
        var audioRecordTime = AtomicInteger(0)

        /**
         * Delay in ms between the recorder reporting completion and recordComplete running.
         */
        private const val UPLOAD_DELAY = 300L

        /**
         * The deferred recordComplete runnable while it waits on the handler; null otherwise.
         */
        private var pendingRecordComplete: Runnable? = null

        /**
         * Main-looper handler; only RECORD_TIME is a message, everything else posted to it is a
         * runnable.
         */
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == RECORD_TIME) {
                    audioRecordTime.incrementAndGet()
                    // Re-posts itself every second until onCompletion or
                    // removeCallbacksAndMessages removes it.
                    sendEmptyMessageDelayed(RECORD_TIME, RECORD_TIME_DELAY)
                }
            }
        }

        /**
         * Must run before any tone is played: until initSoundPool fills soundMap, playSound finds
         * no sample and stays silent.
         */
        @JvmStatic
        fun init() {
            initSoundPool()
            initMutedUser()
            initHornConfig()
        }

        private fun initMutedUser() {
            // A missing set leaves mutedUsers empty.
            globalKV.getStringSet("muted_users_ids")?.let { mutedUsers.addAll(it) }
        }

        private fun initHornConfig() {
            val gson = Gson()
            try {
                val config = globalKV.getString("app_config", ResUtil.getString(R.string.app_config_default))
                LogUtil.d(TAG, "initHornConfig called config:$config")
                hornConfig = gson.fromJson(config, HornConfig::class.java)
            } catch (e: Exception) {
                // The exception is only logged; hornConfig keeps its previous value, null on first
                // start.
                LogUtil.e(TAG, "initHornConfig called e.msg:${e.message}")
            }
        }

        private fun initSoundPool() {
            // Index meaning used by callers: 0 record stop, 1 record start, 2 cancel, 3
            // incoming-message notification.
            soundMap[0] = soundPool.load(context, R.raw.audio_send_success, 1)
            soundMap[1] = soundPool.load(context, R.raw.enter_audio_record, 1)
            soundMap[2] = soundPool.load(context, R.raw.audio_send_cancel, 1)
            soundMap[3] = soundPool.load(context, R.raw.float_widget_tip_sound, 1)
            soundPool.setOnLoadCompleteListener { _, _, _ -> soundLoaded = true }
        }

        /**
         * Does nothing, not even a cancel, when the app is in the background and record permission
         * is not yet held.
         */
        @JvmStatic
        fun startSpeech(contactUser: ContactUser) {
            LogUtil.i(TAG, "startSpeech called user:${contactUser.target()}")
            if (AppActivityManager.getInstance().isAppRunForeground || ViewUtils.isHaveRecordPermission()) {
                ViewUtils.checkRecordPermission(context, object : ViewUtils.PermissionListener {
                    override fun onGranted() {
                        LogUtil.i(TAG, "startSpeech called set globalReceiver value:$contactUser")
                        // Completes a pending recordComplete now, then drops the previous
                        // recording's tick and delayed tasks before switching receiver.
                        pendingRecordComplete?.run()
                        handler.removeCallbacksAndMessages(null)
                        // Set only after the pending completion ran, because recordComplete and
                        // sendMessage read globalReceiver to address the previous recording.
                        globalReceiver.setValue(contactUser)
                        startRecord(RecordType.NONE)
                    }

                    override fun onDenied() {
                        LogUtil.e(TAG, "startSpeech audio record checkPermission failed")
                        // Immediate cancel, so the recorder is cancelled without the usual 300 ms
                        // delay.
                        onCancelSendMsg(true)
                    }
                })
            }
        }

        /**
         * Prepares and starts a recording after the permission check; the recorder service then
         * reports through GlobalRecorderCallback.
         */
        fun startRecord(type: RecordType) {
            ViewUtils.checkRecordPermission(context, object : ViewUtils.PermissionListener {
                override fun onGranted() {
                    pendingRecordComplete?.run()
                    handler.removeCallbacksAndMessages(null)
                    // Cleared so that a release before focus is granted counts as too short in
                    // onSendMsg.
                    recordSuccess = false
                    recordType = type
                    // Pauses playing music and remembers to resume it, or stops other playback,
                    // without giving up audio focus.
                    stopPlay(false)
                    val globalIM = GlobalIM()
                    globalIM.imAudioStatus = AudioStatus.RECORD_START
                    // Plays the record-start tone (sound index 1).
                    globalIMStatus(globalIM)
                    // Status is RECORDING before focus is known; a refused focus only shows a
                    // toast in onAudioFocus.
                    globalIMStatus.setValue(GlobalIM.IMStatus.RECORDING)
                    HornSessionService.setActive(true)
                    try {
                        LogUtil.i(TAG, "startRecord startService start record")
                        val intent = Intent()
                        intent.setPackage(context.packageName)
                        intent.component = ComponentName(RECORD_PACKAGE, RECORD_SERVICE)
                        // From API 26 a background service must be started with
                        // startForegroundService.
                        if (Build.VERSION.SDK_INT >= 26) {
                            context.startForegroundService(intent)
                        } else {
                            context.startService(intent)
                        }
                        HornSessionCallback.setSecondBtnClick(true)
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "startRecord startService occur exception")
                        MyToastUtil.showToast(R.string.float_view_record_service_fail)
                        // Delayed cancel: status goes IDLE now, the recorder is cancelled after
                        // DELAY_RELEASE_AUDIO.
                        onCancelSendMsg(false)
                    }
                }

                override fun onDenied() {
                    LogUtil.e(TAG, "startRecord audio record checkPermission failed")
                }
            })
        }

        /**
         * Runs UPLOAD_DELAY after the recorder finishes, or at once when a new recording starts;
         * decides whether to send, then resets the shared recording state.
         */
        @JvmStatic
        fun recordComplete(audio: Audio, audioStatus: AudioStatus) {

            val contactUser = globalReceiver.value
            val manager = IMManager.getSInstance().audioPlayerManager()
            LogUtil.w(TAG, "recordComplete to:${contactUser?.target()}, uid:${contactUser?.uniqueId()}")
            val notSupportFloatOption = globalKV.getString("not_support_float_option", "OPTION_FOREGROUND")
            LogUtil.i(TAG, "recordComplete supportHardKey:$isSupportHardKey, notSupportOptions:$notSupportFloatOption")
            // With the default option "OPTION_FOREGROUND" this always runs; with another option it
            // runs only on hard-key platforms.
            if (isSupportHardKey || "OPTION_FOREGROUND" == notSupportFloatOption) {
                manager.playEmptyAudio(false)
            }
            LogUtil.i(TAG, "recordComplete audioStatus:$audioStatus")
            if (audioStatus == AudioStatus.RECORD_CANCEL || audioStatus == AudioStatus.RECORD_TOO_LONG
                    || audioStatus == AudioStatus.RECORD_COMPLETE || audioStatus == AudioStatus.RECORD_FAILED) {
                // All four terminal statuses close the PCM file; other statuses leave it open.
                PcmUtil.get().pcmFlushAndClose()
            }
            val speechModeToggle = globalKV.getString("speech_mode_toggle", "SPEECH_NORMAL")
            when (audioStatus) {
                AudioStatus.RECORD_CANCEL -> {
                    // In "SPEECH_REAL" mode a cancelled recording is still sent.
                    if ("SPEECH_REAL" == speechModeToggle) {
                        sendMessage(audio)
                    }
                    val globalIM = GlobalIM()
                    globalIM.imAudioStatus = AudioStatus.RECORD_CANCEL
                    // Plays the cancel tone (sound index 2).
                    globalIMStatus(globalIM)
                }
                AudioStatus.RECORD_TOO_LONG -> {
                    MyToastUtil.showToast(R.string.im_record_limit_tips)
                    // Returns before the shared tail below, so the counter, IM status,
                    // second-button flag and listeners are left as they are.
                    return
                }
                AudioStatus.RECORD_COMPLETE -> {
                    // Converts counted seconds to ms: 0 ticks gives 0, below 500, so it is
                    // rejected in normal mode; 1 tick gives 1000 and is sent with audioDur 1.
                    val recordTime = audioRecordTime.get() * 1000
                    LogUtil.d(TAG, "recordComplete duration recordTime:$recordTime")
                    if (recordTime < 500 && "SPEECH_REAL" != speechModeToggle) {
                        MyToastUtil.showToast(R.string.float_view_record_time_short)
                    } else {
                        audio.audioDur = audioRecordTime.get()
                        sendMessage(audio)
                    }
                }
                AudioStatus.RECORD_FAILED -> {
                    val hasAudioFocus = hasAudioFocus()
                    LogUtil.e(TAG, "record fail hasAudioFocus:$hasAudioFocus")
                    // The failure toast is shown only while focus is still held; a failure after
                    // focus loss stays silent.
                    if (hasAudioFocus) {
                        MyToastUtil.showToast(R.string.float_view_record_fail)
                    }
                }
                else -> {
                }
            }
            /**
             * 当HORN后台在播放usb音频时，按下HORN(HORN不支持硬按键)，HORN会结束音频播放录音，录音结束后，需要继续播放USB音频
             */
            LogUtil.d(TAG, "recordComplete isNeedContinuePlay:$isNeedContinuePlay")
            // Resume needs both the flag and a USB device; the player call is moved to the UI
            // thread.
            isResumePlay {
                LogUtil.d("RESUMEPLAY", "recordComplete isResumePlay called resume:$it")
                if (it) TaskExecutor.uiNonPost {
                    manager.resume()
                    isNeedContinuePlay = false
                }
            }
            // Shared reset for every status except RECORD_TOO_LONG.
            HornSessionCallback.setSecondBtnClick(false)
            audioRecordTime.set(0)
            globalIMStatus.setValue(GlobalIM.IMStatus.IDLE)
            notifyIMStatusChange()
        }

        /**
         * Sends or hands off a finished recording and schedules focus release.
         */
        @JvmStatic
        private fun sendMessage(audio: Audio) {
            HornSessionCallback.setSecondBtnClick(false)
            // Focus is released later on the handler, so a new recording that clears the handler
            // within 300 ms keeps it.
            handler.postDelayed({ abandonAudioFocus() }, DELAY_RELEASE_AUDIO)
            if (recordType == RecordType.NONE) {
                val to = globalReceiver.value
                LogUtil.w(TAG, "sendMessage to:${to?.target()}, uid:${to?.uniqueId()}")
                // With no receiver nothing is sent and no SENDED event is published.
                if (to != null) {
                    globalDispatchKeyEvent.setValue(MsgEventType.SENDED)
                    TaskExecutor.io {
                        val speechModeToggle = globalKV.getString("speech_mode_toggle", "SPEECH_NORMAL")
                        // The last argument is 1 for any mode other than "SPEECH_NORMAL", else 0;
                        // the mode is read again on the io thread.
                        ExApplication.get().getAppViewModel().toggleSendMsg(to, audio.audioId, audio.audioPath, audio.audioDur, if ("SPEECH_NORMAL" != speechModeToggle) 1 else 0)
                    }
                }
            } else {
                // Listener recordings are not sent here; recordType is reset only after every
                // listener was called.
                imStatusListenerSet.forEach { it.recordAudio(audio, recordType) }
                recordType = RecordType.NONE
            }
        }

        @JvmStatic
        fun onSendMsg(): Boolean {
            LogUtil.i(TAG, "onSendMsg called imStatus:${globalIMStatus.value}")
            // Released before the recorder started: too short, and the pending start is dropped.
            if (!recordSuccess) {
                audioRecordTime.set(0)
                globalIMStatus.setValue(GlobalIM.IMStatus.IDLE)
                MyToastUtil.showToast(R.string.float_view_record_time_short)
            }
            // Always stops the recorder and always returns true, whether or not recording had
            // started.
            IMManager.getSInstance().audioPlayerManager().stopRecord()
            return true
        }

        @JvmStatic
        fun onCancelSendMsg(now: Boolean = false) {
            LogUtil.i(TAG, "onCancelSendMsg called >>>>>> now:$now")
            LogUtil.d(TAG, "onCancelSendMsg called >>>>>>${Log.getStackTraceString(Throwable())}")
            // Status goes IDLE at once; stopping playback and cancelling the recorder wait 0 or
            // DELAY_RELEASE_AUDIO ms depending on now.
            globalIMStatus.setValue(GlobalIM.IMStatus.IDLE)
            handler.postDelayed({
                stopPlay()
                IMManager.getSInstance().audioPlayerManager().cancelRecord()
            }, if (now) 0 else DELAY_RELEASE_AUDIO)
            // 取消录制时恢复原先的状态
            recordType = RecordType.NONE
            HornSessionCallback.setSecondBtnClick(false)
        }

        @JvmStatic
        fun stopPlay(abandonAudioFocus: Boolean = true) {
            val value = globalIMStatus.value
            val manager = IMManager.getSInstance().audioPlayerManager()
            val playAudioType = manager.playAudioType()
            LogUtil.i(TAG, "stopPlay called abandon:$abandonAudioFocus, status:$value, playAudioType:$playAudioType")

            if (abandonAudioFocus) {

                // Skipped while recording so focus taken by the recorder is not released here;
                // music is stopped only when the player pauses on focus loss.
                if ((playAudioType != PlayAudioType.TYPE_AUDIO || manager.isLossFocusThenPause()) && value != GlobalIM.IMStatus.RECORDING) {
                    globalIMStatus.setValue(GlobalIM.IMStatus.IDLE)
                    LogUtil.i(TAG, "stopPlay called abandonAudioFocus prepare")

                    manager.stopPlay()

                    abandonAudioFocus()
                }
                val playAudio = manager.playAudio()
                LogUtil.i(TAG, "stopPlay curPlayAudioType:${playAudio?.audioType}")
                // Audio of type 1 is stopped even when the branch above was skipped.
                if (playAudio?.audioType == 1) {
                    manager.stopPlay()
                }
                if (value != GlobalIM.IMStatus.RECORDING) {
                    globalIMStatus.setValue(GlobalIM.IMStatus.IDLE)
                }
            } else {
                if (manager.playAudioType() == PlayAudioType.TYPE_AUDIO) {
                    if (manager.isPlaying()) {
                        // Both the in-memory and the persisted flag are set, so resume also works
                        // after a restart.
                        isNeedContinuePlay = true
                        globalKV.put("usb_audio_status", true)
                        manager.pause()
                    }
                } else {
                    // Non-music playback is stopped outright and will not be resumed.
                    manager.stopPlay()
                }
            }
        }

        fun releaseFd() {
            val value = globalIMStatus.value
            val manager = IMManager.getSInstance().audioPlayerManager()
            val playType = manager.playAudioType()
            val playAudio = manager.playAudio()
            // Only the player's release of its file descriptor is done here.
            manager.releaseFd()
        }

        fun playUnreadMsg(listener: (Boolean) -> Unit) {
            // With no receiver it returns without calling the listener.
            val contactUser = globalReceiver.value ?: return
            playUnRead(contactUser, listener)
        }

        /**
         * The listener is called only with false: while recording or when nothing is unread; a
         * started playback does not call it.
         */
        fun playUnRead(user: ContactUser, listener: (Boolean) -> Unit) {
            val unReadAudios = globalUnReadMap[user.uniqueId(user.isGroupChat)]
            val value = globalIMStatus.value
            if (value == GlobalIM.IMStatus.RECORDING) {
                MyToastUtil.showToast(R.string.speech_chat_list_recording)
                listener(false)
            } else if (unReadAudios.isNullOrEmpty()) {
                MyToastUtil.showToast(ResUtil.getString(R.string.speech_chat_unread_msg_empty, user.target()))
                listener(false)
            } else {
                // Played with a null listener, so any earlier playback listener is replaced by
                // null.
                startPlay(unReadAudios, null)
            }
        }

        /**
         * Single callback for every playback path; its listener is replaced on each
         * startPlay(list, listener) and kept by startPlay(list, pos) and syncPlayList.
         */
        private val audioCallback = object : IMAudioCallback {

            private var globalPlayCallback: GlobalPlayListener? = null

            fun setGlobalPlayCallback(playListener: GlobalPlayListener?) {
                globalPlayCallback = playListener
            }

            override fun onAudioFocus(success: Boolean) {
                LogUtil.i(TAG, "startPlay onAudioFocus called $success")
                if (!success) {
                    MyToastUtil.showToast(R.string.speech_play_no_audio_focus)
                }
            }

            override fun onCompletion(audio: Audio, audioStatus: AudioStatus) {
                LogUtil.i(TAG, "startPlay called audioStatus:$audioStatus listener:$globalPlayCallback, audioType:${audio.audioType}")
                // Music (audioType 2) returns before the listener call, so the listener never
                // receives music events.
                if (audio.audioType == 2) {
                    if (audioStatus == AudioStatus.PLAY_CHANGED) {
                        globalPlayMusicAudio.setValue(audio)
                    } else if (audioStatus == AudioStatus.PLAY_FAIL) {
                        // A failed music track asks for full focus again and shows a toast if it
                        // is not granted.
                        if (AudioFocusManager.getSInstance().requestAudioFocus(requestFocusType(true)) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            MyToastUtil.showToast(R.string.speech_play_no_audio_focus)
                        }
                    }
                    return
                }
                val audioFromWho = audio.audioFromWho
                // Administrator audio returns early too: no status change, no listener call, and
                // focus is recovered only when the status is IDLE.
                if (audioFromWho?.uniqueId() == "administrator") {
                    LogUtil.i(TAG, "startPlay status changed is admin so return")
                    val value = globalIMStatus.value
                    if (GlobalIM.IMStatus.IDLE == value) {
                        handler.removeCallbacksAndMessages(null)
                        if (AudioStatus.PLAY_COMPLETE == audioStatus || AudioStatus.PLAY_FAIL == audioStatus) {
                            recoverFocus()
                        }
                    }
                    return
                }
                when (audioStatus) {
                    AudioStatus.PLAY_FAIL, AudioStatus.PLAY_COMPLETE -> {
                        LogUtil.i(TAG, "startPlay callback ${audio.audioFromWho}")
                        val curAudio = globalPlayAudio.value
                        val audioId = curAudio?.audioId
                        // Clears the current play audio only if the finished item is the one on
                        // record, so a newer item already prepared is kept.
                        if (audio.audioId == audioId) {
                            globalPlayAudio.setValue(null)
                        }
                        val curIMStatus = globalIMStatus.value
                        LogUtil.i(TAG, "playAudioId:${audio.audioId} globalPlayAudio:$audioId,recordType:$recordType,imStatus:$curIMStatus")
                        // For a regular recording type, ends playback by resuming music or
                        // stopping after FLOAT_HORN_DISMISS; otherwise only a RECEIVE_MSG status
                        // is set back to IDLE.
                        if (recordType == RecordType.NONE) {
                            if (curIMStatus == GlobalIM.IMStatus.RECEIVE_MSG || curIMStatus == GlobalIM.IMStatus.IDLE) {
                                recoverFocus()
                            }
                        } else {
                            if (curIMStatus == GlobalIM.IMStatus.RECEIVE_MSG) {
                                globalIMStatus.setValue(GlobalIM.IMStatus.IDLE)
                            }
                        }
                    }
                    AudioStatus.PLAY_PREPARE_PLAY -> {
                        // Cancels a pending recoverFocus from the previous item, so music does not
                        // resume between queued messages.
                        handler.removeCallbacksAndMessages(null)
                        //移除未读列表中播放的记录
                        globalUnReadMap[audio.userOrGroupId]?.let {
                            for (item in it) {
                                // Removing while iterating is allowed because the copy-on-write
                                // iterator works on a snapshot.
                                if (audio.audioId == item.audioId) it.remove(item)
                            }
                        }
                        //更改播放记录
                        globalPlayAudio.setValue(audio)
                        val fromId = audio.audioFromWho?.uniqueId()
                        val toId = audio.audioToWho?.uniqueId()
                        LogUtil.e(TAG, "startPlay prepare play from:$fromId, toWho:$toId")
                        // Administrator audio does not set RECEIVE_MSG, so it neither blocks
                        // isNeedMuted nor shows as receiving.
                        if (fromId != "administrator") {
                            globalIMStatus.setValue(GlobalIM.IMStatus.RECEIVE_MSG)
                        }
                    }
                    else -> {
                        LogUtil.i(TAG, "onCompletion else status $audioStatus")
                    }
                }
                // Reached for every non-music, non-administrator status, including the ones
                // handled only by logging.
                globalPlayCallback?.callback(audio, audioStatus)
            }
        }

        @JvmStatic
        fun startPlay(audios: List<Audio>, listener: GlobalPlayListener? = null) {
            LogUtil.i(TAG, "startPlay called audios:${audios.size}")
            // An empty list does nothing.
            if (audios.isNotEmpty()) {
                // Pauses playing music and marks it for resume before voice playback starts.
                stopPlay(false)
                val audio = audios[0]
                val audioFromWho = audio.audioFromWho
                if (audioFromWho?.uniqueId() != "administrator") {
                    globalIMStatus.setValue(GlobalIM.IMStatus.RECEIVE_MSG)
                    // The float view is asked for only when it is already shown or the platform
                    // has no float window support.
                    if (ViewUtils.isShowFloatView() || !isSupportFloatWindow) {
                        showFloatHornView(true, "start_play")
                    }
                }
                val mFlavorType = ExApplication.getFlavorType()
                if ("changcheng" == mFlavorType) {
                }
                val manager = IMManager.getSInstance().audioPlayerManager()
                val playAudioType = manager.playAudioType()
                if (playAudioType == PlayAudioType.TYPE_AUDIO && manager.isPlaying()) {
                    isNeedContinuePlay = true
                }
                audioCallback.setGlobalPlayCallback(listener)
                // The first item's type picks the focus: 2 (music) requests full GAIN, others use
                // requestFocusType().
                manager.startPlay(audios, requestFocusType(audio.audioType == 2), 0, audioCallback)
            }
        }

        fun startPlay(audios: List<Audio>, pos: Int) {
            LogUtil.i(TAG, "startPlay call play music")
            val manager = IMManager.getSInstance().audioPlayerManager()
            // Music play from a position, always with full focus; the previous playback listener
            // stays.
            manager.startPlay(audios, pos, requestFocusType(true), 0, audioCallback)
        }

        fun syncPlayList(audios: List<Audio>, pos: Int, progress: Long) {
            val manager = IMManager.getSInstance().audioPlayerManager()
            // Hands a playlist, index and progress to the player with the shared callback.
            manager.syncPlayList(audios, pos, progress, audioCallback)
        }

        fun playerButtonHandle(playType: PlayerType, repeatMode: RepeatMode = RepeatMode.LIST_LOOP) {
            val manager = IMManager.getSInstance().audioPlayerManager()
            val value = globalPlayMusicAudio.value
            value?.let {
                // The player is re-initialised with the current track's path before any button
                // action.
                manager.initPlayer(it.audioPath,audioCallback)
            }
            val audioFocusManager = AudioFocusManager.getSInstance()
            when(playType) {
                PlayerType.PLAY_OR_PAUSE -> {
                    if (value != null) {
                        val focus = audioFocusManager.requestAudioFocus(requestFocusType(true))
                        val musicIsPlaying = value.musicIsPlaying
                        // Persists the state after the toggle: a playing track stores false, a
                        // paused one stores true.
                        globalKV.put("usb_audio_status", !musicIsPlaying)
                        if (musicIsPlaying) {
                            manager.pause()
                        } else {
                            // 1 is AudioManager.AUDIOFOCUS_REQUEST_GRANTED; focus is requested
                            // even for a pause, but only resume depends on it.
                            if (focus == 1) {
                                manager.resume()
                            } else {
                                MyToastUtil.showToast(R.string.speech_play_no_audio_focus)
                            }
                        }
                    }
                }
                PlayerType.PLAY_NEXT -> {
                    globalKV.put("usb_audio_status", true)
                    // Skipping needs full focus; usb_audio_status is persisted as true even when
                    // focus is refused.
                    if (audioFocusManager.requestAudioFocus(requestFocusType(true)) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        manager.playNext()
                    } else {
                        MyToastUtil.showToast(R.string.speech_play_no_audio_focus_next)
                    }
                }
                PlayerType.PLAY_PREVIOUS -> {
                    globalKV.put("usb_audio_status", true)
                    if (audioFocusManager.requestAudioFocus(requestFocusType(true)) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        manager.playPrevious()
                    } else {
                        MyToastUtil.showToast(R.string.speech_play_no_audio_focus_previous)
                    }
                }
                PlayerType.PLAY_MODE_CHANGE -> {
                    // Published first so observers and the player get the same mode.
                    globalRepeatMode.setValue(repeatMode)
                    manager.setRepeatMode(repeatMode)
                }
            }
        }

        fun playerSeekTo(progress: Long) {
            val manager = IMManager.getSInstance().audioPlayerManager()
            // Seeks and then starts or continues playback in one step.
            manager.seekTo(progress)
            manager.startOrContinue()
        }

        private fun recoverFocus() {
            // Waits FLOAT_HORN_DISMISS (2000 ms); a PLAY_PREPARE_PLAY or new recording in between
            // clears it from the handler.
            handler.postDelayed({
                LogUtil.d(TAG, "recoverFocus called isNeedContinuePlay:$isNeedContinuePlay")
                isResumePlay {
                    LogUtil.d("RESUMEPLAY", "recoverFocus isResumePlay called resume:$it")
                    TaskExecutor.uiNonPost {
                        if (it) {
                            isNeedContinuePlay = false
                            // A recording started meanwhile keeps its RECORDING status.
                            if (globalIMStatus.getValue() != GlobalIM.IMStatus.RECORDING) {
                                globalIMStatus.setValue(GlobalIM.IMStatus.IDLE)
                            }
                            val manager = IMManager.getSInstance().audioPlayerManager()
                            val musicAudio = globalPlayMusicAudio.value
                            musicAudio?.let { audio ->
                                val audioPath = audio.audioPath
                                LogUtil.d(TAG, "recoverFocus called audioPath:$audioPath")
                                audio.musicIsPlaying = true
                                manager.initPlayer(audio.audioPath, audioCallback)
                            }
                            manager.resume()
                            // Re-publishing the same track lets observers see musicIsPlaying now
                            // true.
                            globalPlayMusicAudio.setValue(musicAudio)
                        } else {
                            // Without a resume, a full stopPlay may release focus.
                            stopPlay()
                        }

                    }
                }
                // Runs when the delayed block starts, before the USB check answers.
                recordType = RecordType.NONE
            }, FLOAT_HORN_DISMISS)
        }

        fun isResumePlay(listener: (Boolean) -> Unit) {
            // Asynchronous: true only when a resume is pending and a USB device exists.
            UsbScanner.usbExist {
                LogUtil.i("RESUMEPLAY", "isResumePlay exist:$it,needContinue:$isNeedContinuePlay")
                listener(isNeedContinuePlay && it)
            }
        }

        fun appendAudios(audios: List<Audio>) {
            IMManager.getSInstance().audioPlayerManager().append(audios)
        }

        private fun isAudioPlaying(): Boolean {
            val manager =  IMManager.getSInstance().audioPlayerManager()
            // True only for non-music playback that is currently playing, that is voice messages.
            return manager.playAudioType() != PlayAudioType.TYPE_AUDIO && manager.isPlaying()
        }

        fun hasAudioFocus(): Boolean {
            return AudioFocusManager.getSInstance().hasAudioFocus()
        }

        private fun showFloatHornView(show: Boolean, from: String = "") {
            LogUtil.d(TAG, "showFloatHornView() called show:$show, from:$from, supportFloatWindow:$isSupportFloatWindow")
            // Proceeds when the float view is already shown, when hiding, or without overlay
            // permission; with permission and no float view, a show request does nothing.
            if (ViewUtils.isShowFloatView() || !show || !SettingsCompat.canDrawOverlays(context)) {
                if (isSupportFloatWindow) {
                    val intent = Intent()
                    intent.component = component()
                    intent.putExtra("float_view_type", FloatViewType.HORN)
                    intent.putExtra("float_view_show_hide", show)
                    intent.putExtra("float_view_from", from)
                    intent.setPackage(RECORD_PACKAGE)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent) else context.startService(intent)
                } else {
                    if (!AppActivityManager.getInstance().isAppRunForeground) {
                        val status = globalIMStatus.value
                        if (status != GlobalIM.IMStatus.IDLE) {
                            // The boolean passed tells whether the toast is for recording; IDLE
                            // hides the toast instead.
                            MyToastUtil.showToast(status == GlobalIM.IMStatus.RECORDING)
                        } else MyToastUtil.hideToast()
                    }
                }
            }
        }

        fun floatWindow(showFloatWindow: Boolean) {
            if (TextUtils.isEmpty(AppKV.user().getString("unique_user_sig"))) return
            // Hiding on the phone flavor also needs a real own id.
            if (!showFloatWindow && ExApplication.isPhoneFlavor() && !checkUid()) return
            LogUtil.i(TAG, "floatWindow called showFloatWindow:$showFloatWindow")
            showFloatHornView(showFloatWindow, from = "steer_wheel")
        }

        fun checkUid(): Boolean {
            // Always uses the own account, not the scanned child account.
            val self = Global.selfUser(childAccount = false)
            val uid = self.uniqueId()
            // Rejects a missing id and the placeholder id.
            return !uid.isNullOrEmpty() && uid != "fake-uniqueId"
        }

        fun showRevMsgNotify(user: ContactUser) {
            if (SpeechChatActivity.inSpeechChatList && user.uniqueId(user.isGroupChat) == SpeechChatActivity.contactUserId && AppActivityManager.getInstance().isAppRunForeground) {
                // 如果在当前用户对话中，退出不提示
                LogUtil.i(TAG, "because of the same user, so ignore")
                return
            }
            val noOverlay = !SettingsCompat.canDrawOverlays(context)
            if (noOverlay) {
                // The flag is set when a notification is shown below. So without overlay
                // permission only the first notification in the process is shown.
                if (permissionFloatShowed) {
                    return
                }
            }
            val to = globalReceiver.value
            val audioFromWho = globalPlayAudio.value?.audioFromWho
            // False when no voice message is playing.
            val playingNotSame = audioFromWho != null && audioFromWho.uniqueId(audioFromWho.isGroupChat) != user.uniqueId(user.isGroupChat)
            // True when there is no receiver, since null never equals the user's id.
            val receiverNotSame = to?.uniqueId(to.isGroupChat) != user.uniqueId(user.isGroupChat)
            // Notifies only when a voice message from someone else is playing or a recording for
            // another receiver is under way.
            if ((isAudioPlaying() && playingNotSame) || (receiverNotSame && globalIMStatus.value == GlobalIM.IMStatus.RECORDING)) {
                LogUtil.i(TAG, "showRevMsgNotify called ${user.target()}")
                if (noOverlay) {
                    permissionFloatShowed = true
                }
                // Plays the notification tone (sound index 3).
                playSound(3)
                val intent = Intent()
                intent.component = component()
                intent.putExtra("float_view_type", FloatViewType.NOTIFY)
                intent.putExtra("float_view_show_hide", true)
                intent.setPackage(RECORD_PACKAGE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent) else context.startService(intent)
            }
        }

        fun showOnePixelView(show: Boolean) {
            if (TextUtils.isEmpty(AppKV.user().getString("unique_user_sig"))) return
            // Same gating as showFloatHornView, for the one-pixel view.
            if (ViewUtils.isShowOnePixelView() || !show || !SettingsCompat.canDrawOverlays(context)) {
                val intent = Intent()
                intent.component = component()
                intent.putExtra("float_view_type", FloatViewType.ONE_PIXEL)
                intent.putExtra("float_view_show_hide", show)
                intent.setPackage(RECORD_PACKAGE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent) else context.startService(intent)
            }
        }

        private fun component(): ComponentName {
            return ComponentName("com.bradetro.horn", "com.bradetro.horn.view.floatview.FloatViewService")
        }

        /**
         * Overload of the globalIMStatus name that only plays the tone for the audio status; other
         * statuses are silent.
         */
        fun globalIMStatus(globalIM: GlobalIM) {
            when (globalIM.imAudioStatus) {
                AudioStatus.RECORD_START -> playSound(1)
                AudioStatus.RECORD_CANCEL -> playSound(2)
                AudioStatus.RECORD_STOP -> playSound(0)
                else -> { }
            }
        }

        @JvmStatic
        private fun playSound(soundId: Int, number: Int = 0) {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
            val current = am.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
            // Tones follow the music volume: for example 6 of 15 gives 0.4 on both channels.
            val volume = current / max
            val musicId = soundMap[soundId]
            // An unknown index or a pool that has not been filled plays nothing.
            musicId?.let {
                soundPool.play(it, volume,  // 左耳道音量【0~1】
                    volume,  // 右耳道音量【0~1】
                    1,  // 播放优先级【0表示最低优先级】
                    number,  // 循环次数【0表示不循环，-1表示一直循环，其他数字表示额外循环的次数】
                    1f) // 播放速度【1是正常，范围从0.5~2】
            }
        }

        /**
         * 是否静音开关
         *
         * @return true 静音
         */
        var muteAllOn = globalKV.getBoolean(MUTE_TOGGLE_SET, false)
            get() {
                LogUtil.i(TAG, "muteAllOn get called $field")
                return field
            }
            set(muteAllOn) {
                field = muteAllOn
                LogUtil.i(TAG, "muteAllOn set called $field $muteAllOn")
                // Persisted so the initializer restores it on the next start.
                globalKV.put(MUTE_TOGGLE_SET, muteAllOn)
            }

        /**
         * Returns true when an incoming message should not be played now.
         */
        fun isNeedMuted(uniqueId: String): Boolean {
            val contains = mutedUsers.contains(uniqueId)
            val user = globalReceiver.value
            val status = globalIMStatus.value
            // Because of short-circuiting, focus is requested only when neither global nor
            // per-user mute applies; the request happens even if status would mute anyway.
            val has = !muteAllOn && !contains && AudioFocusManager.getSInstance().requestAudioFocus(requestFocusType()) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            LogUtil.i(TAG, "isNeedMuted called 静音总开关是否开启=$muteAllOn, 用户是否被静音=$contains, 当前用户正在给谁?发送消息=${user?.target()}, 当前是否有音频焦点=$has, 当前是否有正在播放的音频=${isAudioPlaying()}")
            // For example: mute off, user not muted, status IDLE, focus granted and no voice
            // playing gives false, so the message is played.
            return muteAllOn || contains || status == GlobalIM.IMStatus.RECORDING || status == GlobalIM.IMStatus.RECEIVE_MSG || !has || isAudioPlaying()
        }

        fun selfUser(childAccount: Boolean = true): ContactUser {
            // A scanned child account takes precedence when asked for; the own account is used
            // otherwise.
            if (childAccount) {
                val childUser = scanQRCodeAccount.value
                if (childUser != null) {
                    LogUtil.i(TAG, "selfUser back self")
                    val scanAccount = childUser.uniqueId()
                    if (!ContactUserEx.contactUserMap.containsKey(scanAccount)) {
                        // The child is added to the contact map once; bindPhone is copied from the
                        // own account on every call.
                        ContactUserEx.contactUserMap[scanAccount] = childUser
                    }
                    childUser.userInfo?.let { it.bindPhone = selfUser?.userInfo?.bindPhone }
                    return childUser
                }
            }
            if (selfUser == null) {
                val account = AppKV.user().getString("vehicle_account")
                LogUtil.i(TAG, "selfUser() from cache $account")
                // The stored account is handed to ViewUtils.cacheAccount; this branch does not
                // assign selfUser itself.
                if (!TextUtils.isEmpty(account)) {
                    val result = Gson().fromJson(account, Account::class.java)
                    ViewUtils.cacheAccount(result)
                } else {
                    val user = ContactUser()
                    user.userInfo = UserInfo()
                    selfUser = user
                }
            }
            // Throws if selfUser is still null here; the placeholder branch always sets it.
            val self = selfUser!!
            val selfExId = self.uniqueId()
            // Re-registers the own user under its id on every call.
            ContactUserEx.contactUserMap[selfExId] = self
            return self
        }

        fun selfId(): String {
            // Uses the child account when one is scanned.
            return selfUser().uniqueId()
        }

        fun requestFocusType(audioFocusGain: Boolean = false): Int {
            // Full GAIN when asked; otherwise TRANSIENT unless the stored option is
            // "OPTION_FORCE", which also gives GAIN.
            return if (audioFocusGain) AudioManager.AUDIOFOCUS_GAIN else if ("OPTION_FORCE" != globalKV.getString("not_support_float_option", "OPTION_FOREGROUND")) AudioManager.AUDIOFOCUS_GAIN_TRANSIENT else AudioManager.AUDIOFOCUS_GAIN
        }

        private fun abandonAudioFocus() {
            val manager = IMManager.getSInstance().audioPlayerManager()
            val playAudioType = manager.playAudioType()
            val playAudio = manager.playAudio()
            val audioPlaying = playAudio?.musicIsPlaying ?: false
            val hasAudioFocus = hasAudioFocus()
            val isLossFocusThenPause = manager.isLossFocusThenPause()
            val canReleaseFocus = "OPTION_FORCE" != globalKV.getString("not_support_float_option", "OPTION_FOREGROUND")
            LogUtil.i(TAG, "abandonAudioFocus called playAudioType:$playAudioType | audioPlaying:$audioPlaying | hasAudioFocus:$hasAudioFocus | isLossFocusThenPause:$isLossFocusThenPause | canReleaseFocus:$canReleaseFocus")
            // Releases focus for non-music playback, or for music not marked playing when the
            // player pauses on loss; "OPTION_FORCE" blocks both.
            if ((playAudioType != PlayAudioType.TYPE_AUDIO && canReleaseFocus) || (!audioPlaying && isLossFocusThenPause && canReleaseFocus)) {
                LogUtil.i(TAG, "abandonAudioFocus called")
                val instance = IMManager.getSInstance().audioPlayerManager()
                instance.playEmptyAudio(false)
                AudioFocusManager.getSInstance().abandonAudioFocus()
                // The session is marked inactive only together with focus release.
                HornSessionService.setActive(false)
            }
        }

        private fun notifyIMStatusChange() {
            LogUtil.i(TAG, "notifyIMStatusChange called")
            // Called from recordComplete after the status is back to IDLE.
            imStatusListenerSet.forEach { it.notifyIMStatusChange() }
        }

        fun addGlobalIMStatusListener(listener: GlobalIMStatusListener) {
            // The set already ignores duplicates; the check only makes that explicit.
            if (!imStatusListenerSet.contains(listener)) {
                imStatusListenerSet.add(listener)
            }
        }

        fun removeGlobalIMStatusListener(listener: GlobalIMStatusListener) {
            if (imStatusListenerSet.contains(listener)) {
                imStatusListenerSet.remove(listener)
            }
        }

        /**
         * 扫码联级登录的账号，selfUser 中会补充到联系人集合
         */
        val scanQRCodeAccount = MutableResult.Builder<ContactUser>().create()

        /**
         * 监听退出账号
         */
        val exitAccount = MutableResult<Boolean>()

        /**
         * 监听自己的账号变化
         */
        val selfAccount = MutableResult<ContactUser>()

        private var scanUserUniqueID: String? = ""
        fun getScanUserId(): String? {
            return scanUserUniqueID
        }

        fun setScanUserId(childId: String?) {
            // Clearing the id also removes the previous scanned user from the contact map that
            // selfUser added it to.
            if (TextUtils.isEmpty(childId) && ContactUserEx.contactUserMap.containsKey(scanUserUniqueID ?: "")) {
                ContactUserEx.contactUserMap.remove(scanUserUniqueID)
            }
            scanUserUniqueID = childId
        }

        /** The same as getScanUserId()/setScanUserId(), for callers that use it as a property. */
        var scanUserId: String?
            @JvmName("scanUserIdValue") get() = getScanUserId()
            /**
             * Both accessors are renamed on the JVM so they do not clash with the explicit
             * getScanUserId and setScanUserId.
             */
            @JvmName("scanUserIdValue") set(value) = setScanUserId(value)

        /**
         * HORN信息设置
         */
        fun setConfig(config: HornConfig) {
            hornConfig = config
            LogUtil.d(TAG, "setConfig called")
            // hornConfig changes at once; observers of globalConfig get it through postValue.
            globalConfig.postValue(hornConfig)
        }

        fun setSelfUser(vehicleUser: ContactUser) {
            LogUtil.i(TAG, "setSelf called self:$vehicleUser")
            selfUser = vehicleUser
            // The cache changes at once; observers of selfAccount get the user through postValue.
            selfAccount.postValue(selfUser)
        }

        /**
         * Delay in ms before recoverFocus resumes music or stops playback.
         */
        const val FLOAT_HORN_DISMISS = 2000L
    }

}
