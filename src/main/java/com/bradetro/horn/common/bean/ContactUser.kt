/*
 * Models one contact deserialized by Gson, either a single user or a group, where being a group
 * depends only on a non-empty groupId. uniqueId() gives the key that equals() and hashCode()
 * compare, and target() builds a display label that falls back to that key. isGroupOwner(userId)
 * may fill groupRole from groupMemberList, which changes what the no-argument isGroupOwner() reads
 * later.
 */
package com.bradetro.horn.common.bean

import android.text.TextUtils
import com.bradetro.horn.common.log.LogUtil
import com.google.gson.annotations.SerializedName

/**
 *  use userId and groupId to distinguish one chat or groupChat
 */
class ContactUser : BaseIndexPinyinBean() {
    /**
     * Picks the label in this order: group name for a group, then the userInfo remark, then the
     * nickname, else the id. For example, a single user with an empty remark and nickname "Ann"
     * gives "Ann", and one without userInfo gives its userId.
     */
    fun target(): String {
        LogUtil.d(TAG, "target called isGroup:${isGroupChat()}, groupName:$groupName, uniqueId:${uniqueId()}, userInfo:${userInfo != null}")
        return if (isGroupChat() && !TextUtils.isEmpty(groupName)) groupName!! else {
            userInfo?.let {
                if (!TextUtils.isEmpty(it.remark)) it.remark!!
                else if (!TextUtils.isEmpty(it.nickname)) it.nickname!!
                else if (isGroupChat() && !TextUtils.isEmpty(groupName)) groupName!!
                else uniqueId(isGroupChat())
            } ?: uniqueId(isGroupChat())
        }
    }

    @JvmOverloads
    fun uniqueId(obtainGroupId: Boolean = false): String {
        if (isGroupChat() && TextUtils.isEmpty(groupId)) {
            LogUtil.e(TAG, "contact user is Group but groupId is null")
        }

        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(groupId)) {
            // Only logs; execution goes on and the placeholder is returned.
            LogUtil.e(TAG, "userId and group id both is empty or null so crash")
        }
        LogUtil.d(TAG, "uniqueId called isGroupChat:${isGroupChat()}, userId:$userId, groupId:$groupId")
        return if (!TextUtils.isEmpty(userId) && !obtainGroupId) userId!! else {
            if (!TextUtils.isEmpty(groupId)) groupId!!
             else "fake-uniqueId"
        }
    }

    fun isGroupChat(): Boolean {
        return !TextUtils.isEmpty(groupId)
    }

    /** The same as isGroupChat(), for callers that read it as a property. */
    @get:JvmName("groupChat")
    val isGroupChat: Boolean
        get() = isGroupChat()

    /**
     * When groupRole is empty, copies the role of the first member whose default uniqueId()
     * (userId first) equals the argument, and caches it on this object. A non-group always returns
     * false, and the role match ignores case.
     */
    fun isGroupOwner(userId: String): Boolean {
        if (isGroupChat() && TextUtils.isEmpty(groupRole)) {
            // take the role of the first member matching the given id
            groupMemberList?.firstOrNull { user -> user.uniqueId() == userId }?.let { user ->
                groupRole = user.groupRole
            }
        }
        return isGroupChat() && "Owner".contentEquals(groupRole, true)
    }

    /**
     * Unlike the overload above, skips both the group check and the member lookup.
     */
    fun isGroupOwner(): Boolean {
        return "Owner".equals(groupRole, ignoreCase = true)
    }

    /** The remark of a single chat; a group's remark is its name. */
    fun remark(remark: String?) {
        // Creates a missing UserInfo so the remark is kept.
        if (isGroupChat()) groupName = remark else userInfo = (userInfo ?: UserInfo()).apply { this.remark = remark }
    }

    fun setGroupFakeId(groupFakeId: String) {
        this.groupFakeId = groupFakeId
    }

    fun groupFakeId(): String? {
        return groupFakeId
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setGroupId(groupId: String?) {
        this.groupId = groupId
    }

    companion object {
        const val TAG = "ContactUser"
    }

    @SerializedName(value = "v2x_id")
    @set:JvmName("userIdValue")
    var userId: String? = null

    @SerializedName(value = "user_info")
    var userInfo: UserInfo? = null

    @SerializedName("add_time")
    var userAddTime: String? = null

    var userEx: UserInfo? = null

    @SerializedName("friend_type")
    var relationType: Int = 3

    @SerializedName("in_black_list")
    var isBlackList: Boolean = false

    @SerializedName("is_top_flag")
    var isTop: Boolean = false

    @SerializedName("msg_time")
    var msgTime: Long = 0

    @SerializedName("type")
    var type: Int = 1

    var isFreeUser: Boolean = false

    var isMuted: Boolean = false

    @SerializedName("group_id")
    @set:JvmName("groupIdValue")
    var groupId: String? = null


    @SerializedName("group_name")
    var groupName: String? = null

    @SerializedName("member_list")
    var groupMemberList: MutableList<ContactUser>? = null

    var groupPublicMsg: String? = null

    @SerializedName("face_url")
    var groupFaceUrl: String = ""

    @SerializedName("group_fake_id")
    @set:JvmName("groupFakeIdValue")
    var groupFakeId: String? = null
    var scanChildId: String? = null
    var online: Boolean = false


    @SerializedName("role")
    var groupRole: String? = null

    @SerializedName("display_location_msg")
    var showLocationMsg: Boolean = true

    var isSelf: Boolean = false

    override fun isShowSuspension(): Boolean {
        return !isTop
    }

    /**
     * Groups compare by groupId and single users by userId, so two objects that both lack ids
     * match through the shared placeholder; hashCode() uses the same key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContactUser

        if (other.uniqueId(other.isGroupChat()) != uniqueId(isGroupChat())) return false

        return true
    }

    override fun hashCode(): Int {
        return uniqueId(isGroupChat()).hashCode()
    }

    override fun toString(): String {
        return "ContactUser(userId=$userId, userInfo=$userInfo, userAddTime=$userAddTime, relationType=$relationType, isBlackList=$isBlackList, isTop=$isTop, msgTime=$msgTime, type=$type, isMuted=$isMuted, groupId=$groupId, groupName=$groupName, groupMemberList=$groupMemberList, groupFaceUrl=$groupFaceUrl, groupRole=$groupRole, isSelf=$isSelf, scanChildId=$scanChildId)"
    }
}
