/*
 * Declares the contact backend calls for Retrofit: finding users and groups, the friend and group
 * lists, group creation, membership and naming, and the locations and location messages shared in
 * a chat. Each method posts a form (@FormUrlEncoded with @Field values), posts a ready
 * MultipartBody (@Body), or issues a GET, at a path relative to Api's base URL. Each returns an
 * Observable of the BaseResponse envelope that stays idle until subscribed. Lists of ids go as a
 * single string field. A BaseResponse<Unit> reply carries no data.
 */
package com.bradetro.horn.net.api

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
import com.bradetro.horn.net.base.BaseResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

/** Users, friends, groups and chat locations on the app's backend. */
interface IContactApi {

    /**
     * The same keyword field is posted here and to group/find below, and both replies use the
     * Contact type.
     */
    @FormUrlEncoded
    @POST("user/find")
    fun toggleFindUser(@Field("keyword") keyword: String): Observable<BaseResponse<Contact>>

    @FormUrlEncoded
    @POST("group/find")
    fun toggleFindGroup(@Field("keyword") keyword: String): Observable<BaseResponse<Contact>>

    @FormUrlEncoded
    @POST("user/profile")
    fun toggleUserProfile(@Field("uids") uids: String): Observable<BaseResponse<ContactUserProfile>>

    /**
     * Sends the car's VIN code, model number and flavor; the reply is the updated Account.
     */
    @FormUrlEncoded
    @POST("car/config")
    fun toggleUpdateUniqueId(@Field("vin_code") vinCode: String, @Field("car_model") carModel: Int,
                             @Field("flavor") flavorType: String): Observable<BaseResponse<Account>>

    /**
     * Adding a friend returns a Contact, while deleting one below returns no data.
     */
    @FormUrlEncoded
    @POST("friend/add")
    fun toggleAddFriend(@Field("uid") uid: String): Observable<BaseResponse<Contact>>

    @FormUrlEncoded
    @POST("friend/delete")
    fun toggleDeleteFriend(@Field("uid") uid: String): Observable<BaseResponse<Unit>>

    /**
     * These GETs take no arguments; whose list comes back is decided by the User-Sig header.
     */
    @GET("friend/list")
    fun toggleContactList(): Observable<BaseResponse<ContactList>>

    @GET("group/list")
    fun toggleGroupList(): Observable<BaseResponse<GroupChatLists>>

    /**
     * user_ids carries all member ids in one string; the reply is the new group as a ContactUser.
     */
    @FormUrlEncoded
    @POST("group/create")
    fun toggleCreateGroupChat(@Field("user_ids") userIds: String,
                              @Field("group_name") groupName: String): Observable<BaseResponse<ContactUser>>

    /**
     * A remark or name the server finds too long comes back as code 50004
     * (ErrorCode.STATE_ERR_50004) through onFail.
     */
    @FormUrlEncoded
    @POST("friend/remark")
    fun toggleRemarkContactUser(@Field("uid") userId: String,
                                @Field("remark") remark: String): Observable<BaseResponse<Unit>>

    /**
     * Sends the new group_name and the caller's remark together in one form.
     */
    @FormUrlEncoded
    @POST("group/rename")
    fun toggleRemarkGroupChat(@Field("group_id") groupId: String, @Field("group_name") groupName: String,
                              @Field("remark") remark: String): Observable<BaseResponse<Unit>>

    /**
     * member_ids, like user_ids, is one string; adding and deleting members share this shape and
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("group/members/add")
    fun toggleAddGroupMembers(@Field("group_id") groupId: String,
                              @Field("member_ids") memberIds: String): Observable<BaseResponse<Unit>>

    @FormUrlEncoded
    @POST("group/members/delete")
    fun toggleDelGroupMember(@Field("group_id") groupId: String,
                             @Field("member_ids") memberIds: String): Observable<BaseResponse<Unit>>

    @FormUrlEncoded
    @POST("group/exit")
    fun toggleExitGroupChat(@Field("group_id") groupId: String): Observable<BaseResponse<Unit>>

    @FormUrlEncoded
    @POST("group/destroy")
    fun toggleDestroyGroupChat(@Field("group_id") groupId: String): Observable<BaseResponse<Unit>>

    @FormUrlEncoded
    @POST("group/info")
    fun toggleGroupInfo(@Field("group_id") groupId: String): Observable<BaseResponse<GroupChatInfo>>

    @FormUrlEncoded
    @POST("group/qr")
    fun toggleGroupQRCode(@Field("group_id") groupId: String): Observable<BaseResponse<QRCode>>

    /**
     * type, peer_id and group_id are non-null here, so each call posts all three; the delete below
     * posts the same three fields.
     */
    @FormUrlEncoded
    @POST("location/chat")
    fun toggleChatUserLocation(@Field("type") type: String, @Field("peer_id") peerUserId: String,
                               @Field("group_id") groupId: String): Observable<BaseResponse<GeoInfo>>

    @FormUrlEncoded
    @POST("location/chat/delete")
    fun toggleChatDelUserLocation(@Field("type") type: String, @Field("peer_id") peerUserId: String,
                                  @Field("group_id") groupId: String): Observable<BaseResponse<Unit>>

    /**
     * Both multipart posts take a body the caller builds; this interface fixes no part names for
     * them.
     */
    @POST("group/public_msg")
    fun toggleGroupPublicMsg(@Body body: MultipartBody): Observable<BaseResponse<Unit>>

    @POST("location/msg")
    fun toggleLocationMsg(@Body body: MultipartBody): Observable<BaseResponse<Unit>>

    /**
     * Here peer_id and group_id may be null and are then left out, and type is an Int, unlike the
     * String type of location/chat.
     */
    @FormUrlEncoded
    @POST("location/msg/list")
    fun toggleObtainLocationMsg(@Field("type") type: Int, @Field("peer_id") peerId: String?,
                                @Field("group_id") groupId: String?): Observable<BaseResponse<LocationMsgList>>
}
