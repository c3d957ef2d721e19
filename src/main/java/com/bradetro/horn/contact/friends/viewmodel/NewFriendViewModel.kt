/*
 * Loads pending friend requests from the IM contact manager, fills in user profiles through the
 * contact HTTP API, and sends agree or refuse answers back. Results leave only through the three
 * MutableResult fields, while failures of the load and of the answers are reported through the
 * base class page state. findUsers() does not build new objects: it sets userInfo on the very
 * ContactUser instances it is given and republishes that same list on renderUser.
 */
package com.bradetro.horn.contact.friends.viewmodel

import android.app.Application
import android.text.TextUtils
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.ContactUserProfile
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.im.contact.IMContactCallback
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.utils.StringUtils

class NewFriendViewModel(app: Application) : BaseContentViewModel(app) {

    /**
     * Created on first access, so no API object exists until findUsers() gets past its empty-uid
     * check.
     */
    private val contactApiImpl by lazy {
        ContactApiImpl()
    }

    val renderUser = MutableResult<List<ContactUser>>()               // 渲染新的朋友
    val friendList = MutableResult<List<ContactUser>>()            // 通知渲染朋友列表
    val friendOption = MutableResult<Pair<String, Int>>() // 同意或拒绝朋友请求后通知

    /**
     * Sets LOADING, then asks the contact manager for new friends. Success publishes the list on
     * friendList, and either error overload moves the page to ERROR.
     */
    fun friendList() {
        LogUtil.i(TAG, "friendList() called")
        setState(PageLoadingState.LOADING)
        IMManager.sInstance.contactManager().newFriendList(object : IMContactCallback<List<ContactUser>> {
            override fun onSuccess(data: List<ContactUser>) {
                super.onSuccess(data)
                LogUtil.i(TAG, "friendList onSuccess friends:${data.size}")
                // Here friendList is the MutableResult property, not this method, because calling
                // the method would need parentheses.
                friendList.value = data
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                super.onError(module, errCode, errMsg)
                LogUtil.e(TAG, "onError() module=$module,errCode=$errCode,errMsg=$errMsg")
                setState(PageLoadingState.ERROR)
            }

            // This overload also hands back data, but only its size is logged and the list itself
            // is discarded.
            override fun onError(errCode: Int, errMsg: String?, data: List<ContactUser>) {
                super.onError(errCode, errMsg, data)
                LogUtil.e(TAG, "onError() errCode=$errCode,errMsg=$errMsg, data=${data.size}")
                setState(PageLoadingState.ERROR)
            }

            override fun onProgress(data: Any?) {
                super.onProgress(data)
            }
        })
    }

    fun findGroupList() {
        IMManager.sInstance.contactManager().newGroupList(object : IMContactCallback<List<Pair<ContactUser, ContactUser>>> {
            override fun onSuccess(data: List<Pair<ContactUser, ContactUser>>) {

            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
            }

            override fun onError(errCode: Int, errMsg: String?, data: List<Pair<ContactUser, ContactUser>>) {
            }

            override fun onProgress(data: Any?) {
            }
        })
    }

    /**
     * Nickname and avatar fall back to empty strings when userInfo is null, and the fourth
     * argument is always empty. On success only data.first is kept, so a result of (1, "ok") for
     * user "u1" posts ("u1", 1) on friendOption.
     */
    fun onAgree(user: ContactUser) {
        IMManager.sInstance.contactManager().agreeAddFriend(user.uniqueId(), user.userInfo?.nickname ?: "", user.userInfo?.avatarUrl
                ?: "", "", object : IMContactCallback<Pair<Int, String>> {
            override fun onSuccess(data: Pair<Int, String>) {
                LogUtil.d(TAG, "onAgree onSuccess called with: data = $data")
                friendOption.value = Pair(user.uniqueId(), data.first)
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "onAgree onError module=$module, errCode=$errCode, errMsg=$errMsg")
                setState(PageLoadingState.ERROR)
            }

            override fun onError(errCode: Int, errMsg: String?, data: Pair<Int, String>) {
                LogUtil.e(TAG, "onAgree onError errCode = $errCode, errMsg = $errMsg, data = $data")
                setState(PageLoadingState.ERROR)
            }

            override fun onProgress(data: Any?) {
                LogUtil.d(TAG, "onAgree onProgress called with: data = $data")
            }
        })
    }

    /**
     * Same flow as onAgree without the fourth argument. Both publish to friendOption, so an
     * observer can tell an agree from a refuse only by the Int code.
     */
    fun onRefuse(user: ContactUser) {
        IMManager.sInstance.contactManager().refuseFriend(user.uniqueId(), user.userInfo?.nickname
                ?: "", user.userInfo?.avatarUrl ?: "", object : IMContactCallback<Pair<Int, String>> {
            override fun onSuccess(data: Pair<Int, String>) {
                LogUtil.d(TAG, "onRefuse onSuccess called with: data = $data")
                friendOption.value = Pair(user.uniqueId(), data.first)
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "onRefuse onError module=$module, errCode=$errCode, errMsg=$errMsg")
                setState(PageLoadingState.ERROR)
            }

            override fun onError(errCode: Int, errMsg: String?, data: Pair<Int, String>) {
                LogUtil.e(TAG, "onRefuse onError errCode = $errCode, errMsg = $errMsg, data = $data")
                setState(PageLoadingState.ERROR)
            }

            override fun onProgress(data: Any?) {
                LogUtil.d(TAG, "onRefuse onProgress called with: data = $data")
            }
        })
    }

    /**
     * If the uid string is empty, for example for an empty list, no request is made and renderUser
     * is not updated.
     */
    fun findUsers(users: List<ContactUser>) {
        val uids = StringUtils.convertUidsByContactUser(users)
        if (!TextUtils.isEmpty(uids)) {
            contactApiImpl.toggleFindUsers(uids, object : ICallback<ContactUserProfile> {
                override fun onStart() {
                }

                override fun onSuccess(t: ContactUserProfile) {
                    /**
                     * profileUserMap 是一个 [userID->UserProfile]
                     * 渲染的时候，将 UserProfile 的值赋给 userInfo
                     */
                    for (user in users) {
                        // A user missing from profileUserMap gets null here, which replaces any
                        // userInfo it already had.
                        user.userInfo = t.profileUserMap[user.uniqueId()]
                    }
                    renderUser.value = users
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    LogUtil.e(TAG, "findUsers onFail errCode=$errCode,errMsg=$errMsg")
                    // On failure the unchanged list is still posted, so the users are rendered
                    // with whatever userInfo they already carried.
                    renderUser.value = users
                }

            })
        }
    }


    fun loadRequest() {

    }

    companion object {
        private const val TAG = "NewFriendViewModel"
    }
}
