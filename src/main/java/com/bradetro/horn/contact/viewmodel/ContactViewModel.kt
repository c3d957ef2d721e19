/*
 * Loads the contact list or the group-chat list into one in-memory list, shows it through an
 * attached list view and reports page loading states. It also runs contact and group actions on
 * the server and publishes their results through observable fields. For contacts, rows cached in
 * the local database are shown first. The server list is then fetched, compared with the database,
 * written back, and posted to the UI thread in place of the in-memory list. Every view update goes
 * through the optional view reference, so setContactListView must be called before loading for any
 * list to reach the screen.
 */
package com.bradetro.horn.contact.viewmodel

import android.app.Application
import android.text.TextUtils
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.bean.ContactList
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.ContactUserProfile
import com.bradetro.horn.common.bean.GroupChatLists
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.db.dao.ContactDao
import com.bradetro.horn.db.dao.SpeechListDao
import com.bradetro.horn.db.dao.UserInfoDao
import com.bradetro.horn.db.entity.Contact
import com.bradetro.horn.db.entity.UserInfo
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.net.base.ErrorCode
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.contact.ContactListView
import com.bradetro.horn.view.contact.IContactListView
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.Companion.UserProfileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Extends BaseContentViewModel, whose setState drives the page loading, empty, error and finished
 * states used by every load below.
 */
class ContactViewModel(app: Application) : BaseContentViewModel(app) {
    /**
     * Every call on this reference is null-safe, so list updates are silently dropped until
     * setContactListView runs.
     */
    private var contactListView: IContactListView? = null
    /**
     * Shared by all loaders and by onDataListAdd and onDataListDeleted. The view is handed this
     * same list instance, so later clear and addAll calls change what the view holds.
     */
    private val contactUserList = mutableListOf<ContactUser>()
    /**
     * Posted by toggleFindUser with the whole input list after each successful profile lookup.
     */
    val contactUserListChange: MutableResult<List<ContactUser>> = MutableResult()
    val createGroupChatLiveData: MutableResult<String> = MutableResult()
    /**
     * 添加群成员结果
     */
    val addContactUser: MutableResult<Boolean> = MutableResult()

    /**
     * 删除联系人结果
     * Pair<contactUid, success>
     */
    val delContactUser: MutableResult<Pair<String, Boolean>> = MutableResult()

    /**
     * 创建群聊成功返回群聊用户
     */
    val groupChatLiveData: MutableResult<ContactUser> = MutableResult()
    /**
     * Each DAO is resolved from the application database on first use, which happens inside the io
     * tasks below.
     */
    private val speechCardDao: SpeechListDao by lazy {
        ExApplication.get().db.speechListDao()
    }
    private val contactApi: ContactApiImpl by lazy { ContactApiImpl() }
    private val contactDao: ContactDao by lazy {
        ExApplication.get().db.contactDao()
    }
    private val userInfoDao: UserInfoDao by lazy {
        ExApplication.get().db.userInfoDao()
    }

    /**
     * Accepts the concrete view but stores it as the interface; passing a new view replaces the
     * old one.
     */
    fun setContactListView(contactListView: ContactListView) {
        this.contactListView = contactListView
    }

