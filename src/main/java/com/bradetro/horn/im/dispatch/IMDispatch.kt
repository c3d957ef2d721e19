package com.bradetro.horn.im.dispatch

import androidx.lifecycle.MutableLiveData
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.im.common.Audio

/**
 * The IM event hub: SDK listeners dispatch from any thread, observers get every event, in order,
 * on the main thread (values are set there one by one, never merged as postValue would).
 */
class IMDispatch private constructor() {

    companion object {
        @JvmStatic
        fun get(): IMDispatch = Instance.DISPATCH
    }

    private object Instance {
        val DISPATCH = IMDispatch()
    }

    val receiveMessage = MutableLiveData<IMMessage>()
    val realMessage = MutableLiveData<IMMessage>()
    val sendMessage = MutableLiveData<IMMessage>()
    val addIMContactUsers = MutableLiveData<List<ContactUser>>()
    val delIMContactUsers = MutableLiveData<List<String>>()
    val newContactUserReq = MutableLiveData<List<ContactUser>>()
    val refuseIMContactUsers = MutableLiveData<List<ContactUser>>()
    val friendContactChange = MutableLiveData<List<ContactUser>>()

    /** (added, (groupId, members)) */
    val groupMemberChanged = MutableLiveData<Pair<Boolean, Pair<String, List<ContactUser>>>>()

    /** (group, change type -> new value) */
    val groupInfoChanged = MutableLiveData<Pair<ContactUser, Map<Int, String>>>()

    /** (groupId, id of the member whose profile changed) */
    val groupUserProfileChange = MutableLiveData<Pair<String, String>>()

    /** (applicant, group) */
    val groupApply = MutableLiveData<Pair<ContactUser, ContactUser>>()
    val progressEngine = MutableLiveData<Audio>()

    private fun <T> emit(liveData: MutableLiveData<T>, value: T) {
        TaskExecutor.uiNonPost { liveData.value = value }
    }

    fun dispatchReceiveMessage(message: IMMessage) = emit(receiveMessage, message)

    fun dispatchContactRequest(users: List<ContactUser>) = emit(newContactUserReq, users)

    fun dispatchAddContact(users: List<ContactUser>) = emit(addIMContactUsers, users)

    fun dispatchDelContact(ids: List<String>) = emit(delIMContactUsers, ids)

    fun dispatchFriendInfoChange(users: List<ContactUser>) = emit(friendContactChange, users)

    fun dispatchRefuseContact(users: List<ContactUser>) = emit(refuseIMContactUsers, users)

    fun dispatchGroupMemberChange(add: Boolean, groupId: String, users: List<ContactUser>) =
        emit(groupMemberChanged, Pair(add, Pair(groupId, users)))

    /** Changes of an unknown type (null key) are dropped. */
    fun dispatchGroupInfoChange(pair: Pair<ContactUser, Map<Int?, String>>) {
        val changes = HashMap<Int, String>()
        pair.second.forEach { (type, value) -> if (type != null) changes[type] = value }
        emit(groupInfoChanged, Pair(pair.first, changes))
    }

    fun dispatchApplyJoinGroup(pair: Pair<ContactUser, ContactUser>) = emit(groupApply, pair)

    fun dispatchGroupUserProfileChange(groupId: String, changeId: String) =
        emit(groupUserProfileChange, Pair(groupId, changeId))

    fun dispatchAudioProgress(audio: Audio) = emit(progressEngine, audio)
}
