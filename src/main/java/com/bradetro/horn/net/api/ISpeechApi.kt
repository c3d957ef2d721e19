/*
 * Declares the speech backend calls for Retrofit: the recent-chat list, one friend's or group's
 * message history, and deleting a chat item. Each call returns an Observable of the BaseResponse
 * envelope.
 */
package com.bradetro.horn.net.api

import com.bradetro.horn.common.bean.ChatListMessage
import com.bradetro.horn.common.bean.SpeechTalkList
import com.bradetro.horn.net.base.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

/** The speech list (recent chats) and chat history on the app's backend. */
interface ISpeechApi {

    @GET("speech/list")
    fun toggleChatList(): Observable<BaseResponse<SpeechTalkList>>

    /**
     * Friend history pages by max_time and last_msg_key, while group history below pages by
     * req_msg_seq; all of these are sent as strings.
     */
    @FormUrlEncoded
    @POST("speech/msgs")
    fun toggleMsgList(@Field("friend_id") friendId: String, @Field("max_time") maxTime: String,
                      @Field("last_msg_key") lastMsgKey: String): Observable<BaseResponse<ChatListMessage>>

    @FormUrlEncoded
    @POST("speech/group_msgs")
    fun toggleGroupMsgList(@Field("group_id") groupId: String,
                           @Field("req_msg_seq") reqMsgSeq: String): Observable<BaseResponse<ChatListMessage>>

    @FormUrlEncoded
    @POST("speech/delete")
    fun toggleDelSpeechItem(@Field("id") speechItemId: String,
                            @Field("type") type: String): Observable<BaseResponse<Unit>>
}
