/*
 * Receives group events from the Tencent IM SDK's V2TIMGroupListener and translates some of them
 * into the app's ContactUser objects, which it forwards through the IMDispatch singleton. Members
 * who enter or are invited are dispatched as additions (flag true), and a member who leaves is
 * dispatched as a removal (flag false). A dismissed group is dispatched as a contact deletion, an
 * info change as a pair of a group ContactUser and a change-type map, and a join request as a
 * user/group pair. REST custom data is dispatched as a profile change. The remaining callbacks
 * only call the superclass and, in most cases, log; no state is kept between callbacks.
 */
package com.bradetro.horn.im.tencent.contact

import android.text.TextUtils
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.dispatch.IMDispatch
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMTopicInfo

class TencentGroupListener: V2TIMGroupListener() {

    companion object {
        private const val TAG = "TencentGroupListener"
    }


    /**
     * A null list dispatches nothing, while an empty list still dispatches an empty addition. Each
     * ContactUser carries only the user ID and a blank UserInfo, because nickname and avatar are
     * not copied here.
     */
    override fun onMemberEnter(groupId: String, memberList: MutableList<V2TIMGroupMemberInfo>?) {
        super.onMemberEnter(groupId, memberList)
        LogUtil.i(TAG, "onMemberEnter() with: groupId =${groupId}, memberList=$memberList")
        if(memberList != null) {
            val users: MutableList<ContactUser> = mutableListOf()
            memberList.forEach {
                val contactUser = ContactUser()
                contactUser.setUserId(it.userID)
                contactUser.userInfo = UserInfo()
                users.add(contactUser)
            }
            IMDispatch.get().dispatchGroupMemberChange(true,groupId,users)
        }
    }

    /**
     * The single member is wrapped in a one-element list so it uses the same dispatch path as
     * additions, and the false flag marks it as a removal.
     */
    override fun onMemberLeave(groupId: String, member: V2TIMGroupMemberInfo?) {
        super.onMemberLeave(groupId, member)
        LogUtil.d(TAG, "onMemberLeave() called with: groupID = $groupId, member = $member")
        if(member != null) {
            val users: MutableList<ContactUser> = mutableListOf()
            val contactUser = ContactUser()
            contactUser.setUserId(member.userID)
            contactUser.userInfo = UserInfo()
            users.add(contactUser)
            IMDispatch.get().dispatchGroupMemberChange(false,groupId,users)
        }
    }

    /**
     * This builds the list the same way as onMemberEnter, and the inviting opUser is not
     * forwarded. Invited members reach listeners exactly like members who entered.
     */
    override fun onMemberInvited(groupId: String, opUser: V2TIMGroupMemberInfo, memberList: MutableList<V2TIMGroupMemberInfo>?) {
        super.onMemberInvited(groupId, opUser, memberList)
        LogUtil.d(TAG, "onMemberInvited() called with: groupID = $groupId, opUser = $opUser, memberList = $memberList")
        if(memberList != null) {
            val users: MutableList<ContactUser> = mutableListOf()
            memberList.forEach {
                val contactUser = ContactUser()
                contactUser.setUserId(it.userID)
                contactUser.userInfo = UserInfo()
                users.add(contactUser)
            }
            IMDispatch.get().dispatchGroupMemberChange(true,groupId,users)
        }
    }

    override fun onMemberKicked(
        groupId: String,
        opUser: V2TIMGroupMemberInfo?,
        memberList: MutableList<V2TIMGroupMemberInfo>?
    ) {
        // This only delegates to the superclass; nothing is logged or dispatched for kicked
        // members.
        super.onMemberKicked(groupId, opUser, memberList)

    }

