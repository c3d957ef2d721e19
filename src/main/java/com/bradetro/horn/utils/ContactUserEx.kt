/*
 * Converts between the chat layer's ContactUser objects and the local database rows (UserInfo,
 * SpeechCard, SpeechMsg, group public messages), and keeps an in-memory contact cache filled from
 * remote lookups. Remote profile and group requests go through ContactApiImpl with callbacks that
 * write into contactUserMap. The requesting thread then parks in reqLock until a callback calls
 * reqUnLock or WAIT_TIME passes, so findUser, findGroupInfo and the group branch of
 * convertContactUser(SpeechCard) block their caller. Many public entry points therefore run inside
 * TaskExecutor.io. Listeners for converted messages are handed to TaskExecutor.uiNonPost, and
 * profile changes are broadcast through Global.globalUserProfileChanged.
 */
package com.bradetro.horn.utils

import android.content.Intent
import android.text.TextUtils
import com.bradetro.horn.ExApplication
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.ContactUserProfile
import com.bradetro.horn.common.bean.GroupChatInfo
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.db.entity.SpeechCard
import com.bradetro.horn.db.entity.SpeechGroupPublicMsg
import com.bradetro.horn.db.entity.SpeechMsg
import com.bradetro.horn.db.entity.UserInfo
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.speech.home.ISpeechHomeControl
import com.bradetro.horn.speech.home.SpeechHomeFragment
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.Companion.UserProfileType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Holds only a companion object, so every member is used as ContactUserEx.member and all state
 * below is shared process-wide.
 */
class ContactUserEx {

