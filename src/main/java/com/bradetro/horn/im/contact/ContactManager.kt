/*
 * Forwards each friend and group request call unchanged to one TencentContactImpl, created lazily
 * on first use. init registers the service listeners and should come before the other calls.
 * Results arrive only through the IMContactCallback passed in; no method returns a value.
 */
package com.bradetro.horn.im.contact

import android.content.Context
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.im.tencent.contact.TencentContactImpl

/**
 * The app's entry to friend requests; the IM service's implementation does the work.
 */
class ContactManager {

    /**
     * Kotlin's lazy is synchronized by default, so only one instance is created even across
     * threads.
     */
    private val imContact: IMContact by lazy { TencentContactImpl() }

    /** Registers the service's friend and group listeners. */
    fun init(context: Context) {
        // The context is not used; only the implementation's init runs.
        imContact.init()
    }

    fun newFriendList(callback: IMContactCallback<List<ContactUser>>) {
        imContact.newFriendList(callback)
    }

    fun newGroupList(callback: IMContactCallback<List<Pair<ContactUser, ContactUser>>>) {
        imContact.newGroupList(callback)
    }

    fun agreeAddFriend(
        userId: String,
        nickName: String,
        avatarUrl: String,
        addWorld: String?,
        callback: IMContactCallback<Pair<Int, String>>
    ) {
        // addWorld may be null and is passed on unchanged.
        imContact.agreeAddFriend(userId, nickName, avatarUrl, addWorld, callback)
    }

    fun refuseFriend(friendId: String, nickName: String, avatarUrl: String, callback: IMContactCallback<Pair<Int, String>>) {
        imContact.refuseFriend(friendId, nickName, avatarUrl, callback)
    }

    fun agreeJoinGroup(groupId: String, userId: String, nickName: String, avatarUrl: String,
                       callback: IMContactCallback<Pair<ContactUser, ContactUser>>) {
        imContact.agreeJoinGroup(groupId, userId, nickName, avatarUrl, callback)
    }

    fun refuseJoinGroup(groupId: String, userId: String, nickName: String, avatarUrl: String,
                        callback: IMContactCallback<Pair<ContactUser, ContactUser>>) {
        imContact.refuseJoinGroup(groupId, userId, nickName, avatarUrl, callback)
    }

    /**
     * The result comes back as a String through the callback.
     */
    fun applyJoinGroup(groupId: String, userId: String, callback: IMContactCallback<String>) {
        imContact.applyJoinGroup(groupId, userId, callback)
    }
}
