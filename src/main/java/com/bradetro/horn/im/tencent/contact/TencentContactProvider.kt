package com.bradetro.horn.im.tencent.contact

import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.contact.IMContactCallback
import com.bradetro.horn.im.dispatch.IMDispatch
import com.tencent.imsdk.group.GroupApplication
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

internal class TencentContactProvider {
    companion object {
        private const val TAG = "TencentContactProvider"
    }

    private val groupMap = mutableMapOf<String, V2TIMGroupApplication>()

    fun addFriend(
        userId: String?,
        addWording: String?,
        callback: IMContactCallback<Pair<Int, String>>
    ) {
        addFriend(userId, addWording, null, null, callback)
    }


    fun addFriend(
        userId: String?,
        addWording: String?,
        friendGroup: String?,
        remark: String?,
        callback: IMContactCallback<Pair<Int, String>>
    ) {
        val friendAddApplication = V2TIMFriendAddApplication(userId)
        friendAddApplication.addWording = addWording
        friendAddApplication.addSource = "android"
        friendAddApplication.friendGroup = friendGroup
        friendAddApplication.friendRemark = remark

        V2TIMManager.getFriendshipManager().addFriend(friendAddApplication,
            object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                override fun onSuccess(result: V2TIMFriendOperationResult) {
                    LogUtil.i(TAG, "addFriend success")
                    TencentContactUtil.callbackOnSuccess(
                        callback, Pair(
                            result.resultCode,
                            result.resultInfo
                        )
                    )

                }

                override fun onError(code: Int, desc: String) {
                    LogUtil.e(TAG, "addFriend err code =  $code, desc=$desc")
                    TencentContactUtil.callbackOnError(callback, TAG, code, desc)
                }
            })
    }

    fun agreeFriend(
        userId: String,
        nickName: String,
        avatarUrl: String,
        addWorld: String? = "",
        callback: IMContactCallback<Pair<Int, String>>
    ) {
        V2TIMManager.getFriendshipManager()
            .acceptFriendApplication(NewContactUser(userId, nickName, avatarUrl), 1,
                object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                    override fun onSuccess(result: V2TIMFriendOperationResult) {
                        LogUtil.i(TAG, "agreeFriend success")
                        TencentContactUtil.callbackOnSuccess(
                            callback, Pair(
                                result.resultCode,
                                result.resultInfo
                            )
                        )
                    }

                    override fun onError(code: Int, desc: String) {
                        LogUtil.e(TAG, "agreeFriend err code =  $code, desc=$desc")
                        TencentContactUtil.callbackOnError(callback, TAG, code, desc)
                    }
                })
    }


    inner class NewContactUser(
        val userId: String,
        val nickName: String,
        val avatarUrl: String
    ): V2TIMFriendApplication() {
        override fun getUserID(): String {
            return this.userId
        }

        override fun getNickname(): String {
            return this.nickName
        }

        override fun getFaceUrl(): String {
            return this.avatarUrl
        }
    }

    fun newFriendList(callback: IMContactCallback<MutableList<ContactUser>>) {
        V2TIMManager.getFriendshipManager()
            .getFriendApplicationList(object : V2TIMValueCallback<V2TIMFriendApplicationResult?> {
                override fun onSuccess(result: V2TIMFriendApplicationResult?) {
                    LogUtil.i(TAG, "newFriendList onSuccess called ")
                    if (result == null) {
                        TencentContactUtil.callbackOnSuccess(callback, mutableListOf<ContactUser>())
                        return
                    }
                    result.let {
                        val contactList = mutableListOf<ContactUser>()
                        if (it.friendApplicationList.isEmpty()) {
                            TencentContactUtil.callbackOnSuccess(callback, contactList)
                            return
                        }
                        it.friendApplicationList.forEach friendApplication@{ friend ->
                            LogUtil.i(TAG, "newFriendList onSuccess type:${friend.type}")
                            if (friend.type == 2) {
                                return@friendApplication
                            }
                            val contactUser = ContactUser()
                            contactUser.userInfo = UserInfo(
                                nickname = friend.nickname,
                                avatarUrl = friend.faceUrl
                            )
                            contactUser.setUserId(friend.userID)
                            contactList.add(contactUser)
                        }
                        TencentContactUtil.callbackOnSuccess(callback, contactList)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.e(TAG, "newFriendList err code =  $code, desc=$msg")
                    TencentContactUtil.callbackOnError(callback, code, msg)
                }
            })
    }

    fun refuseFriend(
        userId: String,
        nickName: String,
        avatarUrl: String,
        callback: IMContactCallback<Pair<Int, String>>
    ) {
        V2TIMManager.getFriendshipManager().refuseFriendApplication(
            NewContactUser(userId, nickName, avatarUrl),
            object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                override fun onError(code: Int, desc: String) {
                    LogUtil.e(TAG, "refuseFriend err code = $code, desc=$desc")
                    TencentContactUtil.callbackOnError(callback, TAG, code, desc)
                }

                override fun onSuccess(result: V2TIMFriendOperationResult) {
                    LogUtil.i(TAG, "refuseFriend success")
                    TencentContactUtil.callbackOnSuccess(
                        callback, Pair(
                            result.resultCode,
                            result.resultInfo
                        )
                    )
                    val contact = ContactUser()
                    contact.setUserId(userId)
                    IMDispatch.get().dispatchRefuseContact(mutableListOf(contact))
                }

            }
        )
    }

    /**
     * 申请加群
     */
    fun applyJoinGroup(groupId: String, userId: String, callback: IMContactCallback<String>) {
        V2TIMManager.getInstance().joinGroup(groupId, "PUBLIC", object : V2TIMCallback {
            override fun onSuccess() {
                LogUtil.i(TAG, "applyJoinGroup success called")
                TencentContactUtil.callbackOnSuccess(callback, userId)
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.e(TAG, "applyJoinGroup called code:$code, desc:$desc")
                TencentContactUtil.callbackOnError(callback, code, desc)
            }
        })
    }

    /**
     * 获取加群请求列表
     */
    fun newJoinGroupList(callback: IMContactCallback<MutableList<Pair<ContactUser, ContactUser>>>) {
        V2TIMManager.getGroupManager().getGroupApplicationList(object :
            V2TIMValueCallback<V2TIMGroupApplicationResult> {
            override fun onSuccess(result: V2TIMGroupApplicationResult?) {
                if (result == null) {
                    TencentContactUtil.callbackOnSuccess(callback, mutableListOf<Pair<ContactUser, ContactUser>>())
                    return
                }
                // 过滤掉已同意/已拒绝的申请
                val list = result.groupApplicationList.filter {
                    it.handleResult != GroupApplication.RESPONSE_TYPE_AGREE && it.handleResult != GroupApplication.RESPONSE_TYPE_REFUSE
                }
                if (list.isEmpty()) {
                    TencentContactUtil.callbackOnSuccess(callback, mutableListOf<Pair<ContactUser, ContactUser>>())
                    return
                }
                val joinGroupContact = mutableListOf<Pair<ContactUser, ContactUser>>()
                list.forEach {
                    LogUtil.i(
                        TAG,
                        "newJoinGroup success called: ${it.toUser} ${it.handleResult} ${it.handleStatus} ${it.handledMsg} ${it.requestMsg}"
                    )
                    if (it.handleStatus == 0) {
                        val fromUser = ContactUser().apply {
                            setUserId(it.fromUser)
                            userInfo = UserInfo(
                                nickname = it.fromUserNickName,
                                avatarUrl = it.fromUserFaceUrl
                            )
                        }
                        val group = ContactUser().apply {
                            setGroupId(it.groupID)
                            userAddTime = it.addTime.toString()
                        }
                        groupMap[generateKey(it.fromUser, it.groupID)] = it
                        joinGroupContact.add(Pair(fromUser, group))
                    }
                }
                TencentContactUtil.callbackOnSuccess(callback, joinGroupContact)
            }

            override fun onError(code: Int, msg: String?) {
                LogUtil.e(TAG, "newJoinGroup onError code:$code, msg:$msg")
                TencentContactUtil.callbackOnError(callback, code, msg)
            }
        })
    }

    private fun generateKey(userId: String, groupId: String): String {
        return "${userId}&${groupId}"
    }

    /**
     * 同意加群请求
     */
    fun agreeJoinGroup(
        groupId: String,
        userId: String,
        nickName: String,
        avatarUrl: String,
        callback: IMContactCallback<Pair<ContactUser, ContactUser>>
    ) {
        val contactUser = ContactUser().apply {
            setUserId(userId)
            this.userInfo = UserInfo(nickname = nickName, avatarUrl = avatarUrl)
        }
        val goupUser = ContactUser().apply { setGroupId(groupId) }
        val key = generateKey(userId, groupId)
        val obj = Pair(contactUser, goupUser)
        V2TIMManager.getGroupManager()
            .acceptGroupApplication(groupMap[key], "agree", object : V2TIMCallback {
                override fun onSuccess() {
                    LogUtil.i(TAG, "agreeJoinGroup onSuccess")
                    groupMap.remove(key)
                    TencentContactUtil.callbackOnSuccess(callback, obj)
                }

                override fun onError(code: Int, msg: String?) {
                    LogUtil.e(TAG, "agreeJoinGroup onError code:$code, msg:$msg")
                    TencentContactUtil.callbackOnError(callback, code, msg)
                }
            })
    }

    /**
     * 拒绝加群请求
     */
    fun refuseJoinGroup(
        groupId: String,
        userId: String,
        nickName: String,
        avatarUrl: String,
        callback: IMContactCallback<Pair<ContactUser, ContactUser>>
    ) {
        val contactUser = ContactUser().apply {
            setUserId(userId)
            this.userInfo = UserInfo(nickname = nickName, avatarUrl = avatarUrl)
        }
        val goupUser = ContactUser().apply { setGroupId(groupId) }
        val key = generateKey(userId, groupId)
        val obj = Pair(contactUser, goupUser)
        V2TIMManager.getGroupManager()
            .refuseGroupApplication(groupMap[key], "refuse", object : V2TIMCallback {
                override fun onSuccess() {
                    LogUtil.i(TAG, "refuseJoinGroup onSuccess")
                    groupMap.remove(key)
                    TencentContactUtil.callbackOnSuccess(callback, obj)
                }

                override fun onError(code: Int, msg: String?) {
                    LogUtil.e(TAG, "refuseJoinGroup onError code:$code, msg:$msg")
                    TencentContactUtil.callbackOnError(callback, code, msg)
                }
            })
    }

}
