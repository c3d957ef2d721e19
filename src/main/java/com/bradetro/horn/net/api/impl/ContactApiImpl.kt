/*
 * Turns each contact, friend, group-chat and chat-location call into a one-shot request whose
 * result goes to an ICallback. Every method gets an IContactApi from Api.createService, calls one
 * endpoint, runs the work on Rx's io scheduler, switches delivery to the Android main thread and
 * subscribes an IResponseCallback that wraps the caller's callback. The class holds no fields, so
 * its methods need no set-up and can be called in any order. The two voice-message methods first
 * build a multipart form from a local audio file, then make the same kind of call.
 */
package com.bradetro.horn.net.api.impl

import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.bean.Contact
import com.bradetro.horn.common.bean.ContactList
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.ContactUserProfile
import com.bradetro.horn.common.bean.GeoInfo
import com.bradetro.horn.common.bean.GroupChatInfo
import com.bradetro.horn.common.bean.GroupChatLists
import com.bradetro.horn.common.bean.LocationMsgList
import com.bradetro.horn.common.bean.QRCode
import com.bradetro.horn.net.Api
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.IResponseCallback
import com.bradetro.horn.net.api.IContactApi

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * subscribeOn(Schedulers.io()) takes effect wherever it sits in the chain, so the request never
 * runs on the caller's thread. observeOn(AndroidSchedulers.mainThread()) only affects what follows
 * it, which is why every callback here runs on the main thread and may touch views. The
 * Subscription returned by subscribe is not kept, so nothing in this class can cancel a request
 * once it has started.
 */
class ContactApiImpl {

