/*
 * Turns Tencent IM friendship notifications into app types and forwards them to IMDispatch. New
 * incoming applications, added friends and changed friend info are mapped into ContactUser objects
 * with a UserInfo built from nickname and avatar. Deleted friends are passed on as plain id lists.
 * The remaining overrides only call the base implementation, so those events are not forwarded.
 */
package com.bradetro.horn.im.tencent.contact

import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.dispatch.IMDispatch
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener

/**
 * 腾讯云IM联系人相关的功能监听
 * 负责监听腾讯IM的方法，转发给到IMDispatch 分发给订阅者
 */
class TencentContactListener() : V2TIMFriendshipListener() {
    companion object {
        const val TAG = "TencentContactListener"
    }

    /**
     * 接收加好友申请回调
     */
    override fun onFriendApplicationListAdded(applicationList: MutableList<V2TIMFriendApplication>?) {
        super.onFriendApplicationListAdded(applicationList)
        LogUtil.i(TAG, "onFriendApplicationListAdded called $applicationList")
        val users = mutableListOf<ContactUser>()
        // Only applications the user received (COME_IN) or two-way ones (BOTH) become entries, and
        // any other type is skipped; a null list leaves users empty.
        applicationList?.forEach {
            if (it.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN ||
                it.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_BOTH) {
                users.add(
                    ContactUser().apply {
                        setUserId(it.userID)
                        userInfo = UserInfo(
                            nickname = it.nickname,
                            avatarUrl = it.faceUrl
                        )
                    }
                )
            }
        }
        // Dispatch happens even when no entry passed the filter, so subscribers can receive an
        // empty list.
        IMDispatch.get().dispatchContactRequest(users)
    }


    /**
     * 好友申请列表删除
     */
    override fun onFriendApplicationListDeleted(userIDList: MutableList<String>?) {
        super.onFriendApplicationListDeleted(userIDList)
    }

    /**
     * 好友申请列表已读
     */
    override fun onFriendApplicationListRead() {
        super.onFriendApplicationListRead()
    }

    /**
     * 好友列表新增
     */
    override fun onFriendListAdded(users: MutableList<V2TIMFriendInfo>?) {
        LogUtil.d(TAG, "onFriendListAdded() called with: users = $users")
        // Unlike the other handlers, a null list returns early and nothing is dispatched.
        users ?: return
        val friends = mutableListOf<ContactUser>()
        users.forEach {
            friends.add(
                ContactUser().apply {
                    setUserId(it.userID)
                    // Name and avatar are read through each friend's userProfile.
                    userInfo = UserInfo(
                        nickname = it.userProfile.nickName,
                        avatarUrl = it.userProfile.faceUrl
                    )
                })
        }
        IMDispatch.get().dispatchAddContact(friends)
    }

    /**
     * 好友列表删除
     */
    override fun onFriendListDeleted(userList: MutableList<String>?) {
        super.onFriendListDeleted(userList)
        LogUtil.d(TAG, "onFriendListDeleted() called with: userList = $userList")
        val ids = mutableListOf<String>()
        // ids is a fresh copy, so a null userList becomes an empty list that is still dispatched.
        userList?.forEach { ids.add(it) }
        IMDispatch.get().dispatchDelContact(ids)
    }

    /**
     * 黑名单新增
     */
    override fun onBlackListAdd(infoList: MutableList<V2TIMFriendInfo>?) {
        super.onBlackListAdd(infoList)
    }

    /**
     * 黑名单删除
     */
    override fun onBlackListDeleted(userList: MutableList<String>?) {
        super.onBlackListDeleted(userList)
    }

    /**
     * 好友信息更新
     */
    override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo>?) {
        super.onFriendInfoChanged(infoList)
        LogUtil.d(TAG, "onFriendInfoChanged() called: userList=$infoList")
        val list = mutableListOf<ContactUser>()
        infoList?.forEach {
            val user = ContactUser()
            user.setUserId(it.userID)
            // Besides nickname and avatar, this mapping also passes the friend remark, which the
            // add handler does not set.
            user.userInfo = UserInfo(
                nickname = it.userProfile.nickName,
                avatarUrl = it.userProfile.faceUrl,
                remark = it.friendRemark
            )
            list.add(user)
        }
        // As in the delete handler, a null infoList still dispatches an empty list.
        IMDispatch.get().dispatchFriendInfoChange(list)
    }
    

}
