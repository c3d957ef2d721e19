/*
 * Declares the profile backend calls for Retrofit: the login, self and avatar QR codes, the car
 * nickname and plate, and the VIP subscription. Each call returns an Observable of the
 * BaseResponse envelope at a path relative to Api's base URL.
 */
package com.bradetro.horn.net.api

import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.OrderQRCode
import com.bradetro.horn.common.bean.OrderStatus
import com.bradetro.horn.common.bean.PayList
import com.bradetro.horn.common.bean.QRCode
import com.bradetro.horn.net.base.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

/** The profile's QR codes, car info and the VIP subscription on the app's backend. */
interface IProfileApi {

    @GET("qr/login")
    fun toggleCreateQRCode(): Observable<BaseResponse<QRCode>>

    /**
     * Both fields are nullable, and a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("car/info")
    fun toggleCarInfo(@Field("car_nickname") name: String?,
                      @Field("car_plate") carPlat: String?): Observable<BaseResponse<Unit>>

    /**
     * Posts an auth_code and answers with a ContactUser.
     */
    @FormUrlEncoded
    @POST("qr/poll")
    fun togglePollAuth(@Field("auth_code") authCode: String): Observable<BaseResponse<ContactUser>>

    /**
     * Subscribing takes two calls: this one turns a goods_id into an OrderQRCode, then
     * subscribe/order reads the order's OrderStatus by its out_trade_no.
     */
    @FormUrlEncoded
    @POST("subscribe/qr")
    fun toggleSubscribeQR(@Field("goods_id") payInfoId: String): Observable<BaseResponse<OrderQRCode>>

    @FormUrlEncoded
    @POST("subscribe/order")
    fun togglePollOrderStatus(@Field("out_trade_no") outTradeNo: String): Observable<BaseResponse<OrderStatus>>

    @GET("subscribe/goods")
    fun toggleSubscribe(): Observable<BaseResponse<PayList>>

    @GET("qr/self")
    fun toggleSelfQRCode(): Observable<BaseResponse<QRCode>>

    @GET("qr/avatar")
    fun toggleSelfAvatarQRCode(): Observable<BaseResponse<QRCode>>
}