    override fun onMemberInfoChanged(groupID: String?, v2TIMGroupMemberChangeInfoList: MutableList<V2TIMGroupMemberChangeInfo>?) {
        super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList)
        LogUtil.d(TAG, "onMemberInfoChanged() groupID=$groupID, memberInfoList=$v2TIMGroupMemberChangeInfoList")
    }

    override fun onGroupCreated(groupID: String?) {
        super.onGroupCreated(groupID)
        LogUtil.e(TAG, "onGroupCreated() called with: groupID = $groupID")
    }

    override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
        super.onGroupDismissed(groupID, opUser)
        LogUtil.i(TAG, "onGroupDismissed() called with: groupID = $groupID, opUser = $opUser")
        // A dismissed group is reported as a deletion of the contact keyed by its group ID, and a
        // null ID skips the dispatch.
        if(groupID != null) {
            IMDispatch.get().dispatchDelContact(mutableListOf(groupID))
        }
    }

    override fun onGroupRecycled(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
        super.onGroupRecycled(groupID, opUser)
        LogUtil.d(TAG, "onGroupRecycled() called with: groupID = $groupID, opUser = $opUser")
    }

    override fun onGroupInfoChanged(groupID: String?, changeInfos: MutableList<V2TIMGroupChangeInfo>?) {
        super.onGroupInfoChanged(groupID, changeInfos)
        LogUtil.i(TAG, "onGroupInfoChanged() with: groupID=$groupID, changeInfos=$changeInfos")

        // The map is keyed by change type, so when two changes share a type the later value
        // overwrites the earlier. For example, entries (type 1, "a") then (type 1, "b") leave {1:
        // "b"}. If changeInfos is null, an empty map is still dispatched.
        val groupProfile = mutableMapOf<Int?,String>()
        changeInfos?.let {
            it.forEach {
                LogUtil.d(TAG, "onGroupInfoChanged() called type:${it.type},key:${it.key},value:${it.value}")
                groupProfile[it.type] = it.value
            }
        }
        // The group contact is built and dispatched even when groupID is null.
        val groupUser = ContactUser()
        groupUser.setGroupId(groupID)
        // 2 marks the contact as a group
        groupUser.type = 2
        groupUser.userInfo = UserInfo()

        IMDispatch.get().dispatchGroupInfoChange(Pair(groupUser,groupProfile))
    }

    override fun onReceiveJoinApplication(groupID: String?, member: V2TIMGroupMemberInfo?, opReason: String?) {
        super.onReceiveJoinApplication(groupID, member, opReason)
        LogUtil.i(
            TAG,
            "onReceiveJoinApplication()  groupID = $groupID, member = $member, opReason = $opReason"
        )
        // TextUtils.isEmpty rejects both null and "". A null member later skips the dispatch
        // through the safe call.
        if(TextUtils.isEmpty(groupID)){
            return
        }
        member?.run {
            val user = ContactUser()
            user.setUserId(userID)
            // Unlike the member-change handlers, this path copies the nickname and avatar URL into
            // UserInfo.
            user.userInfo = UserInfo(nickname = nickName, avatarUrl = faceUrl)
            // The group side carries only the group ID; its type is not set, unlike the contact
            // built in onGroupInfoChanged.
            val groupInfo = ContactUser()
            groupInfo.setGroupId(groupID)
            IMDispatch.get().dispatchApplyJoinGroup(Pair(user,groupInfo))
        }

    }

    override fun onApplicationProcessed(
        groupID: String?,
        opUser: V2TIMGroupMemberInfo?,
        isAgreeJoin: Boolean,
        opReason: String?
    ) {
        super.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason)
        LogUtil.d(TAG, "onApplicationProcessed() called with: groupID = $groupID, opUser = $opUser, isAgreeJoin = $isAgreeJoin, opReason = $opReason")
    }

    override fun onGrantAdministrator(
        groupID: String?,
        opUser: V2TIMGroupMemberInfo?,
        memberList: MutableList<V2TIMGroupMemberInfo>?
    ) {
        super.onGrantAdministrator(groupID, opUser, memberList)
        LogUtil.d(TAG, "onGrantAdministrator called groupId:$groupID, opUser:$opUser")
    }

    override fun onRevokeAdministrator(
        groupID: String?,
        opUser: V2TIMGroupMemberInfo?,
        memberList: MutableList<V2TIMGroupMemberInfo>?
    ) {
        super.onRevokeAdministrator(groupID, opUser, memberList)
        LogUtil.d(TAG, "onRevokeAdministrator called groupId:$groupID, opUser:$opUser")
    }

    /**
     * This only logs: leaving a group dispatches no contact deletion, unlike onGroupDismissed.
     */
    override fun onQuitFromGroup(groupID: String?) {
        super.onQuitFromGroup(groupID)
        LogUtil.d(TAG, "onQuitFromGroup called groupId:$groupID")

    }

    override fun onReceiveRESTCustomData(groupID: String, customData: ByteArray) {
        super.onReceiveRESTCustomData(groupID, customData)
        // The bytes are decoded with the platform default charset and split on underscores, and
        // the second segment becomes changeId. For example, "p_42_x" yields "42". Data with no
        // underscore yields null, which is logged and dropped.
        val changeId = String(customData).split("_").getOrNull(1)
        if (changeId == null) {
            LogUtil.e(TAG, "onReceiveRESTCustomData unexpected customData format, groupId:$groupID")
            return
        }
        LogUtil.i(TAG, "onReceiveRESTCustomData called groupId:$groupID,changeId:$changeId")

        // The group ID and the extracted changeId are passed on without further validation.
        IMDispatch.get().dispatchGroupUserProfileChange(groupID,changeId)
    }

    /**
     * Attribute changes are logged with the group ID only; the attribute map is neither logged nor
     * dispatched.
     */
    override fun onGroupAttributeChanged(groupID: String?, groupAttributeMap: MutableMap<String, String>?) {
        super.onGroupAttributeChanged(groupID, groupAttributeMap)
        LogUtil.d(TAG, "onGroupAttributeChanged called groupId:$groupID")
    }

    /**
     * The topic callbacks from here to the end only log their arguments.
     */
    override fun onTopicCreated(groupID: String?, topicID: String?) {
        super.onTopicCreated(groupID, topicID)
        LogUtil.d(TAG, "onTopicCreated() called with: groupID = $groupID, topicID = $topicID")
    }

    override fun onTopicDeleted(groupID: String?, topicIDList: MutableList<String>?) {
        super.onTopicDeleted(groupID, topicIDList)
        LogUtil.d(TAG, "onTopicDeleted() called with: groupID = $groupID, topicIDList = $topicIDList")
    }

    override fun onTopicInfoChanged(groupID: String?, topicInfo: V2TIMTopicInfo?) {
        super.onTopicInfoChanged(groupID, topicInfo)
        LogUtil.d(TAG, "onTopicInfoChanged() called with: groupID = $groupID, topicInfo = $topicInfo")
    }

}