    companion object {
        private const val TAG = "ContactUserEx"
        /**
         * Upper bound in milliseconds for each blocking wait; once it passes, the caller goes on
         * and reads whatever the cache holds, which may still lack the requested entry.
         */
        private var WAIT_TIME = 2000L

        /**
         * Each of these getters asks ExApplication for the DAO on every access instead of keeping
         * a reference.
         */
        private val userInfoDao get() = ExApplication.get().db.userInfoDao()
        private val speechCardDao get() = ExApplication.get().db.speechListDao()
        private val contactDao get() = ExApplication.get().db.contactDao()
        private val speechMsgDao get() = ExApplication.get().db.speechMsgDao()
        private val speechGroupMsgDao get() = ExApplication.get().db.speechPublicMsgDao()

        /**
         * One API client, created on first use and shared by every remote request here.
         */
        private val contactApiImpl by lazy { ContactApiImpl() }

        /**
         * A single condition serves every pending request, so a signal from any response wakes one
         * waiting thread, not necessarily the one whose request finished.
         */
        private val asyncLock = ReentrantLock()
        private val asyncCondition = asyncLock.newCondition()

        /**
         * Maps a group's unique id to its fake id; filled by groupFakeIdMapping and the
         * new-message path, and read when a group is rebuilt from a SpeechCard so the mapped id
         * replaces the card's own.
         */
        private val groupSetMap = ConcurrentHashMap<String, String>()

        // Blocks the calling thread for at most WAIT_TIME until a remote response calls reqUnLock().
        private fun reqLock() {
            try {
                asyncLock.tryLock()
                LogUtil.d(TAG, "handle called start wait")
                // await releases the lock while waiting and takes it back before returning; it
                // returns on a signal or after WAIT_TIME, and either way the caller simply
                // continues.
                asyncCondition.await(WAIT_TIME, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                LogUtil.e(TAG, "reqLock fail")
            } finally {
                // Unlocking in finally means a failed wait does not leave the lock held for the
                // next request.
                try {
                    asyncLock.unlock()
                } catch (e: Exception) {
                    LogUtil.e(TAG, "reqLock unlock fail")
                }
            }
        }

        // Wakes a thread waiting in reqLock().
        private fun reqUnLock() {
            try {
                asyncLock.tryLock()
                LogUtil.d(TAG, "handle called signal all")
                // signal wakes at most one waiter; a response that arrives with nobody waiting
                // wakes no one.
                asyncCondition.signal()
            } catch (e: Exception) {
                LogUtil.e(TAG, "reqUnLock fail")
            } finally {
                try {
                    asyncLock.unlock()
                } catch (e: Exception) {
                    LogUtil.e(TAG, "reqUnLock unlock fail")
                }
            }
        }

        /**
         * Cache keyed by a user id or group id. findUser skips the network for any key already
         * present, so an entry stays until updateUserInfo replaces it.
         */
        val contactUserMap = ConcurrentHashMap<String, ContactUser>()

        /**
         * Serializes new-message conversion. The private convertContactUser takes it again while
         * convertContactUserByNewMsg already holds it; synchronized is reentrant, so the same
         * thread passes straight through.
         */
        private val lock = Any()

        /**
         * Shared callback for every findUser request; its onSuccess fills the cache and wakes a
         * waiter.
         */
        private val userProfileCallback by lazy {
            ResponseCallback<ContactUserProfile>()
        }

        /**
         * Shared callback for findGroupInfo requests.
         */
        private val groupChatInfoCallback by lazy {
            ResponseCallback<GroupChatInfo>()
        }

        /**
         * Caches every user in the response through convertContactUser, which stores each entry,
         * and only then wakes the waiter, so the woken thread finds the entries present.
         */
        private fun userProfile(t: ContactUserProfile) {
            t.profileUserMap.forEach {
                LogUtil.d(TAG, "userProfile called convert contactUser it.key:${it.key}")
                convertContactUser(it.key, it.value)
            }
            reqUnLock()
        }

        /**
         * Entries with a null value are skipped by return@forEach, which ends only that iteration.
         */
        private fun groupInfo(t: GroupChatInfo) {
            t.groupInfo.forEach {
                contactUserMap[it.key] = it.value ?: return@forEach
            }
            reqUnLock()
        }

        /**
         * For a group, the owner is the last member whose isGroupOwner() is true, or "" when there
         * is none or the lookup throws. uids joins the member ids, falling back to the contact's
         * own id when the list is null. A one-to-one contact gets its own id as uids and "" for
         * owner and fake id. The time is the contact's msgTime only when msgTimeByRemote is true,
         * otherwise the current clock. The avatar is the group face for groups and the user's
         * avatar otherwise.
         */
        fun convertToSpeechCard(contactUser: ContactUser, msgTimeByRemote: Boolean = false): SpeechCard {
            val groupOwnerId: String?
            val uids: String?
            val fakeId: String?
            if (contactUser.isGroupChat) {
                fakeId = contactUser.groupFakeId()
                groupOwnerId = try {
                    contactUser.groupMemberList?.lastOrNull {
                        it.isGroupOwner()
                    }?.uniqueId() ?: ""
                } catch (e: Exception) {
                    LogUtil.e(TAG, "convertToSpeechCard called")
                    ""
                }
                uids = contactUser.groupMemberList?.let {
                    StringUtils.convertUidsByContactUser(it)
                } ?: contactUser.uniqueId()
            } else {
                uids = contactUser.uniqueId()
                fakeId = ""
                groupOwnerId = ""
            }
            return SpeechCard(
                contactUser.uniqueId(contactUser.isGroupChat),
                false,
                uids,
                contactUser.target(),
                contactUser.type,
                if (msgTimeByRemote) {
                    contactUser.msgTime
                } else {
                    System.currentTimeMillis()
                },
                groupOwnerId,
                if (contactUser.isGroupChat) contactUser.groupFaceUrl else contactUser.userInfo?.avatarUrl,
                fakeId
            )
        }

        /**
         * Requires contactUser.userInfo to be non-null; each !! throws otherwise.
         */
        fun convertToUserInfo(contactUser: ContactUser): UserInfo {
            return UserInfo(
                contactUser.uniqueId(),
                contactUser.userInfo!!.avatarUrl,
                contactUser.userInfo!!.nickname,
                contactUser.userInfo!!.remark,
                contactUser.userInfo!!.bindPhone
            )
        }

        fun convertToUserInfo(uid: String, userInfo: com.bradetro.horn.common.bean.UserInfo): UserInfo {
            return UserInfo(uid, userInfo.avatarUrl, userInfo.nickname, userInfo.remark, userInfo.bindPhone)
        }

        /**
         * Always produces type 1, the one-to-one kind, copying the row's fields into a new bean
         * UserInfo.
         */
        fun convertContactUser(userInfo: UserInfo): ContactUser {
            return ContactUser().apply {
                userId = userInfo.userId
                type = 1
                userInfo.nickName.let {
                    this.userInfo = com.bradetro.horn.common.bean.UserInfo(
                        nickname = it,
                        avatarUrl = userInfo.avatarUrl,
                        remark = userInfo.remark,
                        bindPhone = userInfo.bindPhone
                    )
                }
            }
        }

        /**
         * Type 2 marks a group, so the id goes to groupId; any other type stores it as userId.
         * Every call also caches the result under userId, replacing any earlier entry.
         */
        fun convertContactUser(userId: String, userInfo: com.bradetro.horn.common.bean.UserInfo): ContactUser {
            return ContactUser().apply {
                LogUtil.d(TAG, "convertContactUser called:userId:$userId, type:${userInfo.type}")
                type = userInfo.type
                if (userInfo.type == 2) {
                    groupId = userId
                } else {
                    this.userId = userId
                }
                this.userInfo = userInfo
                contactUserMap[userId] = this
            }
        }

        /**
         * Performs no conversion; it only stores the given contact in the cache under userId.
         */
        fun convertContactUser(userId: String, contactUser: ContactUser) {
            contactUserMap[userId] = contactUser
        }

        /**
         * For a group card the result keeps the group id and also gets the message sender as
         * userId, so one object carries both.
         */
        private fun convertContactUser(speechCard: SpeechCard, senderId: String): ContactUser {
            return convertContactUser(speechCard).apply {
                if (speechCard.type == 2) {
                    this.userId = senderId
                    groupFaceUrl = speechCard.avatarUrl ?: ""
                }
            }
        }

        /**
         * Runs its database reads on the caller's thread. For a group card, each member id is
         * looked up locally; a miss starts a remote lookup with insert = true and blocks up to
         * WAIT_TIME. The lookup's answer is written by UserProfileChangeCallback, but this call
         * uses only the row read before the wait, so that member is left out of this list. A
         * one-to-one card with no stored row yields a contact with only type, isTop and msgTime
         * set.
         */
        fun convertContactUser(speechCard: SpeechCard): ContactUser {
            LogUtil.d(TAG, "convertContactUser called speechCard To ContactUser")
            return ContactUser().apply {
                type = speechCard.type
                isTop = speechCard.isTop
                msgTime = speechCard.timeStamp
                if (speechCard.type == 2) {
                    groupId = speechCard.uniqueId
                    groupName = speechCard.remark
                    groupFaceUrl = speechCard.avatarUrl ?: ""
                    speechCard.groupFakeId?.let {
                        groupFakeId = it
                    }
                    val members = ArrayList<ContactUser>()
                    val userIds = StringUtils.splitUidsByString(speechCard.uids)
                    LogUtil.i(TAG, "convertContactUser userIds=$userIds")
                    userIds.forEach {
                        val userInfo = userInfoDao.getUserInfo(it)
                        LogUtil.d(TAG, "convertContactUser to userInfo=$userInfo")
                        if (userInfo == null) {
                            findUserFromRemote(it, UserProfileChangeCallback(it, true, speechCard.uniqueId))
                            reqLock()
                        }
                        userInfo?.let { elemInfo ->
                            val user = convertContactUser(elemInfo)
                            // The member whose id equals the card's stored owner id gets the
                            // "Owner" role; everyone else gets "Member".
                            user.groupRole = if (speechCard.groupOwnerId == user.uniqueId()) {
                                "Owner"
                            } else {
                                "Member"
                            }
                            members.add(user)
                        }
                    }
                    LogUtil.i(TAG, "convertContactUser called groupMemberList:${members.size}")
                    groupMemberList = members
                    // A fake id learned from messages overrides the one the card carried.
                    val fakeId = groupSetMap[speechCard.uniqueId]
                    fakeId?.let {
                        groupFakeId = it
                    }
                } else {
                    val userInfo: UserInfo? = userInfoDao.getUserInfo(speechCard.uniqueId)
                    userInfo?.let {
                        userId = it.userId
                        this.userInfo = com.bradetro.horn.common.bean.UserInfo(
                            nickname = it.nickName,
                            avatarUrl = it.avatarUrl,
                            remark = it.remark,
                            bindPhone = it.bindPhone
                        )
                    }
                }
                LogUtil.d(TAG, "convertContactUser after speechCardToContactUser user:$this")
            }
        }

        /**
         * Runs on an io thread. For each contact with a stored row, a non-empty incoming avatar,
         * nickname or remark that differs from the row wins and marks the row for update;
         * otherwise the incoming object takes the stored value. Example: incoming nickname ""
         * against stored "Ann" fills "Ann" in and changes nothing. bindPhone is not compared.
         * Contacts with null userInfo are skipped entirely, and changed rows are written in one
         * batch after the loop.
         */
        fun updateUserInfo(vararg users: ContactUser) {
            TaskExecutor.io {
                val updateUinfo = ArrayList<UserInfo>()
                users.forEach {
                    // The row is looked up by uniqueId(isGroupChat), while the cache below is
                    // keyed by uniqueId().
                    val userInfo = userInfoDao.getUserInfo(it.uniqueId(it.isGroupChat))
                    val localInfo = it.userInfo ?: return@forEach
                    var hasUpdate = false
                    userInfo?.let { local ->
                        if (localInfo.avatarUrl.isNullOrEmpty().not() &&
                                localInfo.avatarUrl != local.avatarUrl
                        ) {
                            hasUpdate = true
                            local.avatarUrl = localInfo.avatarUrl
                        } else {
                            localInfo.avatarUrl = local.avatarUrl
                        }
                        if (localInfo.nickname.isNullOrEmpty().not() &&
                                localInfo.nickname != local.nickName
                        ) {
                            hasUpdate = true
                            local.nickName = localInfo.nickname
                        } else {
                            localInfo.nickname = local.nickName
                        }
                        if (localInfo.remark.isNullOrEmpty().not() &&
                            localInfo.remark != local.remark) {
                            hasUpdate = true
                            local.remark = localInfo.remark
                        } else {
                            localInfo.remark = local.remark
                        }
                        if (hasUpdate) {
                            updateUinfo.add(local)
                            val pair = Pair(it, UserProfileType.USER_PROFILE)
                            // The removal is followed by the put at the end of the loop, so the
                            // cache ends up holding the incoming object either way.
                            contactUserMap.remove(it.uniqueId())
                            Global.globalUserProfileChanged.postValue(pair)
                        }
                    }
                    contactUserMap[it.uniqueId()] = it
                }
                if (updateUinfo.isNotEmpty()) {
                    LogUtil.d(TAG, "updateUserInfo called size:${updateUinfo.size}")
                    userInfoDao.updateUserInfo(*updateUinfo.toTypedArray())
                }
            }
        }

        /**
         * Does not wait for the answer. insert is true only when no row exists yet, and it tells
         * UserProfileChangeCallback whether to insert or update before posting the change tagged
         * with groupId.
         */
        fun updateUserInfo(groupId: String, userId: String) {
            TaskExecutor.io {
                val localInsert = userInfoDao.getUserInfo(userId) == null
                findUserFromRemote(userId, UserProfileChangeCallback(userId, localInsert, groupId))
            }
        }

        /**
         * The members extra must be present, since a null cast to ArrayList throws. Without a
         * group id the first member is returned, so the list must be non-empty. With one, a new
         * type-2 contact is built whose name StringUtils derives from the members.
         */
        fun convertUserByIntent(intent: Intent): ContactUser {
            val groupId = intent.getStringExtra("group_chat_group_id")
            val groupFakeId = intent.getStringExtra("group_chat_group_fake_id")
            val groupFaceUrl = intent.getStringExtra("group_chat_face_url")
            val users = intent.getSerializableExtra("group_chat_members") as ArrayList<ContactUser>
            LogUtil.i(TAG, "convertUserByIntent() groupId=$groupId, usersSize=${users.size}")
            var apply: ContactUser?
            if (groupId == null) {
                apply = users[0]
            } else {
                apply = ContactUser().apply {
                    this.groupId = groupId
                    this.groupFaceUrl = groupFaceUrl
                    groupFakeId?.let {
                        this.groupFakeId = it
                    }
                }
                apply.groupName = StringUtils.groupName(users)
                apply.groupMemberList = users
                apply.type = 2
            }
            return apply!!
        }

        /**
         * Runs on an io thread under lock. The id to resolve is the sender for messages carrying
         * userEx and the contact's own id otherwise; findUser may block to fill the cache. A group
         * message first updates the stored nickname when the message carries a different non-empty
         * one. It then rebuilds the contact from an existing SpeechCard or, with no card, fetches
         * group info (blocking) and copies the cached group fields. The message row is written
         * after the listener has been handed to the UI thread.
         */
        fun convertContactUserByNewMsg(message: IMMessage, listener: (IMMessage) -> Unit) {
            TaskExecutor.io {
                synchronized(lock) {
                    val page = message.contactUser
                    val findId = if (page.userEx != null) {
                        // Both !! require a sender id whenever userEx is present.
                        page.userEx!!.sendUserId!!
                    } else {
                        page.uniqueId()
                    }
                    findUser(findId)
                    val isGroupChat = page.isGroupChat
                    val tmpId = page.uniqueId(isGroupChat)
                    LogUtil.i(TAG, "convertContactUserByNewMsg called groupChat:$isGroupChat, id:$tmpId")
                    if (isGroupChat) {
                        LogUtil.i(TAG, "convertContactUserByNewMsg called sendUserId:$findId")
                        val userInfo = userInfoDao.getUserInfo(findId)
                        userInfo?.let {
                            val nickname = page.userInfo?.nickname
                            LogUtil.i(TAG, "catch nickName:$nickname, cacheName:${userInfo.nickName}")
                            if (TextUtils.isEmpty(nickname).not() && userInfo.nickName != nickname) {
                                LogUtil.i(TAG, "update userInfo column")
                                userInfoDao.updateNickName(page.uniqueId(), nickname ?: "")
                            }
                        }
                        val speechCard = speechCardDao.getSpeechCard(tmpId)
                        LogUtil.d(TAG, "convertContactUserByNewMsg called speechCard: $speechCard")
                        speechCard?.let {
                            message.contactUser = convertContactUser(it, findId)
                            TaskExecutor.uiNonPost {
                                listener.invoke(message)
                            }
                        } ?: kotlin.run {
                            findGroupInfo(tmpId)
                            contactUserMap[tmpId]?.let {
                                message.contactUser.groupName = it.groupName
                                message.contactUser.groupMemberList = it.groupMemberList
                                message.contactUser.type = 2
                                message.contactUser.groupFaceUrl = it.groupFaceUrl
                                val fakeId = it.groupFakeId()
                                fakeId?.let { set ->
                                    groupSetMap[tmpId] = set
                                    message.contactUser.groupFakeId = set
                                }
                            }
                            TaskExecutor.uiNonPost {
                                listener.invoke(message)
                            }
                        }
                    } else {
                        // A one-to-one message goes through the contact-count check, which chooses
                        // between the local and remote lookup.
                        convertContactUser(message, tmpId, listener)
                    }
                    insertSpeechMsg(message, true)
                }
            }
        }

        /**
         * Blocks up to WAIT_TIME; a successful answer lands in contactUserMap through groupInfo,
         * and a failure only logs, so the caller then finds no entry.
         */
        fun findGroupInfo(groupId: String) {
            contactApiImpl.toggleGroupChatInfo(groupId, groupChatInfoCallback)
            reqLock()
        }

        private fun convertContactUser(message: IMMessage,
                                       uniqueId: String,
                                       listener: (IMMessage) -> Unit) {
            synchronized(lock) {
                // A positive count means a contact row exists, so the local user table is tried
                // first.
                val count = contactDao.getContactCount(uniqueId)
                LogUtil.i(TAG, "newMsg convertUser uniqueId:$uniqueId, count:$count")
                if (count > 0) {
                    findUserFromNative(message, uniqueId, count, listener)
                } else {
                    findUserFromRemote(message, uniqueId, count, listener)
                }
            }
        }

        /**
         * Without an argument, a new SpeechHomeFragment instance is created for each call.
         */
        fun initResidentUser(speechControl: ISpeechHomeControl = SpeechHomeFragment.newInstance()) {
            speechControl.notifyFirstSpeech()
        }

        /**
         * A non-empty nickname already on the message wins over the stored one; avatar, phone and
         * remark always come from the row. With no row it falls back to the remote path with the
         * same count.
         */
        private fun findUserFromNative(message: IMMessage,
                                       uid: String,
                                       count: Int,
                                       listener: (IMMessage) -> Unit) {
            val userInfo: UserInfo? = userInfoDao.getUserInfo(uid)
            if (userInfo != null) {
                val insertName = message.contactUser.userInfo?.nickname
                message.contactUser.userInfo = com.bradetro.horn.common.bean.UserInfo(
                    nickname = if (TextUtils.isEmpty(insertName)) {
                        userInfo.nickName
                    } else {
                        insertName
                    },
                    avatarUrl = userInfo.avatarUrl,
                    bindPhone = userInfo.bindPhone,
                    remark = userInfo.remark
                )
                TaskExecutor.uiNonPost {
                        listener.invoke(message)
                    }
            } else findUserFromRemote(message, uid, count, listener)
        }

        private fun findUserFromRemote(message: IMMessage,
                                       findId: String,
                                       count: Int,
                                       listener: (IMMessage) -> Unit) {
            // If the profile is still absent from the cache after the wait, neither notifyCallback
            // nor the listener runs for this message.
            findUser(findId)
            contactUserMap[findId]?.userInfo?.let {
                notifyCallback(message, it, count, listener)
            }
        }

        /**
         * Requests a profile only for an id not yet cached, then blocks up to WAIT_TIME; a cached
         * id returns at once without refreshing.
         */
        fun findUser(uid: String) {
            if (contactUserMap.containsKey(uid).not()) {
                LogUtil.i(TAG, "sync findUser by uid:$uid")
                findUserFromRemote(uid, userProfileCallback)
                reqLock()
            }
        }

        fun findUserByUserId(user: ContactUser, listener: (ContactUser) -> Unit) {
            TaskExecutor.io {
                val id = user.uniqueId()
                findUser(id)
                // A profile still not cached after the wait leaves the user's own info. The
                // listener runs on the io thread, not the UI thread.
                contactUserMap[id]?.userInfo?.let { user.userInfo = it }
                listener.invoke(user)
            }
        }

        /**
         * Sends the request without waiting; the caller decides whether to block with reqLock.
         */
        private fun findUserFromRemote(userId: String, callback: ICallback<ContactUserProfile>) {
            contactApiImpl.toggleFindUsers(userId, callback)
        }

        /**
         * The contact's type is taken from the profile. The user row is inserted only when count
         * is above zero, and convertToUserInfo can read the userInfo because it was assigned just
         * before.
         */
        private fun notifyCallback(message: IMMessage,
                                   userInfo: com.bradetro.horn.common.bean.UserInfo,
                                   count: Int,
                                   listener: (IMMessage) -> Unit) {
            message.contactUser.userInfo = userInfo
            message.contactUser.type = userInfo.type
            if (count > 0) {
                userInfoDao.insert(convertToUserInfo(message.contactUser))
            }
            TaskExecutor.uiNonPost {
                listener.invoke(message)
            }
        }

        /**
         * Only group contacts with a non-empty fake id are recorded; a later entry for the same
         * group replaces an earlier one.
         */
        fun groupFakeIdMapping(list: List<ContactUser>) {
            list.forEach {
                if (it.isGroupChat && TextUtils.isEmpty(it.groupFakeId()).not()) {
                    groupSetMap[it.uniqueId(true)] = it.groupFakeId()!!
                }
            }
        }

        /**
         * Picks the ids for the stored row. A received one-to-one message from "u1" gives tmpId =
         * u1, sendId = u1 and dbId = self. A received group message gives sendId = the sender and
         * dbId = the group id. A sent message gives sendId = self and dbId = tmpId. Rows whose ids
         * match the literal values tested below are not stored.
         */
        fun insertSpeechMsg(msg: IMMessage, receiveMsg: Boolean) {
            val contactUser = msg.contactUser
            val tmpId = contactUser.uniqueId(contactUser.isGroupChat)
            val sendId: String = if (receiveMsg) {
                if (contactUser.userEx != null) {
                    contactUser.userEx!!.sendUserId!!
                } else {
                    contactUser.uniqueId()
                }
            } else {
                Global.selfId()
            }
            val dbId: String = if (receiveMsg && contactUser.isGroupChat.not()) {
                Global.selfId()
            } else {
                tmpId
            }
            if (dbId != "123456" && tmpId != "123456" && sendId != "100002") {
                LogUtil.i(TAG, "insertSpeechMsg called user:${contactUser.target()}, userId:$tmpId,sendId:$sendId,toId:$dbId")
                val speechMsg = SpeechMsg(
                    msg.messageId, tmpId, sendId, dbId, msg.audioDuration,
                    msg.msgTimeStamp, msg.audioPath, 3
                )
                speechMsgDao.insert(speechMsg)
            }
        }

        /**
         * Runs on the caller's thread, unlike the insert and lookup methods for group public
         * messages below.
         */
        fun updateSpeechMsg(msgStatus: Int, msgId: String) {
            speechMsgDao.updateSpeechMsg(msgStatus, msgId)
        }

        fun insertPublicGroupMsg(groupId: String, groupPublicMsgId: String, publicMsgUrl: String) {
            TaskExecutor.io {
                val group = SpeechGroupPublicMsg(groupId, groupPublicMsgId, publicMsgUrl, 0)
                speechGroupMsgDao.insert(group)
            }
        }

        /**
         * The listener runs on the io thread and receives null when the DAO returns no row for the
         * group.
         */
        fun obtainGroupPublicMsg(groupId: String, listener: (SpeechGroupPublicMsg?) -> Unit) {
            TaskExecutor.io {
                listener.invoke(speechGroupMsgDao.obtainGroupPublicMsg(groupId))
            }
        }

        /**
         * Dispatches on the runtime type of the response; any type other than the two handled is
         * ignored.
         */
        class ResponseCallback<T> : ICallback<T> {

            override fun onStart() {}

            override fun onSuccess(t: T) {
                LogUtil.i(TAG, "responseCallback onSuccess t:$t")
                when (t) {
                    is ContactUserProfile -> {
                        userProfile(t)
                    }
                    is GroupChatInfo -> {
                        groupInfo(t)
                    }
                    else -> {}
                }
            }

            /**
             * Failure only logs and does not call reqUnLock, so a thread waiting on this request
             * resumes only after WAIT_TIME.
             */
            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "ResponseCallback onFail errCode:$errCode, errMsg:$errMsg")
            }
        }

