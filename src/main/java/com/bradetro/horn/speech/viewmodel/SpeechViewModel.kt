/*
 * Keeps the speech-card list in step across three places: the cards stored in the database, the
 * shown list held by SpeechListProvider, and the chat list from the server. toggleSpeechChatList
 * reads the stored cards on an io task and shows them through filterUsers. It then asks the
 * server, and updateSpeechCardByRemote merges the answer: it inserts cards that are new, updates
 * and redraws changed ones, and deletes cached ones the server no longer returns. Database work is
 * queued with TaskExecutor.io, while shown-list and receiver changes are posted with
 * TaskExecutor.uiNonPost. Delete, exit and find calls end in the same helpers, so database rows
 * and shown cards change together.
 */
package com.bradetro.horn.speech.viewmodel

import android.app.Application
import android.text.TextUtils
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.Trace
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.ContactUserProfile
import com.bradetro.horn.common.bean.GroupChatInfo
import com.bradetro.horn.common.bean.SpeechTalkList
import com.bradetro.horn.common.collection.Iterables
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.db.entity.SpeechCard
import com.bradetro.horn.db.entity.UserInfo
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.net.api.impl.SpeechApiImpl
import com.bradetro.horn.net.base.ErrorCode
import com.bradetro.horn.speech.SpeechListProvider
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.StringUtils
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.GlobalCallback
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Holds no list of its own. The shown cards live in SpeechListProvider and the stored ones behind
 * the DAOs, while page state goes through setState from BaseContentViewModel.
 */
class SpeechViewModel(application: Application) : BaseContentViewModel(application) {

    /**
     * The API clients and DAOs are created on first use, so building the view model touches
     * neither the network nor the database.
     */
    private val speechApiImpl by lazy { SpeechApiImpl() }
    private val contactApiImpl by lazy { ContactApiImpl() }
    private val speechListDao by lazy { ExApplication.get().db.speechListDao() }
    private val userInfoDao by lazy { ExApplication.get().db.userInfoDao() }
    private val contactDao by lazy { ExApplication.get().db.contactDao() }

    /**
     * Pushes a REMARK change for the card to the shown list, then hands the user to ContactUserEx
     * to refresh its stored info.
     */
    fun notifyRemarkSuccess(contactUser: ContactUser) {
        SpeechListProvider.updateContactUserProfile(Pair(contactUser, Global.Companion.UserProfileType.REMARK))
        LogUtil.i(TAG, "notifyRemarkSuccess id:${contactUser.uniqueId(contactUser.isGroupChat())}")
        ContactUserEx.updateUserInfo(contactUser)
    }

    /**
     * Looks the card up by the same id form used for stored rows, the group id for group chats and
     * the user id otherwise. It removes the card from the shown list only when it is shown, but
     * deletes the stored row in every case.
     */
    fun notifyDelItemSuccess(userId: String) {
        val pos = Iterables.indexOf(SpeechListProvider.providerData()) { speechUser ->
            userId == speechUser.uniqueId(speechUser.isGroupChat())
        }
        LogUtil.i(TAG, "notifyDelItemSuccess $pos, userId:$userId")
        if (pos != -1) {
            LogUtil.i(TAG, "notifyDelItemSuccess $pos")
            SpeechListProvider.updateContactUserProfile(
                Pair(
                    SpeechListProvider.providerData()[pos],
                    Global.Companion.UserProfileType.DEL_CONTACT_USER
                )
            )
        }
        // The row is deleted on an io task, so it may still be stored when this method returns.
        deleteSpeechCard(userId)
        // When the removal leaves the shown list empty, the page switches to EMPTY and
        // initResidentUser is skipped.
        if (SpeechListProvider.providerData().isEmpty()) {
            setState(PageLoadingState.EMPTY)
            return
        }

        LogUtil.i(TAG, "notifyDelItemSuccess called set globalReceiver value")
        ContactUserEx.initResidentUser()
    }

