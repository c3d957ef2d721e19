/*
 * Adapts the app's IMContact interface to the Tencent IM SDK. Every friend and group request
 * method forwards its arguments unchanged to one TencentContactProvider. Inbound changes do not
 * come back through these methods; they arrive through the SDK listeners that init registers, so
 * init has to run before any such notifications can reach the app.
 */
package com.bradetro.horn.im.tencent.contact

import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.im.contact.IMContact
import com.bradetro.horn.im.contact.IMContactCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 *  腾讯IM实现联系人接口
 *  注册腾讯IM SDK联系人与群的通知监听，联系人相关操作交由 TencentContactProvider 处理
 */
class TencentContactImpl : IMContact {
    /**
     * Created lazily and kept for this object's lifetime, so all request methods share one
     * provider instance.
     */
    private val contactProvider: TencentContactProvider by lazy {
        TencentContactProvider()
    }

    //腾讯联系人通知监听
    private val contactListener: TencentContactListener by lazy {
        TencentContactListener()
    }


    override fun addFriend(friendId: String, addWord: String?, callback: IMContactCallback<Pair<Int, String>>) {
        contactProvider.addFriend(friendId, addWord, callback)
    }

    override fun agreeAddFriend(
        userId: String,
        nickName: String,
        avatarUrl: String,
        addWorld: String?,
        callback: IMContactCallback<Pair<Int, String>>
    ) {
        contactProvider.agreeFriend(userId, nickName, avatarUrl, addWorld, callback)
    }

    override fun refuseFriend(
        friendId: String,
        nickName: String,
        avatarUrl: String,
        callback: IMContactCallback<Pair<Int, String>>
    ) {
        contactProvider.refuseFriend(friendId, nickName, avatarUrl, callback)
    }

    override fun newFriendList(callback: IMContactCallback<MutableList<ContactUser>>) {
        contactProvider.newFriendList(callback)
    }

    override fun newGroupList(callback: IMContactCallback<MutableList<Pair<ContactUser, ContactUser>>>) {
        // The interface's newGroupList maps to the provider's newJoinGroupList, and each result is
        // a pair of ContactUser objects.
        contactProvider.newJoinGroupList(callback)
    }

    override fun agreeJoinGroup(
        groupId: String,
        userId: String,
        nickName: String,
        avatarUrl: String,
        callback: IMContactCallback<Pair<ContactUser, ContactUser>>
    ) {
        contactProvider.agreeJoinGroup(groupId, userId, nickName, avatarUrl, callback)
    }

    override fun refuseJoinGroup(
        groupId: String,
        userId: String,
        nickName: String,
        avatarUrl: String,
        callback: IMContactCallback<Pair<ContactUser, ContactUser>>
    ) {
        contactProvider.refuseJoinGroup(groupId, userId, nickName, avatarUrl, callback)
    }

    /**
     * The friend listener is the single lazy instance held in a field, while a new
     * TencentGroupListener is created on each call and no reference to it is kept here.
     */
    override fun init() {
        //腾讯添加联系人监听
        V2TIMManager.getFriendshipManager().addFriendListener(contactListener)
        //腾讯添加群监听
        V2TIMManager.getInstance().addGroupListener(TencentGroupListener())
    }

    /**
     * Unlike the other request methods, this callback carries a String result rather than a pair
     * or list.
     */
    override fun applyJoinGroup(groupId: String, userId: String, imContactCallback: IMContactCallback<String>) {
        contactProvider.applyJoinGroup(groupId, userId, imContactCallback)
    }

}