        /**
         * uid picks the one profile used from the response; insert chooses insert or update for
         * the row, and groupId, when set, marks the posted contact as a type-2 group member.
         */
        class UserProfileChangeCallback(private val uid: String,
                                        private val insert: Boolean,
                                        val groupId: String? = null) : ICallback<ContactUserProfile> {

            override fun onStart() {}

            override fun onSuccess(t: ContactUserProfile) {
                if (t.profileUserMap.isNotEmpty()) {
                    val info = t.profileUserMap[uid]
                    info?.let {
                        // The database write is queued on an io thread, so observers of the posted
                        // change may run before the row is stored.
                        TaskExecutor.io {
                            if (insert) {
                                userInfoDao.insert(convertToUserInfo(uid, it))
                            } else {
                                userInfoDao.updateUserInfo(convertToUserInfo(uid, it))
                            }
                        }
                        val user = convertContactUser(convertToUserInfo(uid, it))
                        if (groupId != null) {
                            user.groupId = groupId
                            user.type = 2
                        }
                        val pair = Pair(user, UserProfileType.USER_PROFILE)
                        Global.globalUserProfileChanged.postValue(pair)
                    }
                }
                // Only lookups started with insert = true wake a waiter;
                // convertContactUser(SpeechCard) blocks on exactly those.
                if (insert) {
                    reqUnLock()
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "UserProfileInfoChange onFail errCode:$errCode,errMsg:$errMsg")
                // Waking on failure too lets the waiting member loop continue before WAIT_TIME
                // passes.
                if (insert) {
                    reqUnLock()
                }
            }
        }
    }
}
