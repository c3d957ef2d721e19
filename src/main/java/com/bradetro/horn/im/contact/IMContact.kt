package com.bradetro.horn.im.contact

import com.bradetro.horn.common.bean.ContactUser

/**
 * Friend and group operations of the IM service.
 */
interface IMContact {
    fun init()

    /** The result pairs the service's result code with its info text. */
    fun addFriend(friendId: String, addWord: String?, callback: IMContactCallback<Pair<Int, String>>)

    fun agreeAddFriend(
        userId: String,
        nickName: String,
        avatarUrl: String,
        addWorld: String?,
        callback: IMContactCallback<Pair<Int, String>>
    )

    fun refuseFriend(friendId: String, nickName: String, avatarUrl: String, callback: IMContactCallback<Pair<Int, String>>)

    /** Pending friend requests to me. */
    fun newFriendList(callback: IMContactCallback<MutableList<ContactUser>>)

    /** Pending (applicant, group) requests to join my groups. */
    fun newGroupList(callback: IMContactCallback<MutableList<Pair<ContactUser, ContactUser>>>)

    fun agreeJoinGroup(
        groupId: String,
        userId: String,
        nickName: String,
        avatarUrl: String,
        callback: IMContactCallback<Pair<ContactUser, ContactUser>>
    )

    fun refuseJoinGroup(
        groupId: String,
        userId: String,
        nickName: String,
        avatarUrl: String,
        callback: IMContactCallback<Pair<ContactUser, ContactUser>>
    )

    fun applyJoinGroup(groupId: String, userId: String, imContactCallback: IMContactCallback<String>)
}
