/*
 * Declares the app-wide backend calls for Retrofit. Each method maps to a path relative to Api's
 * base URL and returns an RxJava Observable of the BaseResponse envelope, and nothing is sent
 * until that Observable is subscribed. @FormUrlEncoded methods send their @Field arguments as a
 * form body. The @Body methods send a MultipartBody the caller has already built.
 * BaseResponse<Unit> marks calls whose reply carries no data.
 */
package com.bradetro.horn.net.api

import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.bean.HornConfig
import com.bradetro.horn.common.bean.JoinTalk
import com.bradetro.horn.common.bean.QRCode
import com.bradetro.horn.common.bean.UserState
import com.bradetro.horn.net.base.BaseResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

/** Login, phone binding, speech upload, location, config and the other app-wide calls. */
interface IAppApi {

    @FormUrlEncoded
    @POST("login/device")
    fun toggleLogin(@Field("unique_id") vehicleUniqueId: String?, @Field("user_sign") userSign: String?,
                    @Field("flavor") flavor: String?): Observable<BaseResponse<Account>>

    @FormUrlEncoded
    @POST("login/wx")
    fun toggleLoginByWX(@Field("code") code: String): Observable<BaseResponse<Account>>

    /**
     * Takes no parameters; the user is identified only by the User-Sig header that Api adds to
     * every request.
     */
    @POST("account/child/exit")
    fun toggleExitChildAccount(): Observable<BaseResponse<Unit>>

    @FormUrlEncoded
    @POST("sms/send")
    fun toggleVerificationCode(@Field("phone") phone: String): Observable<BaseResponse<Unit>>

    @FormUrlEncoded
    @POST("sms/verify")
    fun toggleCheckVerifyCode(@Field("phone") phone: String, @Field("code") code: String): Observable<BaseResponse<Account>>

    /**
     * The body is built by AppApiImpl.toggleSendMsg with the audio_file, peer_id, duration, type
     * and real_speech parts.
     */
    @POST("msg/send")
    fun toggleSendMsg(@Body body: MultipartBody): Observable<BaseResponse<Unit>>

    /**
     * Sends one PCM chunk per call, told apart by the track_id part of the multipart body.
     */
    @POST("msg/pcm")
    fun toggleSendPcm(@Body body: MultipartBody): Observable<BaseResponse<Unit>>

    @FormUrlEncoded
    @POST("location/upload")
    fun toggleLocation(@Field("latitude") latitude: String, @Field("longitude") longitude: String): Observable<BaseResponse<Unit>>

    /**
     * uids travels as one string; the caller decides how several ids are joined.
     */
    @FormUrlEncoded
    @POST("user/state")
    fun toggleUserState(@Field("uids") uids: String): Observable<BaseResponse<UserState>>

    @GET("app/config")
    fun toggleAppConfig(): Observable<BaseResponse<HornConfig>>

    /**
     * user_id and group_id may be null and are then left out of the form, while type is always
     * sent.
     */
    @FormUrlEncoded
    @POST("tts/joke")
    fun toggleTtsSource(@Field("type") type: Int, @Field("user_id") userId: String?,
                        @Field("group_id") groupId: String?): Observable<BaseResponse<Unit>>

    @POST("speech/same_city")
    fun toggleSameCitySpeech(): Observable<BaseResponse<Unit>>

    @FormUrlEncoded
    @POST("talk/join")
    fun toggleJoinTalk(@Field("type") type: Int): Observable<BaseResponse<JoinTalk>>

    @GET("qr/child")
    fun toggleChildQRCode(): Observable<BaseResponse<QRCode>>

    @FormUrlEncoded
    @POST("operate/upload")
    fun toggleOperateUpload(@Field("event_id") eventId: Int, @Field("event_type") eventType: String): Observable<BaseResponse<Unit>>

    @POST("logout")
    fun toggleLogout(): Observable<BaseResponse<Unit>>

    @FormUrlEncoded
    @POST("horn/tip")
    fun toggleTip(@Field("direction") direction: Int): Observable<BaseResponse<Unit>>
}