    /**
     * Brings the shown list in line with remoteUsers, which are the remote cards that were not
     * deleted, and redraws the ids in profileChange. Afterwards it sorts the list and offers the
     * first card as receiver.
     */
    private fun notifySpeechCard(
        remoteUsers: MutableList<ContactUser>,
        profileChange: Map<String, ContactUser>
    ) {
        LogUtil.d(TAG, "notifySpeechCard called profileChange:${profileChange.isEmpty()}")
        LogUtil.d(
            TAG, "from remote speechList filter before remoteSize:${remoteUsers.size}\n" +
                    "                | providerSize:${SpeechListProvider.providerData().size}"
        )
        remoteUsers.forEachIndexed { index, remoteUser ->
            val existPos = SpeechListProvider.findContactUserPos(remoteUser)
            val id = remoteUser.uniqueId(remoteUser.isGroupChat())
            LogUtil.d(
                TAG, "notifySpeechCard index:$index target:${remoteUser.target()}" +
                        " existPos:$existPos, groupSize:${remoteUser.groupMemberList?.size}"
            )
            // For example, remote id A not shown is added. B is shown with the same target but is
            // listed in profileChange, so it is redrawn. C is shown, has the same target and is
            // not listed, so it is left alone.
            when {
                existPos == -1 -> {
                    LogUtil.d(TAG, "notifySpeechCard called ${remoteUsers.size}, index:$index")
                    SpeechListProvider.addNewContactUser(remoteUser, false)
                }
                // The shown card may come from an older cache read than the stored profile
                // profileChange was found against, so a changed name on it counts too.
                profileChange.containsKey(id) || SpeechListProvider.providerData()[existPos].target() != remoteUser.target() -> {
                    LogUtil.d(TAG, "userProfileChange notifyItemChanged existUser:$existPos")
                    TaskExecutor.uiNonPost {
                        // Found again here: cards added or sorted meanwhile move the position.
                        SpeechListProvider.notifyItemChanged(remoteUser, SpeechListProvider.findContactUserPos(remoteUser))
                    }
                }
            }
        }

        // Sorting runs after all adds, so the first card picked below can be a newly added one.
        SpeechListProvider.sortContactUser()
        val firstContactUser = SpeechListProvider.obtainFirstContactUser()
        LogUtil.i(TAG, "render first contact : $firstContactUser")

        LogUtil.d(
            TAG, "notifySpeechCard called set globalReceiver value"
                    + ":$firstContactUser"
        )
        setReceiverUnlessRecording(firstContactUser)
    }

    /** Makes [user] the receiver on the main thread, where a recording starts; a running recording keeps its receiver. */
    private fun setReceiverUnlessRecording(user: ContactUser?) = TaskExecutor.uiNonPost {
        // A null user clears the receiver, which happens when the shown list has no first card and
        // no recording is running.
        if (Global.globalIMStatus.value != Global.GlobalIM.IMStatus.RECORDING) Global.globalReceiver.value = user
    }

    /**
     * Cached cards are shown before the request, and the same userList goes to the remote load.
     * Its emptiness there chooses between showing the remote list directly and merging into the
     * shown one. With nothing stored, userList stays empty, so LOADING is shown and the remote
     * list replaces the page.
     */
    fun toggleSpeechChatList(isChildLogin: Boolean = false) {
        LogUtil.i(TAG, "toggleSpeechChatList() called isChildLogin:$isChildLogin")
        TaskExecutor.io {
            val speechList = speechListDao.getSpeechList()
            val userList = mutableListOf<ContactUser>()
            if (speechList.isNotEmpty()) {
                loadDataFromNative(speechList, userList)
            }
            loadDataFromRemote(isChildLogin, userList)
        }
    }