    /**
     * 加载数据源（3：群聊列表，4：联系人列表）
     */
    fun loadDataSource(
        dataSourceType: Int
    ) {
        LogUtil.i(TAG, "loadDataSource() called with: dataSourceType = $dataSourceType")
        // Clears the list before the background work starts, so a later result never merges with
        // the previous page.
        contactUserList.clear()
        TaskExecutor.io {
            // Only 3 (group chats) and 4 (contacts) are handled; any other value just leaves the
            // list cleared.
            if (dataSourceType == 3) {
                loadGroupChatList(object : ICallback<GroupChatLists> {
                    override fun onStart() {
                        TaskExecutor.uiNonPost {
                            setState(PageLoadingState.LOADING)
                        }
                    }

                    override fun onSuccess(t: GroupChatLists) {
                        LogUtil.d(TAG, "loadDataSource onSuccess() called with: t = $t")
                        TaskExecutor.uiNonPost {
                            // FINISH is set first and replaced by EMPTY when the server returns no
                            // groups; the view still receives the empty list.
                            setState(PageLoadingState.FINISH)
                            contactUserList.clear()
                            contactUserList.addAll(t.groupChatList)
                            if (contactUserList.isEmpty()) {
                                setState(PageLoadingState.EMPTY)
                            }
                            contactListView?.onDataSourceChanged(contactUserList)
                        }
                    }

                    override fun onFail(
                        errCode: Int,
                        errMsg: String?
                    ) {
                        LogUtil.e(TAG, "loadDataSource onFail errCode=$errCode,errMsg=$errMsg")
                        TaskExecutor.uiNonPost {
                            // Only the network error code maps to NET_ERROR; every other code is
                            // logged and shown as a generic ERROR.
                            if (errCode == ErrorCode.STATE_NET_ERROR.errCode) {
                                setState(PageLoadingState.NET_ERROR)
                            } else {
                                LogUtil.e(TAG, ResUtil.getString(R.string.contact_group_list_load_fail, errMsg, errCode))
                                setState(PageLoadingState.ERROR)
                            }
                        }
                    }
                })
            } else if (dataSourceType == 4) {
                // The catch covers the database read and the calls made directly in this block,
                // and a failure only logs. In that case no state is set and the list stays as
                // cleared.
                try {
                    val contactList = contactDao.getContactList()
                    // An empty cache is not posted, which avoids flashing the EMPTY state before
                    // the server answers; the server request below runs in both cases.
                    if (contactList.isNotEmpty()) {
                        loadContactFromNative(contactList)
                    }
                    //网络加载
                    loadContactFromRemote(contactList)
                } catch (e: Exception) {
                    LogUtil.e(TAG, "loadDataSource getContactList error")
                }
            }
        }
    }

    /**
     * 从远端加载联系人列表，并对处理删除的联系人
     */
    private fun loadContactFromRemote(contactList: List<Contact>?) {
        LogUtil.i(TAG, "loadContactFromRemote: called localContactListSize:${contactList?.size}")
        loadContactList(object : ICallback<ContactList> {
            override fun onStart() {
                // The loading indicator appears only when nothing cached is on screen, so a cached
                // list is not hidden while it refreshes.
                if (contactList.isNullOrEmpty()) {
                    setState(PageLoadingState.LOADING, true)
                }
            }

            override fun onSuccess(t: ContactList) {
                LogUtil.i(TAG, "loadContactFormRemote onSuccess() t:${Thread.currentThread()}, fromRemote:${t.contactFriendList.size}")
                // When a scanned-QR account is present, server contacts are shown but never
                // written to the local database.
                val isChildLogin = Global.scanQRCodeAccount.value != null
                // With no cache, every server contact is inserted and shown, minus the signed-in
                // user; otherwise the lists are reconciled in updateContactByRemote.
                if (contactList.isNullOrEmpty()) {
                    if (!isChildLogin) {
                        insertContact(*t.contactFriendList.toTypedArray())
                    }
                    notifyContactListSuccess(t.contactFriendList.filter { it.uniqueId() != Global.selfUser().uniqueId() })
                } else {
                    updateContactByRemote(t.contactFriendList, contactList, isChildLogin)
                }
            }

            override fun onFail(
                errCode: Int,
                errMsg: String?
            ) {
                LogUtil.e(TAG, "loadContactFromRemote onFail errCode=$errCode,errMsg=$errMsg")
                // Failures change the page state only when no cached list is showing; otherwise
                // the cached list stays visible.
                if (contactList.isNullOrEmpty()) {
                    if (errCode == ErrorCode.STATE_NET_ERROR.errCode) {
                        setState(PageLoadingState.NET_ERROR, true)
                    } else {
                        LogUtil.e(TAG, ResUtil.getString(R.string.contact_load_fail, errMsg, errCode))
                        setState(PageLoadingState.ERROR, true)
                    }
                }
            }
        })
    }

    /**
     * Contacts whose UserInfo row is missing are skipped, so the list shown can be shorter than
     * the cached contact list.
     */
    private fun loadContactFromNative(contact: List<Contact>) {
        LogUtil.i(TAG, "loadContactFromNative: called")
        // This local list shadows the field; notifyContactListSuccess copies it into the field on
        // the UI thread.
        val contactUserList = mutableListOf<ContactUser>()
        contact.forEach { contact ->
            userInfoDao.getUserInfo(contact.userId)?.let {
                val contactUser = ContactUserEx.convertContactUser(it)
                contactUserList.add(contactUser)
            }
        }
        notifyContactListSuccess(contactUserList)
    }