    fun toggleFindUser(keyword: String, callback: ICallback<Contact>) {
        Api.createService(IContactApi::class.java).toggleFindUser(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleFindGroup(keyword: String, callback: ICallback<Contact>) {
        Api.createService(IContactApi::class.java).toggleFindGroup(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * uids is one String and is sent unchanged. Several ids must already be joined in whatever
     * form the endpoint expects before this is called.
     */
    fun toggleFindUsers(uids: String, callback: ICallback<ContactUserProfile>) {
        Api.createService(IContactApi::class.java).toggleUserProfile(uids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * The three car values go to toggleUpdateUniqueId in the order vinCode, carModel, flavorType,
     * and the callback receives the returned Account.
     */
    fun toggleUpdateCarConfig(vinCode: String, carModel: Int, flavorType: String,
                              callback: ICallback<Account>) {
        Api.createService(IContactApi::class.java).toggleUpdateUniqueId(vinCode, carModel, flavorType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleAddFriend(uid: String, callback: ICallback<Contact>) {
        Api.createService(IContactApi::class.java).toggleAddFriend(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * A Unit callback carries no payload, so callers learn only whether the delete succeeded or
     * failed, as reported through IResponseCallback.
     */
    fun toggleDelFriend(uid: String, callback: ICallback<Unit>) {
        Api.createService(IContactApi::class.java).toggleDeleteFriend(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleContactList(callback: ICallback<ContactList>) {
        Api.createService(IContactApi::class.java).toggleContactList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleGroupChatList(callback: ICallback<GroupChatLists>) {
        Api.createService(IContactApi::class.java).toggleGroupList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * userIds is passed as a single string, like uids above. The new group comes back as a
     * ContactUser rather than a GroupChatInfo.
     */
    fun toggleCreateGroupChat(userIds: String, groupName: String, callback: ICallback<ContactUser>) {
        Api.createService(IContactApi::class.java).toggleCreateGroupChat(userIds, groupName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleModifyContactUserRemark(userId: String, remark: String, callback: ICallback<Unit>) {
        Api.createService(IContactApi::class.java).toggleRemarkContactUser(userId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * groupName is forwarded for both of the endpoint's last two arguments, so those two values
     * always match.
     */
    fun toggleModifyGroupChatRemark(groupId: String, groupName: String, callback: ICallback<Unit>) {
        Api.createService(IContactApi::class.java).toggleRemarkGroupChat(groupId, groupName, groupName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleAddGroupChatMembers(groupId: String, memberIds: String, callback: ICallback<Unit>) {
        Api.createService(IContactApi::class.java).toggleAddGroupMembers(groupId, memberIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleDelGroupChatMembers(groupId: String, memberIds: String, callback: ICallback<Unit>) {
        Api.createService(IContactApi::class.java).toggleDelGroupMember(groupId, memberIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleExitGroupChat(groupId: String, callback: ICallback<Unit>) {
        Api.createService(IContactApi::class.java).toggleExitGroupChat(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleDestroyGroupChat(groupId: String, callback: ICallback<Unit>) {
        Api.createService(IContactApi::class.java).toggleDestroyGroupChat(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleGroupChatInfo(groupId: String, callback: ICallback<GroupChatInfo>) {
        Api.createService(IContactApi::class.java).toggleGroupInfo(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleGroupQR(groupId: String, callback: ICallback<QRCode>) {
        Api.createService(IContactApi::class.java).toggleGroupQRCode(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * All three identifiers are forwarded as given. This method does not choose which of
     * peerUserId or groupId applies to a given type.
     */
    fun toggleChatUserLocation(type: String, peerUserId: String, groupId: String, callback: ICallback<GeoInfo>) {
        Api.createService(IContactApi::class.java).toggleChatUserLocation(type, peerUserId, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleChatDelUserLocation(type: String, peerUserId: String, groupId: String, callback: ICallback<Unit>) {
        Api.createService(IContactApi::class.java).toggleChatDelUserLocation(type, peerUserId, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    //:Audio_file、Group_id
    fun toggleGroupPublicMsg(audioPath: String, groupId: String, callback: ICallback<Unit>) {
        // The File is only wrapped here, not read. OkHttp opens it when the body is written on the
        // io thread, so a missing or unreadable path shows up as a request failure rather than as
        // an exception at this point.
        val audioFile = File(audioPath)
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile)
        // The file part is named after audioFile.name, so only the last path segment is sent. For
        // example, a path ending in rec/a.amr uploads as a.amr.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("audio_file", audioFile.name, body)
                .addFormDataPart("group_id", groupId)
                .build()
        // The File and the form above are built on the caller's thread; only this request moves to
        // the io scheduler.
        Api.createService(IContactApi::class.java).toggleGroupPublicMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    //:Audio_file、Peer_ID、Latitude、Longitude、Type、Duration、Location_msg_type、File_size
    fun toggleLocationMsg(audioPath: String, audioDuration: Long, uid: String, type: String,
                          latitude: Double, longitude: Double, callback: ICallback<Unit>) {
        // audioFile.length() below is read now, on the caller's thread, and is 0 if the path does
        // not exist. So file_size describes the file at call time, while its bytes are streamed
        // later when the request is sent.
        val audioFile = File(audioPath)
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile)
        // Numbers become form strings through Kotlin templates. Latitude 31.2304 is sent as
        // 31.2304 and audioDuration 3500 as 3500, but a Double as small as 0.0001 is written as
        // 1.0E-4. location_msg_type is fixed to 2 rather than taken as a parameter, and uid is
        // sent as peer_id.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("audio_file", audioFile.name, body)
                .addFormDataPart("peer_id", uid)
                .addFormDataPart("latitude", "$latitude")
                .addFormDataPart("longitude", "$longitude")
                .addFormDataPart("type", type)
                .addFormDataPart("duration", "$audioDuration")
                .addFormDataPart("location_msg_type", "2")
                .addFormDataPart("file_size", "${audioFile.length()}")
                .build()
        // As in toggleGroupPublicMsg, the callback gets Unit, so only success or failure is
        // reported.
        Api.createService(IContactApi::class.java).toggleLocationMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * type is an Int here, while the other location methods take a String. peerId and groupId may
     * be null, and all three are passed to the endpoint unchanged.
     */
    fun toggleObtainLocationMsg(type: Int, peerId: String?, groupId: String?, callback: ICallback<LocationMsgList>) {
        Api.createService(IContactApi::class.java).toggleObtainLocationMsg(type, peerId, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }
}