    private fun loadDataFromRemote(isChildLogin: Boolean = false, speechList: List<ContactUser>) {
        val childAccount: ContactUser? = Global.scanQRCodeAccount.value
        LogUtil.i(
            TAG, "loadDataFromRemote() called $isChildLogin, " +
                    "speechList:${speechList.size}, childAccount:${childAccount != null}"
        )
        speechApiImpl.toggleChatList(object : ICallback<SpeechTalkList> {
            override fun onStart() {
                Trace.start()
                // The spinner appears only when nothing cached is shown, so stored cards are not
                // hidden while the request runs.
                if (speechList.isEmpty()) setState(PageLoadingState.LOADING, true)
            }

            override fun onSuccess(t: SpeechTalkList) {
                Trace.print("from data remote")
                LogUtil.i(
                    TAG,
                    "loadDataFromRemote onSuccess ${Thread.currentThread().name}" +
                            ", fromRemote:${t.talkList.size}"
                )
                // With no cached cards, the remote list becomes the shown list as is. It is stored
                // only when isChildLogin is false. Otherwise the remote list is merged into the
                // shown one.
                if (speechList.isEmpty()) {
                    filterUsers(t.talkList)
                    if (!isChildLogin) {
                        insertSpeechCard(true, *t.talkList.toTypedArray())
                    }
                } else {
                    updateSpeechCardByRemote(t.talkList, speechList, isChildLogin)
                }

                // Any returned card with this fixed uniqueId sets the same_city_speech flag in the
                // global key-value store.
                for (item in t.talkList) {
                    if (item.uniqueId() == "100002") {
                        AppKV.global().put("same_city_speech", true)
                    }
                }

                // User states are refreshed for the cached and the remote cards together. An id in
                // both lists appears twice in the list handed to convertUidsByContactUser.
                val userList = mutableListOf<ContactUser>()
                userList.addAll(speechList)
                userList.addAll(t.talkList)

                ContactUserEx.groupFakeIdMapping(t.talkList)
                ExApplication.get().appViewModel.toggleUserState(
                    StringUtils.convertUidsByContactUser(userList, true), true
                )
                Trace.print("load data finish")
            }

            override fun onFail(errCode: Int, errMsg: String) {
                LogUtil.e(TAG, "toggleChatList onFail errCode = $errCode, errMsg = $errMsg")
                // When cached cards are shown, a failed request leaves them and the page state as
                // they are. Only an empty page shows an error: NET_ERROR for STATE_NET_ERROR and
                // ERROR for any other code.
                if (speechList.isNotEmpty()) return
                when (errCode) {
                    ErrorCode.STATE_NET_ERROR.errCode -> setState(PageLoadingState.NET_ERROR, true)
                    else -> setState(
                        PageLoadingState.ERROR,
                        true
                    )
                }
            }
        })
    }

