package com.bradetro.horn.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.access.AccessService
import com.bradetro.horn.access.AccessUtil
import com.bradetro.horn.app.runtime.AppRunTime
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.bean.ChatMessage
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.dialog.CommonDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.contact.group.GroupChatMemberActivity
import com.bradetro.horn.contact.group.GroupManagerDialog
import com.bradetro.horn.contact.group.GroupMemberType
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.home.HomeTabEntry
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.speech.chatlist.SpeechChatActivity
import com.bradetro.horn.usb.adapter.UsbAlbum
import com.bradetro.horn.view.global.Global
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Screen-level helpers shared by the pages: permissions, navigation, the unread cache, user
 * states, the self account and the hard-key / float-window switches.
 */
object ViewUtils {

    private const val TAG = "ViewUtils"

    /**
     * AppKV global key of the steering-wheel (hard key) option: PREVIOUS_OPEN intercepts the key,
     * PREVIOUS_CONDITION does not.
     */
    const val HARD_KEY_TOGGLE = "steer_wheel_toggle"

    /** Request code of the all-files-access settings page; HomeActivity rescans on its return. */
    const val REQUEST_MANAGE_ALL_FILES = 10000

    /** Request code of the member picker; the picker answers 273 with the chosen members. */
    const val REQUEST_CHOOSE_MEMBER = 272

    /** Last known online state by user id ("online" / "offline"). */
    private val userStates = ConcurrentHashMap<String, String>()

    interface PermissionListener : PermissionHelper.PermissionCallback

    private fun check(context: Context?, type: Int, listener: PermissionListener) =
        PermissionHelper.requestPermission(context, type, listener)

    fun checkRecordPermission(context: Context?, listener: PermissionListener) =
        check(context, PermissionHelper.TYPE_RECORD_AUDIO, listener)

    fun checkLocationPermission(activity: Activity, listener: PermissionListener) =
        check(activity, PermissionHelper.TYPE_LOCATION, listener)

    fun checkWriteReadPermission(activity: Activity, listener: PermissionListener) =
        check(activity, PermissionHelper.TYPE_STORAGE, listener)