    /**
     * 对比处理本地和远端联系人信息
     */
    private fun updateContactByRemote(
        remoteUsers: List<ContactUser>,
        contacts: List<Contact>,
        isChildLogin: Boolean
    ) {
        // Runs on an io task, because it reads the DAOs once per server contact.
        TaskExecutor.io {
            //本地记录保存但是远程不在的记录删除
            val contactUserList = mutableListOf<ContactUser>()
            // Holds plain uniqueId values, matched against local Contact.userId when deciding what
            // to delete.
            val allRemoteUserUids = mutableListOf<String>()
            // Changed profile data from the server, keyed by the group-aware id used for the
            // UserInfo lookup.
            val infoMap = mutableMapOf<String, com.bradetro.horn.common.bean.UserInfo>()
            remoteUsers.forEach {
                // Group chats are keyed by uniqueId(obtainGroupId = true). The plain uniqueId is
                // the key compared against local Contact.userId when deciding what to delete.
                val uniqueId = it.uniqueId(obtainGroupId = it.isGroupChat)
                allRemoteUserUids.add(it.uniqueId())
                //对比远端头像和昵称数据库记录是否改变
                userInfoDao.getUserInfo(uniqueId)?.let { dbUserInfo ->
                    if ((uniqueId == dbUserInfo.userId)
                        && (it.userInfo != null)
                        && (dbUserInfo.avatarUrl != it.userInfo!!.avatarUrl
                                || dbUserInfo.nickName != it.userInfo!!.nickname)
                    ) {
                        // Records the server profile only when the avatar URL or nickname differs
                        // from the stored row. Example: stored nickname "Ann" and server nickname
                        // "Anna" adds an entry; matching values add nothing.
                        it.userInfo?.let { userInfo ->
                            infoMap[uniqueId] = userInfo
                        }
                    }
                }
                //对比不在本地数据库里的联系人记录
                contactDao.getContact(it.uniqueId())?.let { _ ->
                } ?: kotlin.run {
                    // Server contacts with no local Contact row are collected and inserted below.
                    contactUserList.add(it)
                }
            }
            val deleteContactList = mutableListOf<Contact>()
            //远程记录没有但本地存在，需要删除本地记录
            contacts.forEach {
                // Example: local rows [a, b] and server ids [a, c] delete b here, while c was
                // collected above for insertion.
                if (!allRemoteUserUids.contains(it.userId)) {
                    deleteContactList.add(it)
                }
            }
            // Writes are skipped for a scanned-QR login, but deletions below still run.
            if (!isChildLogin) {
                insertContact(*contactUserList.toTypedArray())
            }
            // The insert and the delete are queued as separate io tasks, so the list below is
            // posted without waiting for either write to finish.
            delContact(deleteContactList)
            val newRemoteUserList = mutableListOf<ContactUser>()
            remoteUsers.forEach {
                //对比本地和远程改变数据，使用远程数据
                if (infoMap.isNotEmpty() && infoMap.containsKey(it.uniqueId())) {
                    it.userInfo = infoMap[it.uniqueId()]
                }
                //排除自己账号
                if (it.uniqueId() != Global.selfUser().uniqueId()) {
                    newRemoteUserList.add(it)
                }
            }

            notifyContactListSuccess(newRemoteUserList)
        }
    }

    private fun createTestContactUser(): List<ContactUser> {
        val list = mutableListOf<ContactUser>()
        for (i in 0 until 8) {
            val user = ContactUser()
            val uid = "test$i"
            user.userId = uid
            user.userInfo = com.bradetro.horn.common.bean.UserInfo(nickname = uid)
            list.add(user)
        }
        return list
    }

    /**
     * Posts to the UI thread. It replaces the shared list, hands it to the view, then sets EMPTY
     * or FINISH from the size of the given list.
     */
    private fun notifyContactListSuccess(contactUser: List<ContactUser>) {
        TaskExecutor.ui {
            contactUserList.clear()
            contactUserList.addAll(contactUser)
            contactListView?.onDataSourceChanged(contactUserList)
            if (contactUser.isEmpty()) {
                setState(PageLoadingState.EMPTY)
            } else {
                setState(PageLoadingState.FINISH)
            }
        }
    }

