/*
 * Wraps the login-QR, car-info, authorisation, subscription-payment and personal QR endpoints of
 * IProfileApi. Each method sends one request and delivers the outcome to an ICallback. Every call
 * uses the same chain as ContactApiImpl: Api.createService, the endpoint, work on Schedulers.io(),
 * then results on the Android main thread through IResponseCallback. No state is kept between
 * calls.
 */
package com.bradetro.horn.net.api.impl

import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.OrderQRCode
import com.bradetro.horn.common.bean.OrderStatus
import com.bradetro.horn.common.bean.PayList
import com.bradetro.horn.common.bean.QRCode
import com.bradetro.horn.net.Api
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.IResponseCallback
import com.bradetro.horn.net.api.IProfileApi

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ProfileApiImpl {

    fun toggleLoginQR(callback: ICallback<QRCode>) {
        Api.createService(IProfileApi::class.java).toggleCreateQRCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * name and carPlat may be null and are forwarded unchanged. This method does not replace null
     * with any other value.
     */
    fun toggleCarInfo(name: String?, carPlat: String?, callback: ICallback<Unit>) {
        Api.createService(IProfileApi::class.java).toggleCarInfo(name, carPlat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * Each call makes exactly one request. Repeating it until authorisation completes is left to
     * the caller.
     */
    fun toggleAuthPoll(authCode: String, callback: ICallback<ContactUser>) {
        Api.createService(IProfileApi::class.java).togglePollAuth(authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleSubscribeQR(payInfoId: String, callback: ICallback<OrderQRCode>) {
        Api.createService(IProfileApi::class.java).toggleSubscribeQR(payInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * This is also a single request per call. authCode is sent as the only argument of
     * togglePollOrderStatus, and the OrderStatus returned describes that order.
     */
    fun toggleOrderPoll(authCode: String, callback: ICallback<OrderStatus>) {
        Api.createService(IProfileApi::class.java).togglePollOrderStatus(authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleSubscribe(callback: ICallback<PayList>) {
        Api.createService(IProfileApi::class.java).toggleSubscribe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleSelfQR(callback: ICallback<QRCode>) {
        Api.createService(IProfileApi::class.java).toggleSelfQRCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * This follows the same path as toggleSelfQR but calls toggleSelfAvatarQRCode; both return a
     * QRCode.
     */
    fun toggleAvatarQR(callback: ICallback<QRCode>) {
        Api.createService(IProfileApi::class.java).toggleSelfAvatarQRCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }
}