    /**
     * All-files access (Android R and later). Without it the settings page opens; the screen that
     * started it hears back through onActivityResult with [REQUEST_MANAGE_ALL_FILES].
     */
    fun checkManagerAllFilePermission(activity: Activity, listener: PermissionListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
            listener.onGranted()
            return
        }
        try {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
            activity.startActivityForResult(intent, REQUEST_MANAGE_ALL_FILES)
        } catch (e: Exception) {
            LogUtil.e(TAG, "all files access settings not opened: ${e.message}")
            listener.onDenied()
        }
    }

    fun isHaveRecordPermission(): Boolean = PermissionRequester.isGranted(android.Manifest.permission.RECORD_AUDIO)

    /**
     * The steering-wheel key goes through the accessibility service where the platform takes the
     * key but shows no window over other apps; elsewhere a one-pixel window catches it.
     */
    fun isSupportAccessService(): Boolean {
        val policy = AppRunTime.getPlatformPolicy()
        return policy.isSupportHardKey && !policy.isSupportFloatWindow
    }

    fun isNeedShowOnePixelView(): Boolean =
        AppRunTime.getPlatformPolicy().isSupportHardKey && !isSupportAccessService()

    fun isAllowIntercept(): Boolean =
        "PREVIOUS_OPEN" == AppKV.global().getString(HARD_KEY_TOGGLE, "PREVIOUS_CONDITION")

    fun isShowOnePixelView(): Boolean = isNeedShowOnePixelView() && isAllowIntercept()

    fun isShowFloatView(): Boolean =
        AppRunTime.getPlatformPolicy().isSupportFloatWindow &&
                "ALWAYS_OPEN" == AppKV.global().getString("float_window_toggle", "ALWAYS_CLOSE")

    fun useHardKeyTip(): CharSequence =
        ResUtil.getString(if (isAllowIntercept()) R.string.float_view_tip_send else R.string.float_view_tip_click_send)

    /**
     * The key option asks for the accessibility service; when that is off again the option falls
     * back to PREVIOUS_CONDITION.
     */
    fun checkAccessService(activity: Activity) {
        if (isSupportAccessService() && isAllowIntercept() &&
            !AccessUtil.isAccessibilitySettingsOn(activity, AccessService::class.java)
        ) {
            AppKV.global().put(HARD_KEY_TOGGLE, "PREVIOUS_CONDITION")
        }
    }

    /**
     * Stores the system bar / gesture insets of the window for the float views.
     */
    fun windowInsets(activity: Activity, view: View) {
        val insets = ViewCompat.getRootWindowInsets(view) ?: return
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.systemGestures())
        val kv = AppKV.global()
        kv.put(Constant.INSETS_LEFT, bars.left)
        kv.put(Constant.INSETS_TOP, bars.top)
        kv.put(Constant.INSETS_RIGHT, bars.right)
        kv.put(Constant.INSETS_BOTTOM, bars.bottom)
        kv.put(Constant.WINDOW_INSETS_SETTING, true)
        LogUtil.d(TAG, "windowInsets ${activity.localClassName} $bars")
    }

    /**
     * The view's bounds in its window.
     */
    fun getViewRect(activity: Activity, view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /**
     * Whole-day difference between two [TimeUtil.convertDay] results ({month, day, year}).
     */
    fun checkTime(target: IntArray, current: IntArray): Int {
        val calendar = java.util.Calendar.getInstance()
        calendar.clear()
        calendar.set(target[2], target[0] - 1, target[1])
        val targetMs = calendar.timeInMillis
        calendar.clear()
        calendar.set(current[2], current[0] - 1, current[1])
        return Math.round((targetMs - calendar.timeInMillis) / (24 * 3600 * 1000.0)).toInt()
    }

    /**
     * 0 = negative button, 1 = positive button. The dialog is returned unshown.
     */
    fun confirmDialog(context: Context, isCreator: Boolean = false, content: String? = null, listener: (Int) -> Unit): CommonDialog {
        val text = content ?: ResUtil.getString(
            if (isCreator) R.string.shell_confirm_destroy_group else R.string.shell_confirm_exit_group
        )
        return CommonDialog(context)
            .setDialogType(CommonDialog.DialogType.DIALOG_DEFAULT)
            .content(text)
            .negativeText(R.string.cancel)
            .positiveText(R.string.confirm)
            .setViewClickListener(object : CommonDialog.IViewClickListener {
                override fun onNegativeClick() = listener(0)

                override fun onPositiveClick() = listener(1)
            })
    }

    /**
     * Shows [msg]; the listener hears true for the positive button, false for the other.
     */
    fun warningShowUser(activity: Activity, msg: String, listener: (Boolean) -> Unit) {
        // CommonDialog dismisses itself before it tells the listener.
        CommonDialog(activity)
            .setDialogType(CommonDialog.DialogType.DIALOG_DEFAULT)
            .content(msg)
            .negativeText(R.string.cancel)
            .positiveText(R.string.float_view_permission_positive)
            .setCancelTouchOutside(false)
            .setViewClickListener(object : CommonDialog.IViewClickListener {
                override fun onNegativeClick() = listener(false)

                override fun onPositiveClick() = listener(true)
            })
            .show()
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun enterChatList(context: Context, user: ContactUser) {
        val intent = Intent(context, SpeechChatActivity::class.java)
        intent.putExtra(SpeechChatActivity.CONTACT_USER, user)
        intent.putExtra(SpeechChatActivity.CONTACT_IS_GROUP, user.isGroupChat())
        start(context, intent)
    }

    /**
     * A user's page is the conversation with that user; the self user has none.
     */
    fun enterDetail(context: Context, user: ContactUser) {
        if (user.uniqueId() == Global.selfUser().uniqueId()) return
        enterChatList(context, user)
    }

    fun enterGroupManager(activity: Activity, user: ContactUser?) {
        user ?: return
        val intent = Intent(activity, GroupManagerDialog::class.java)
        intent.putExtra(GroupManagerDialog.GROUP_USER, user)
        activity.startActivity(intent)
    }

    /**
     * Opens the member picker for [groupId]; the answer goes to [fragment] when given, else to
     * [activity], under [REQUEST_CHOOSE_MEMBER].
     */
    fun chooseGroupMember(
        activity: Activity, fragment: Fragment?, groupId: String, title: String,
        memberIds: ArrayList<String>, type: GroupMemberType
    ) {
        val intent = Intent(activity, GroupChatMemberActivity::class.java)
        intent.putExtra("group_member_title", title)
        intent.putExtra("group_member_type", type)
        intent.putExtra("group_chat_group_id", groupId)
        intent.putStringArrayListExtra("group_member_ids", memberIds)
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CHOOSE_MEMBER)
        } else {
            activity.startActivityForResult(intent, REQUEST_CHOOSE_MEMBER)
        }
    }

    /**
     * The playing track opens the player: the home page's USB tab, whose list panel shows it.
     */
    fun enterPlayer(activity: Activity, album: UsbAlbum, audio: Audio) {
        LogUtil.i(TAG, "enterPlayer album:${album.albumName}, music:${audio.musicTitle}")
        val params = android.os.Bundle()
        params.putInt(HomeActivity.JUMP_PATH, HomeTabEntry.USB.ordinal)
        HomeActivity.start(activity, params)
        activity.finish()
    }

    /**
     * A voice message as a playable audio (audio type 1).
     */
    fun convertToAudio(
        userOrGroupId: String, audioId: String, audioPath: String?, duration: Int,
        from: ContactUser?, to: ContactUser?
    ): Audio = Audio(userOrGroupId, audioId, audioPath ?: "", duration, from, to, null, 1)

    /**
     * The voice messages after [pos], to queue behind the one at [pos].
     */
    @JvmName("subListOfMessages")
    fun subList(pos: Int, user: ContactUser, messages: List<ChatMessage>): CopyOnWriteArrayList<Audio> {
        val result = CopyOnWriteArrayList<Audio>()
        val self = Global.selfUser()
        val userOrGroupId = user.uniqueId(user.isGroupChat())
        for (i in (pos + 1).coerceAtLeast(0) until messages.size) {
            val msg = messages[i]
            if (msg.msgBody.chatMsgType != Constant.MSG_TYPE_SOUND) continue
            val fromSelf = msg.fromV2XId == self.uniqueId()
            val sender = if (fromSelf) self else msg.contactUser ?: user
            val receiver = if (fromSelf) user else self
            result.add(convertToAudio(userOrGroupId, msg.msgId, msg.msgBody.chatMsgContent, msg.msgBody.chatMsgDuration, sender, receiver))
        }
        return result
    }

    /**
     * The audios after [pos].
     */
    @JvmName("subListOfAudios")
    fun subList(pos: Int, user: ContactUser, audios: List<Audio>): CopyOnWriteArrayList<Audio> {
        val result = CopyOnWriteArrayList<Audio>()
        for (i in (pos + 1).coerceAtLeast(0) until audios.size) {
            result.add(audios[i])
        }
        return result
    }

    /**
     * Keeps a received message that was not played in its conversation's unread list.
     */
    fun cacheUnReadNewMsg(audio: Audio) {
        val list = Global.globalUnReadMap.getOrPut(audio.userOrGroupId) { CopyOnWriteArrayList() }
        if (list.none { it.audioId == audio.audioId }) {
            list.add(audio)
        }
        Global.globalUnReadLiveData.postValue(true)
    }

    /**
     * Shows the unread count of conversation [id] in [view]; true when there is any.
     */
    fun unreadCount(id: String, view: TextView): Boolean {
        val count = Global.globalUnReadMap[id]?.size ?: 0
        view.text = if (count > 99) "99+" else count.toString()
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
        return count > 0
    }

    /**
     * The pictures of a contact: a group's own picture, else its members' avatars; a user's
     * avatar.
     */
    fun avatars(user: ContactUser): List<String> {
        if (user.isGroupChat()) {
            if (!TextUtils.isEmpty(user.groupFaceUrl)) return listOf(user.groupFaceUrl)
            return user.groupMemberList.orEmpty().mapNotNull { it.userInfo?.avatarUrl }.filter { it.isNotEmpty() }.take(4)
        }
        val avatar = user.userInfo?.avatarUrl
        return if (TextUtils.isEmpty(avatar)) emptyList() else listOf(avatar!!)
    }

    /**
     * Records a user's online state; returns every known state, to hand on as a UserState.
     */
    fun setUserState(user: ContactUser, online: Boolean): MutableMap<String, String> {
        user.online = online
        userStates[user.uniqueId()] = if (online) Constant.USER_ONLINE else Constant.USER_OFFLINE
        return HashMap(userStates)
    }

    /**
     * The user with its last known online state applied.
     */
    fun checkUserState(user: ContactUser): ContactUser {
        userStates[user.uniqueId()]?.let { user.online = it == Constant.USER_ONLINE }
        return user
    }

    fun findIndex(id: String, users: List<ContactUser>): Int =
        users.indexOfFirst { it.uniqueId(it.isGroupChat()) == id }

    /**
     * The members of [users] that joined [group], each as the profile found for it.
     */
    fun checkGroupMemberEnter(group: ContactUser, users: List<ContactUser>): List<ContactUser> =
        users.mapNotNull { ContactUserEx.contactUserMap[it.uniqueId()] }

    fun removeMuteUser(user: ContactUser) {
        user.isMuted = false
        if (Global.mutedUsers.remove(user.uniqueId(user.isGroupChat()))) {
            AppKV.global().put(Constant.MUTED_USERS_IDS, HashSet(Global.mutedUsers))
        }
    }

    /**
     * Drops what is kept in memory for a conversation that goes away.
     */
    fun delUser(user: ContactUser) {
        val key = user.uniqueId(user.isGroupChat())
        removeMuteUser(user)
        Global.globalUnReadMap.remove(key)
        if (Global.globalReceiver.value?.uniqueId(Global.globalReceiver.value!!.isGroupChat()) == key) {
            Global.globalReceiver.postValue(null)
        }
    }

    /**
     * The logged-in account becomes the self user.
     */
    fun cacheAccount(account: Account) {
        val user = ContactUser()
        user.setUserId(account.v2xUserId)
        user.isSelf = true
        user.isFreeUser = account.isFreeUser
        user.userInfo = UserInfo(
            sendUserId = account.v2xUserId,
            nickname = account.carNickName,
            avatarUrl = account.carAvatarUrl,
            bindPhone = account.bindPhone,
            carPlat = account.carPlate,
            vipType = account.vipType,
            vipExpireTime = account.vipExpireTime * 1000
        )
        Global.setSelfUser(user)
    }

    /**
     * Forgets what is cached for the signed-in account; with [clearDb] the database too (off the
     * main thread).
     */
    @JvmOverloads
    fun clearData(clearDb: Boolean = true) {
        Global.globalUnReadMap.clear()
        userStates.clear()
        if (clearDb) {
            ExApplication.get().db.clearAllTables()
        }
    }

    /**
     * The account was signed in elsewhere or its signature expired: it is signed out here.
     */
    fun kickOff() {
        LogUtil.w(TAG, "kickOff")
        AppKV.user().remove(Constant.UNIQUE_USER_SIG)
        clearData(false)
        Global.exitAccount.postValue(true)
    }

    /**
     * Unbinds the child (mini program) account.
     */
    fun toggleExitChildAccount() {
        ExApplication.get().appViewModel.toggleExitChildAccount(object : ICallback<Unit> {
            override fun onStart() {}

            override fun onSuccess(t: Unit) {
                AppKV.global().put(Constant.CHILD_ACCOUNT_ID, "")
                Global.setScanUserId(null)
                Global.scanQRCodeAccount?.postValue(null)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                MyToastUtil.showToast(errMsg)
            }
        })
    }
}