    /**
     * Runs in four steps on an io task. It sorts remote users into insert and update lists and
     * marks changed profiles. It then finds cached cards to delete, writes all changes to the
     * database, and finally passes the kept remote users to notifySpeechCard.
     */
    internal fun updateSpeechCardByRemote(
        remoteUsers: MutableList<ContactUser>,
        speechList: List<ContactUser>,
        scanQRLogin: Boolean
    ) {
        TaskExecutor.io {
            LogUtil.i(TAG, "updateSpeechCardByRemote() called scanQRLogin:$scanQRLogin")
            Trace.print("updateSpeechCardByRemote called start")
            val updateSpeechCard = mutableListOf<ContactUser>()
            val insertSpeechCard = mutableListOf<ContactUser>()
            val remoteUids = mutableListOf<String>()
            val groupFakeIdMapping = mutableMapOf<String, ContactUser>()
            remoteUsers.forEach { remoteUser ->
                val id = remoteUser.uniqueId(remoteUser.isGroupChat())
                remoteUids.add(id)
                var existWxSpeech = speechListDao.getSpeechCard(id)
                val userInfo = userInfoDao.getUserInfo(id)
                // A remote user counts as changed when its stored user info has the same id and
                // the avatar or nickname differs. groupFakeIdMapping collects such ids and is
                // passed to notifySpeechCard as its profileChange map.
                if (userInfo != null && id == userInfo.userId &&
                    remoteUser.userInfo != null
                ) {
                    when {
                        userInfo.avatarUrl != remoteUser.userInfo!!.avatarUrl -> {
                            groupFakeIdMapping[id] = remoteUser
                        }
                        userInfo.nickName != remoteUser.userInfo!!.nickname -> {
                            groupFakeIdMapping[id] = remoteUser
                        }
                    }
                }
                if (existWxSpeech != null) {
                    // The later of the stored and remote times is kept. For example, stored 2000
                    // and remote 1500 gives msgTime 2000, so an older remote time never overwrites
                    // a newer local one.
                    remoteUser.msgTime =
                        max(existWxSpeech.timeStamp, remoteUser.msgTime)
                    if (remoteUser.isGroupChat()) {
                        // 远程新的uids
                        val uids = StringUtils.convertUidsByContactUser(remoteUser.groupMemberList!!)
                        LogUtil.d(
                            TAG, "uids:${existWxSpeech.uids}, userIds:$uids" +
                                    ", size:${remoteUser.groupMemberList!!.size}"
                        )
                        // A group is also marked for redraw when its member id string differs from
                        // the stored uids or when it carries a non-empty groupFakeId.
                        if (existWxSpeech.uids != uids ||
                            !TextUtils.isEmpty(remoteUser.groupFakeId())
                        ) {
                            groupFakeIdMapping[id] = remoteUser
                        }
                    }
                    updateSpeechCard.add(remoteUser)
                } else {
                    existWxSpeech = null
                }
                // A remote user with no stored card goes to the insert list, and one with a stored
                // card goes to the update list, never both.
                if (existWxSpeech == null) {
                    insertSpeechCard.add(remoteUser)
                }
            }

            /**
             * 缓存联系人与远程对比
             */
            val delUserIds = mutableSetOf<String>()
            // Each cached card except the assistant is deleted unless the remote list still holds
            // its id. The user's own id is deleted even when present, and type-5 cards are kept
            // unless scanQRLogin is true. For example, cache [A, B, type 5] and remote [A] deletes
            // only B. showPos is used only in the log.
            speechList.forEach { user ->
                if (Constant.ASSISTANT_ID != user.uniqueId()) {
                    val id = user.uniqueId(user.isGroupChat())
                    if (remoteUids.contains(id) && id != Global.selfUser().uniqueId()) return@forEach
                    val showPos = ViewUtils.findIndex(id, SpeechListProvider.providerData())
                    if (user.type == 5 && !scanQRLogin) return@forEach
                    LogUtil.i(TAG, "addToDelUser showPos:$showPos,delUser:${user.target()}")
                    delUserIds.add(id)
                }
            }

            // Rows are deleted first, and the shown cards are then removed on the UI thread, each
            // looked up again by id so that a missing one is skipped.
            if (delUserIds.isNotEmpty()) {
                LogUtil.i(TAG, "updateSpeechCardByRemote called delUsersList:$delUserIds")
                deleteSpeechCard(
                    *speechList
                        .filter { localUser -> delUserIds.contains(localUser.uniqueId(localUser.isGroupChat())) }
                        .toTypedArray()
                )

                // find all del user and remove it from provider;
                TaskExecutor.uiNonPost {
                    delUserIds.forEach { uid ->
                        val delUserPos =
                            ViewUtils.findIndex(uid, SpeechListProvider.providerData())
                        LogUtil.i(TAG, "delUserPos:$delUserPos")
                        if (delUserPos != -1) {
                            SpeechListProvider.updateContactUserProfile(
                                Pair(
                                    SpeechListProvider.providerData()[delUserPos],
                                    Global.Companion.UserProfileType.DEL_CONTACT_USER
                                )
                            )
                        }
                    }
                }
            }

            // New cards are not stored on scan-QR login, while existing ones are always updated.
            if (!scanQRLogin) {
                insertSpeechCard(true, *insertSpeechCard.toTypedArray())
            }
            updateSpeechCard(true, *updateSpeechCard.toTypedArray())
            // The user's own card and deleted ids are left out, so notifySpeechCard cannot add
            // them back to the shown list.
            notifySpeechCard(
                remoteUsers.filter {
                    val uid = it.uniqueId(it.isGroupChat())
                    return@filter uid != Global.selfUser().uniqueId() && !delUserIds.contains(uid)
                }.toMutableList(), groupFakeIdMapping
            )
            Trace.print("updateSpeechCardByRemote called end")
        }
    }

    /**
     * Turns each stored card into a ContactUser and shows the result, appending to the list passed
     * in by toggleSpeechChatList.
     */
    private fun loadDataFromNative(
        list: List<SpeechCard>,
        userList: MutableList<ContactUser>
    ) {
        LogUtil.d(TAG, "loadDataFromNative called ${Thread.currentThread().name}")
        for (item in list) {
            userList.add(ContactUserEx.convertContactUser(item))
        }
        filterUsers(userList)
    }