    /**
     * 加载联系人列表（排除已在群里的成员）
     */
    fun loadGroupMemberList(
        groupId: String?, userIds: ArrayList<String>?
    ) {
        // The groupId parameter is not read; filtering uses only userIds.
        loadContactList(object : ICallback<ContactList> {
            override fun onStart() {
                setState(PageLoadingState.LOADING)
            }

            override fun onSuccess(t: ContactList) {
                contactUserList.clear()
                // Keeps contacts whose uniqueId is not in userIds. Example: userIds [a] and server
                // [a, b] leave [b]; a null userIds keeps everyone.
                contactUserList.addAll(t.contactFriendList.filter { contact ->
                    !(userIds?.contains(contact.uniqueId()) ?: false)
                })
                if (contactUserList.isEmpty()) {
                    setState(PageLoadingState.EMPTY)
                } else {
                    setState(PageLoadingState.FINISH)
                }
                contactListView?.onDataSourceChanged(contactUserList)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "loadGroupMemberList onFail errCode=$errCode,errMsg=$errMsg")
                if (errCode == ErrorCode.STATE_NET_ERROR.errCode) {
                    setState(PageLoadingState.NET_ERROR)
                } else {
                    // A toast appears only for non-network failures; a network error just sets
                    // NET_ERROR.
                    MyToastUtil.showToast(ResUtil.getString(R.string.contact_group_members_load_fail))
                    setState(PageLoadingState.ERROR)
                }
            }
        })
    }

    /**
     * Runs on the calling thread. Unlike notifyContactListSuccess it never sets FINISH, so it only
     * moves the page to EMPTY when the list is empty.
     */
    private fun notifyDataSourceChanged(speechList: List<ContactUser>) {
        if (speechList.isEmpty()) {
            setState(PageLoadingState.EMPTY)
        }
        contactListView?.onDataSourceChanged(speechList)
    }

    /**
     * Only forwards the friend-request change to the view; the list is untouched.
     */
    fun notifyFriendDataChanged() {
        contactListView?.onFriendApplicationChanged()
    }

    /**
     * Works on a copy, so removing duplicates never changes the caller's list. Example: current
     * [a, b] plus [b, c] adds only c. Duplicates inside users itself are kept.
     */
    fun onDataListAdd(users: List<ContactUser>) {
        val newUsers = ArrayList(users)
        with(newUsers.iterator()) {
            forEach { user ->
                if (contactUserList.any { oldUser -> TextUtils.equals(user.uniqueId(), oldUser.uniqueId()) }) {
                    remove()
                }
            }
        }
        contactUserList.addAll(newUsers)
        notifyDataSourceChanged(contactUserList)
    }

    /**
     * runBlocking blocks the calling thread until the IO block returns. That block only starts one
     * server request per user; the results arrive through the callbacks.
     */
    suspend fun toggleFindUser(users: List<ContactUser>) {
        runBlocking {
            withContext(Dispatchers.IO) {
                users.forEach { user ->
                    contactApi.toggleFindUsers(user.uniqueId(), object : ICallback<ContactUserProfile> {
                        override fun onStart() {
                            LogUtil.d(TAG, "onStart called")
                        }

                        override fun onSuccess(t: ContactUserProfile) {
                            // Each user's profile is looked up in the response by that user's own
                            // uniqueId. Each success inserts that user and posts the whole
                            // list.
                            val info = t.profileUserMap[user.uniqueId()]
                            LogUtil.i(TAG, "onSuccess toggleFindUsers called $info")
                            user.userInfo = info
                            insertContact(user)
                            // Posts the whole input list, not just this user, so each success
                            // posts once, with every profile filled in so far.
                            contactUserListChange.postValue(users)
                        }

                        override fun onFail(errCode: Int, errMsg: String?) {
                            LogUtil.e(TAG, "toggleFindUser onFail errCode=$errCode,errMsg=$errMsg")
                        }
                    })
                }
            }
        }
        LogUtil.i(TAG, "toggleFindUsers $users")
    }

    /**
     * Ids are compared with the group-aware uniqueId. Each match posts a global EXIT_GROUP or
     * DEL_CONTACT_USER change and is removed through the iterator, which keeps the iteration
     * valid.
     */
    fun onDataListDeleted(userList: List<String>) {
        val iterator = contactUserList.iterator()
        with(iterator) {
            forEach { user ->
                userList.forEach { deletedUserId ->
                    if (TextUtils.equals(deletedUserId, user.uniqueId(user.isGroupChat))) {
                        if (user.isGroupChat) {
                            Global.globalUserProfileChanged.postValue(Pair(user, UserProfileType.EXIT_GROUP))
                        } else {
                            Global.globalUserProfileChanged.postValue(Pair(user, UserProfileType.DEL_CONTACT_USER))
                        }
                        remove()
                    }
                }
            }
        }
        // The view is notified even when no id matched.
        notifyDataSourceChanged(contactUserList)
    }

    /**
     * The list request goes straight to the API; the callback decides where the result goes.
     */
    private fun loadContactList(callback: ICallback<ContactList>) {
        contactApi.toggleContactList(callback)
    }

    private fun loadGroupChatList(callback: ICallback<GroupChatLists>) {
        contactApi.toggleGroupChatList(callback)
    }

    fun createGroupChat(
        userIds: String, groupName: String
    ) {
        // Members are passed as one string; groupChatLiveData receives the created group only on
        // success.
        contactApi.toggleCreateGroupChat(userIds,
            groupName,
            object : ICallback<ContactUser> {
                override fun onStart() {
                    setState(PageLoadingState.LOADING)
                }

                override fun onSuccess(t: ContactUser) {
                    LogUtil.d(TAG, "onSuccess() called with: t = ${t.groupMemberList?.size}")
                    // Assigned directly with value, not postValue, so observers are updated
                    // synchronously on this thread.
                    groupChatLiveData.value = t
                    setState(PageLoadingState.FINISH)
                }

                override fun onFail(
                    errCode: Int, errMsg: String?
                ) {
                    setState(PageLoadingState.ERROR)
                    LogUtil.e(TAG, "createGroupChat onFail errCode=$errCode, errMsg=$errMsg")
                    MyToastUtil.showToast(ResUtil.getString(R.string.create_group_chat_error))
                }

            })
    }

    fun delContactUser(user: ContactUser) {
        // Computed once so the server call, the posted result and the speech card deletion all use
        // the same key.
        val uniqueId = user.uniqueId(user.isGroupChat)
        contactApi.toggleDelFriend(uniqueId, object : ICallback<Unit> {
            override fun onStart() {
            }

            override fun onSuccess(t: Unit) {
                LogUtil.i(TAG, "delContactUser onSuccess delUser:${user.target()}, uid:${user.uniqueId()}")
                // Observers learn the result through delContactUser, keyed by the group-aware id,
                // and through the global profile change.
                ViewUtils.removeMuteUser(user)
                delContactUser.value = Pair(uniqueId, true)
                Global.globalUserProfileChanged.value = Pair(user, UserProfileType.DEL_CONTACT_USER)
                // Deletes the speech card and the Contact row under the group-aware id. For group
                // chats the row under the plain uniqueId is also deleted, because the two keys can
                // differ.
                delContact(uniqueId)
                if (user.isGroupChat) {
                    TaskExecutor.io {
                        contactDao.delContact(user.uniqueId())
                    }
                }
            }

            override fun onFail(
                errCode: Int, errMsg: String?
            ) {
                LogUtil.e(TAG, "delContactUser onFail called errCode=$errCode,errMsg=$errMsg")
                MyToastUtil.showToast(ResUtil.getString(R.string.contact_del_error))
            }

        })
    }

    /**
     * On success addContactUser is set to true. On every failure it is set to false after the
     * state and toast are chosen.
     */
    fun addGroupChatMember(
        groupId: String, memberIds: String
    ) {
        contactApi.toggleAddGroupChatMembers(groupId,
            memberIds,
            object : ICallback<Unit> {
                override fun onStart() {
                    setState(PageLoadingState.LOADING)
                }

                override fun onSuccess(t: Unit) {
                    LogUtil.d(TAG, "addGroupChatMember onSuccess called t = $t")
                    setState(PageLoadingState.FINISH)
                    addContactUser.value = true
                }

                override fun onFail(
                    errCode: Int, errMsg: String?
                ) {
                    LogUtil.e(TAG, "addGroupChatMember onFail errCode=$errCode, errMsg=$errMsg")
                    // For this code the server's own message is shown and the page returns to
                    // FINISH. A network error also returns to FINISH with a network toast; any
                    // other code sets ERROR.
                    if (errCode == NOT_ALLOW_INVITE_OTHER) {
                        errMsg?.let { MyToastUtil.showToast(it) }
                        setState(PageLoadingState.FINISH)
                    } else if (errCode == ErrorCode.STATE_NET_ERROR.errCode) {
                        setState(PageLoadingState.FINISH)
                        MyToastUtil.showToast(R.string.net_status_error)
                    } else {
                        setState(PageLoadingState.ERROR)
                        MyToastUtil.showToast(ResUtil.getString(R.string.contact_more_add_group_error))
                    }
                    addContactUser.value = false
                }
            })
    }

    /**
     * Success only logs; neither the local list nor the database is changed.
     */
    fun delGroupChatMembers(
        groupId: String, memberIds: String
    ) {
        contactApi.toggleDelGroupChatMembers(groupId,
            memberIds,
            object : ICallback<Unit> {
                override fun onStart() {
                }

                override fun onSuccess(t: Unit) {
                    LogUtil.d(TAG, "delGroupChatMembers onSuccess called t = $t")
                }

                override fun onFail(
                    errCode: Int, errMsg: String?
                ) {
                    LogUtil.e(TAG, "delGroupChatMembers onFail errCode=$errCode, errMsg=$errMsg")
                    MyToastUtil.showToast(ResUtil.getString(R.string.contact_more_del_group_member_error))
                }
            })
    }

    /**
     * On success the group is removed from the shown list through onDataListDeleted, which also
     * posts the global EXIT_GROUP change.
     */
    fun exitGroupChat(groupId: String) {
        contactApi.toggleExitGroupChat(groupId,
            object : ICallback<Unit> {
                override fun onStart() {
                }

                override fun onSuccess(t: Unit) {
                    LogUtil.d(TAG, "exitGroupChat onSuccess() called with: t = $t")
                    onDataListDeleted(arrayListOf(groupId))
                }

                override fun onFail(
                    errCode: Int, errMsg: String?
                ) {
                    LogUtil.e(TAG, "exitGroupChat onFail() errCode=$errCode, errMsg=$errMsg")
                    MyToastUtil.showToast(ResUtil.getString(R.string.speech_exit_group_error))
                }
            })
    }


    /**
     * Handles success like exitGroupChat: the group is dropped from the list and EXIT_GROUP is
     * posted.
     */
    fun destroyGroupChat(groupId: String) {
        contactApi.toggleDestroyGroupChat(groupId, object : ICallback<Unit> {
            override fun onStart() {
            }

            override fun onSuccess(t: Unit) {
                LogUtil.i(TAG, "destroyGroupChat onSuccess() called with: t = $t")
                onDataListDeleted(arrayListOf(groupId))
            }

            override fun onFail(
                errCode: Int, errMsg: String?
            ) {
                LogUtil.e(TAG, "destroyGroupChat onFail errCode=$errCode,errMsg=$errMsg")
                MyToastUtil.showToast(ResUtil.getString(R.string.speech_destroy_group_error))
            }
        })
    }


    /**
     * On an io task, rows are added only when missing, so existing UserInfo or Contact rows are
     * never overwritten. Example: if a user already has a UserInfo row but no Contact row, only
     * the Contact row is inserted.
     */
    fun insertContact(vararg contactUser: ContactUser) {
        LogUtil.i(TAG, "insertContact called ${contactUser.size}")
        TaskExecutor.io {
            val contactList = mutableListOf<Contact>()
            val userInfoList = mutableListOf<UserInfo>()
            contactUser.forEach {
                LogUtil.i(TAG, "insertContact uid:${it.target()}")
                val contact = Contact(it.uniqueId())
                if (userInfoDao.getUserInfo(it.uniqueId()) == null) {
                    userInfoList.add(ContactUserEx.convertToUserInfo(it))
                }
                if (contactDao.getContact(it.uniqueId()) == null) {
                    contactList.add(contact)
                }
            }
            userInfoDao.insert(*userInfoList.toTypedArray())
            contactDao.insert(*contactList.toTypedArray())
        }
    }

    /**
     * Deletes exactly the given Contact entities; an empty list still queues a task.
     */
    private fun delContact(contacts: List<Contact>) {
        TaskExecutor.io {
            contactDao.delete(*contacts.toTypedArray())
        }
    }

    /**
     * Both rows are deleted by the same uid on one io task, with the speech card first.
     */
    fun delContact(uid: String) {
        TaskExecutor.io {
            speechCardDao.deleteSpeechCard(uid)
            contactDao.delContact(uid)
        }
    }

    companion object {
        private const val TAG = "ContactViewModel"
        const val NEW_CONTACT = "NEW_CONTACT"
        const val BLACK_LIST = "BLACK_LIST"
        const val GROUP_CHAT = "GROUP_CHAT"
        /**
         * Compared with the error code in addGroupChatMember, where it selects the branch that
         * shows the server message.
         */
        private const val NOT_ALLOW_INVITE_OTHER = 125
    }
}