    /**
     * Mutates talkList by possibly adding the placeholder, then installs its cards as the
     * provider data. The state is EMPTY only if nothing, not even the placeholder, was added.
     */
    internal fun filterUsers(talkList: MutableList<ContactUser>) {
        LogUtil.w(TAG, "filterUsers talkList:${talkList.size}")
        // Runs on the UI thread because it replaces the shown list. The placeholder is appended
        // before the list is installed, so it is part of what is shown.
        TaskExecutor.uiNonPost {
            addWXFriend(talkList)
            SpeechListProvider.providerData(talkList)
            if (talkList.isEmpty()) {
                setState(PageLoadingState.EMPTY)
            } else {
                setState(PageLoadingState.FINISH)
            }
        }
    }

    /**
     * The local card is removed whether the server accepts the deletion or fails, so the list
     * never keeps a card the user asked to drop.
     */
    fun toggleDelSpeechItem(user: ContactUser) {
        LogUtil.i(
            TAG,
            "toggleDelSpeechItem() userName=${user.target()}, id=${user.uniqueId(user.isGroupChat())}"
        )
        speechApiImpl.toggleDelSpeechItem(
            user.uniqueId(user.isGroupChat()),
            user.type.toString(), object : ICallback<Unit> {
                override fun onStart() {
                }

                override fun onSuccess(t: Unit) {
                    LogUtil.i(TAG, "toggleDelSpeechItem onSuccess called")
                    delSpeechCard(user)
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    LogUtil.e(TAG, "toggleDelSpeechItem onFail() errCode=$errCode,errMsg=$errMsg")
                    delSpeechCard(user)
                }
            })
    }

    /**
     * ViewUtils.delUser runs before the card and its row are removed through notifyDelItemSuccess.
     */
    private fun delSpeechCard(delUser: ContactUser) {
        ViewUtils.delUser(delUser)
        notifyDelItemSuccess(delUser.uniqueId(delUser.isGroupChat()))
    }

    /**
     * The card is removed only when the server confirms the exit. A failure shows a toast and
     * keeps the card, and destroying a group below works the same way.
     */
    fun toggleExitGroupChat(groupId: String) {
        LogUtil.i(TAG, "toggleExitGroupChat() called groupId = $groupId")
        contactApiImpl.toggleExitGroupChat(groupId, object : ICallback<Unit> {
            override fun onStart() {
            }

            override fun onSuccess(t: Unit) {
                LogUtil.i(TAG, "toggleExitGroupChat onSuccess called")
                notifyDelItemSuccess(groupId)
            }

            override fun onFail(errCode: Int, errMsg: String) {
                LogUtil.e(TAG, "toggleExitGroupChat onFail() errCode=$errCode, errMsg=$errMsg")
                MyToastUtil.showToast(ResUtil.getString(R.string.speech_exit_group_error))
            }
        })
    }

    fun toggleDestroyGroupChat(groupId: String) {
        LogUtil.i(TAG, "toggleDestroyGroupChat() called: groupId = $groupId")
        contactApiImpl.toggleDestroyGroupChat(groupId, object : ICallback<Unit> {
            override fun onStart() {
            }

            override fun onSuccess(t: Unit) {
                LogUtil.i(TAG, "toggleDestroyGroupChat onSuccess called")
                notifyDelItemSuccess(groupId)
            }

            override fun onFail(errCode: Int, errMsg: String) {
                LogUtil.e(TAG, "toggleDestroyGroupChat onFail() errCode=$errCode,errMsg=$errMsg")
                MyToastUtil.showToast(ResUtil.getString(R.string.speech_destroy_group_error))
            }
        })
    }

    /**
     * Groups fetch group info. Single users first refresh the states of every shown user plus this
     * one, then fetch the profile. Both results come back through ResponseCallback to renderGroup
     * or userProfile, which end in renderUser.
     */
    fun toggleFindUser(user: ContactUser) {
        LogUtil.i(TAG, "toggleFindUser() called with: user = $user")
        TaskExecutor.io {
            if (user.isGroupChat()) {
                val callback = ResponseCallback<GroupChatInfo>(this)
                callback.setUser(user)
                contactApiImpl.toggleGroupChatInfo(user.uniqueId(true), callback)
            } else {
                val userList = mutableListOf<ContactUser>()
                userList.addAll(SpeechListProvider.providerData())
                userList.add(user)
                ExApplication.get().appViewModel.toggleUserState(
                    StringUtils.convertUidsByContactUser(userList, true),
                    true
                )
                val callback = ResponseCallback<ContactUserProfile>(this)
                callback.setUser(user)
                contactApiImpl.toggleFindUsers(
                    user.uniqueId(), callback
                )
            }
        }
    }

    /**
     * Takes this group's entry from the reply, keyed by group id. If the entry is missing, the
     * name and member list become null, while the type is still set to 2 and the change is posted.
     */
    private fun renderGroup(user: ContactUser, t: GroupChatInfo) {
        val owner = t.groupInfo[user.uniqueId(true)]

        user.groupName = owner?.groupName
        user.groupMemberList = owner?.groupMemberList
        user.type = 2
        Global.globalUserProfileChanged.postValue(
            Pair(user, Global.Companion.UserProfileType.GROUP_MEMBER_CHANGE)
        )
        // Each member is converted through ContactUserEx before the card itself is stored.
        owner?.groupMemberList?.forEach { member ->
            ContactUserEx.convertContactUser(member.uniqueId(), member)
        }
        renderUser(user)
    }

    /**
     * A non-empty profile map sets userInfo by the user's id, which is null when the id is absent.
     * An empty map leaves userInfo as it was.
     */
    private fun userProfile(user: ContactUser, profile: ContactUserProfile) {
        if (profile.profileUserMap.isNotEmpty()) {
            user.userInfo = profile.profileUserMap[user.uniqueId()]
            if (user.isGroupChat()) {
                user.groupName = user.groupName
            }
        }

        ContactUserEx.initResidentUser()

        renderUser(user)
    }

    /**
     * Removes every member whose uniqueId matches a user in users. A null member list throws and
     * is caught and logged. The change is posted either way, so a partial removal is still posted.
     * The user's own leave drops the group's card instead.
     */
    fun exitGroup(contactUser: ContactUser, users: List<ContactUser>) {
        // For example, if users holds the own id, the group's card and row are removed and no
        // member change is posted.
        if (users.any { it.uniqueId() == Global.selfId() }) return notifyDelItemSuccess(contactUser.uniqueId(true))
        try {
            // Every delUser scans the whole member list and removes all entries with its id.
            users.forEach { delUser ->
                val iterator = contactUser.groupMemberList!!.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().uniqueId() == delUser.uniqueId()) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "exitGroup next occur exception")
        }

        Global.globalUserProfileChanged.postValue(
            Pair(contactUser, Global.Companion.UserProfileType.GROUP_MEMBER_CHANGE)
        )
    }

    /**
     * The position is used only in the log. On the io task, the card is stored and moved to the
     * current time only when the user is a saved contact or the global user status is ADD_USERS.
     */
    private fun renderUser(user: ContactUser) {
        val contactUserPos = SpeechListProvider.findContactUserPos(user)
        LogUtil.i(
            TAG, "renderUser() user:${user.target()}, uid:${
                user.uniqueId(user
                    .isGroupChat())
            }, index:$contactUserPos"
        )
        TaskExecutor.io {
            val existUser = contactCount(user)
            val value = GlobalCallback.get().globalUserLiveData.value
            LogUtil.i(TAG, "renderUser called existUser:$existUser, userStatus:$value")
            if (existUser > 0 || value?.userStatus == Global.GlobalUser.UserStatus.ADD_USERS) {
                insertSpeechCard(false, user)
                // insertSpeechCard skips a card that is already stored, so this line still
                // refreshes the timestamp of an existing card.
                updateSpeechCardToPosition(user, System.currentTimeMillis())
            }
        }
    }

    /**
     * Adds the placeholder card of type 5 only when no scan-QR account is set, the list has no
     * type-5 card yet and the build is not the phone flavor. It returns whether a card was added.
     */
    private fun addWXFriend(speechUsers: MutableList<ContactUser>): Boolean {
        val childAccount: ContactUser? = Global.scanQRCodeAccount.value
        val pos = Iterables.indexOf(speechUsers) {
            it.type == 5
        }
        if (childAccount == null && pos == -1 && !ExApplication.isPhoneFlavor) {
            val wxFriend = ContactUser()
            wxFriend.type = 5
            wxFriend.userInfo = com.bradetro.horn.common.bean.UserInfo(
                nickname = ResUtil.getString(R.string.speech_menu_add_wx_friend),
                avatarUrl = "local://drawable/add_wx_friend"
            )
            speechUsers.add(wxFriend); return true
        }
        return false
    }

    /**
     * Nothing happens for an empty list. Otherwise, on an io task, it builds cards only for ids
     * with no stored card and user-info rows only for unknown users, writes both, then re-sorts
     * the shown list and offers its first card as receiver.
     */
    fun insertSpeechCard(
        msgTimeByRemote: Boolean = false,
        vararg talkList: ContactUser
    ) {
        LogUtil.i(
            TAG,
            "insert() before called with: talkList=${talkList.size} $msgTimeByRemote"
        )
        if (talkList.isEmpty()) return
        TaskExecutor.io {
            try {
                val speechList = mutableListOf<SpeechCard>()
                val userInfoList = mutableListOf<UserInfo>()
                talkList.forEach {
                    // For a group, each member's info is stored. A group with exactly one member
                    // and a face URL also keeps that URL under the group's id in the user
                    // key-value store.
                    if (it.isGroupChat()) { // 群聊，将成员头像也缓存起来
                        val groupMemberList = it.groupMemberList
                        if (groupMemberList?.size == 1 && (it.groupFaceUrl?.isNotEmpty() == true)) {
                            AppKV.user().put(it.uniqueId(), it.groupFaceUrl)
                        }
                        groupMemberList?.forEach { user ->
                            checkUser(userInfoList, user)
                        }
                        val speech = speechListDao.getSpeechCard(it.uniqueId(true))
                        LogUtil.d(TAG, "insert() group called speechCard:${speech}")
                        if (null == speech) {
                            speechList.add(
                                ContactUserEx.convertToSpeechCard(
                                    it,
                                    msgTimeByRemote
                                )
                            )
                        }
                    } else {
                        checkUser(userInfoList, it)
                        val speech = speechListDao.getSpeechCard(it.uniqueId())
                        LogUtil.d(TAG, "insert() user called speechCard:${speech}")
                        if (null == speech) {
                            speechList.add(
                                ContactUserEx.convertToSpeechCard(
                                    it,
                                    msgTimeByRemote
                                )
                            )
                        }
                    }
                }

                LogUtil.i(
                    TAG, "insert() after called with: speechList=${speechList.size}"
                )
                speechListDao.insert(*speechList.toTypedArray())
                userInfoDao.insert(*userInfoList.toTypedArray())
                SpeechListProvider.sortContactUser()
                val firstContactUser = SpeechListProvider.obtainFirstContactUser()
                LogUtil.i(TAG, "render first contact : $firstContactUser")
                LogUtil.d(
                    TAG, "insertSpeechCard called set globalReceiver value"
                            + ":$firstContactUser"
                )
                setReceiverUnlessRecording(firstContactUser)
            } catch (e: Exception) {
                LogUtil.e(TAG, "insert occur exception msg:${e.message}")
            }
        }
    }

    /**
     * Adds item's info only if this batch does not hold it yet and the database has no row for it,
     * so a member shared by two groups is added once.
     */
    private fun checkUser(
        userInfoList: MutableList<UserInfo>,
        item: ContactUser
    ) {
        val userInfo = Iterables.find(userInfoList) { info ->
            info.userId == item.uniqueId()
        }
        val userInfoDb = userInfoDao.getUserInfo(item.uniqueId(item.isGroupChat()))

        if (userInfo == null && userInfoDb == null) {
            userInfoList.add(
                ContactUserEx.convertToUserInfo(item)
            )
        }
    }

    /**
     * Runs a database query, so it is called here only from io tasks. renderUser treats a result
     * above zero as a saved contact.
     */
    fun contactCount(user: ContactUser): Int {
        return contactDao.getContactCount(user.uniqueId(user.isGroupChat()))
    }

    /**
     * Sets the stored card's position from timestamp by id, on an io task.
     */
    fun updateSpeechCardToPosition(contactUser: ContactUser, timestamp: Long) {
        TaskExecutor.io {
            LogUtil.i(TAG, "updateSpeechCardToPosition called user:${contactUser.target()}")
            speechListDao.updateSpeechCardPosition(
                contactUser.uniqueId(contactUser.isGroupChat()),
                timestamp
            )
        }
    }

    /**
     * Stores the group's members as the same id string that updateSpeechCardByRemote compares
     * against the card's uids.
     */
    fun updateSpeechCardGroupMember(uniqueId: String, groupMember: MutableList<ContactUser>) {
        TaskExecutor.io {
            val convertUidsByContactUser = StringUtils.convertUidsByContactUser(groupMember)
            speechListDao.updateSpeechCardGroupMember(uniqueId, convertUidsByContactUser)
        }
    }

    /**
     * Rebuilds a card for every user without checking whether it exists, and user-info rows only
     * for single users, not groups. Any exception is caught and logged, so the caller never sees a
     * failure.
     */
    fun updateSpeechCard(
        msgTimeByRemote: Boolean = false,
        vararg contactUsers: ContactUser
    ) {
        LogUtil.d(TAG, "updateSpeechCard called users:${contactUsers.size}")

        TaskExecutor.io {
            try {
                val speechCards = mutableListOf<SpeechCard>()
                val userInfoList = mutableListOf<UserInfo>()

                contactUsers.forEach { user ->
                    val speechCard = ContactUserEx.convertToSpeechCard(user, msgTimeByRemote)
                    if (!user.isGroupChat()) {
                        userInfoList.add(
                            ContactUserEx.convertToUserInfo(user)
                        )
                    }
                    speechCards.add(
                        speechCard
                    )
                }

                userInfoDao.updateUserInfo(*userInfoList.toTypedArray())
                speechListDao.updateSpeechCard(*speechCards.toTypedArray())
            } catch (e: Exception) {
                LogUtil.e(TAG, "updateSpeechCard occur exception")
            }
        }
    }

    /**
     * Cards are built from the users only to identify the rows to delete.
     */
    fun deleteSpeechCard(vararg contactUsers: ContactUser) {
        LogUtil.i(TAG, "deleteSpeechCard called ${contactUsers.size}")
        TaskExecutor.io {
            val speechCards = mutableListOf<SpeechCard>()
            contactUsers.forEach {
                speechCards.add(ContactUserEx.convertToSpeechCard(it))
            }
            deleteSpeechCard(speechCards)
        }
    }

    private fun deleteSpeechCard(speechCards: MutableList<SpeechCard>) {
        LogUtil.i(TAG, "deleteSpeechCard called $speechCards")
        // An empty list returns early without queuing a delete.
        if (speechCards.isEmpty()) return
        TaskExecutor.io {
            speechListDao.deleteSpeechCard(*speechCards.toTypedArray())
        }
    }

    private fun deleteSpeechCard(id: String) {
        TaskExecutor.io { speechListDao.deleteSpeechCard(id) }
    }

    /**
     * Keeps the view model through a WeakReference, so a pending request does not keep it
     * reachable, and results that arrive after it is collected are dropped. setUser must be called
     * before the request, since with no user both outcomes do nothing.
     */
    class ResponseCallback<T>(viewModel: SpeechViewModel) : ICallback<T> {

        private var user: ContactUser? = null
        private val weakInstance = WeakReference(viewModel)

        fun setUser(user: ContactUser) {
            this.user = user
        }

        override fun onStart() {
        }

        override fun onSuccess(t: T) {
            LogUtil.d(TAG, "onSuccess() called with: t = $t")
            // The handler is chosen by the runtime type of the result, and any other type is
            // ignored.
            if (t is GroupChatInfo) {
                user?.let { user -> weakInstance.get()?.renderGroup(user, t) }
            } else if (t is ContactUserProfile) {
                user?.let { user -> weakInstance.get()?.userProfile(user, t) }
            }
        }

        override fun onFail(errCode: Int, errMsg: String) {
            LogUtil.e(TAG, "toggleFindUser onFail errCode=$errCode, errMsg=$errMsg")
            // On failure the user is still stored and moved up using the data it already has.
            user?.let { user -> weakInstance.get()?.renderUser(user) }
        }
    }

    companion object {
        private const val TAG = "SpeechViewModel"
    }
}
